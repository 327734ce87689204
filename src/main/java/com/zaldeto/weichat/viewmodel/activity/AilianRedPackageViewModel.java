/*
 * Shows the claim record of one red packet. update stores the sender's avatar, name and packet id,
 * then requests the record right away. On success, the packet's total amount, count and kind are
 * copied into fields, each claim entry gets a nickname, and the list goes to parseData. The header
 * item is built from the same fields. load only ends the refresh and load-more indicators, so the
 * record is fetched only through update.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImFriendEntivity;
import com.zaldeto.weichat.bean.RedPackageRecordBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.item.AilianRedPackageHeaderItem;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AilianRedPackageViewModel extends BaseViewModel {

    String headerUrl;
    String userName;
    /**
     * amount starts at "0" and is overwritten only when the current user appears among the
     * claimers, so the header shows 0 if they took nothing.
     */
    String redPackageId, redpackageKind, redpackageCount, sumRedPackageAmount, amount = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("爱链红包");
    }

    public void update(String headerUrl, String userName, String redPackageId) {
        this.headerUrl = headerUrl;
        this.userName = userName;
        this.redPackageId = redPackageId;
        redRacRecord();
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
    }

    public void redRacRecord() {
        UserModule.redRacRecord(getActivity(), redPackageId, new CallBackListener<RedPackageRecordBean>() {
            @Override
            public void onSuccess(RedPackageRecordBean recordBean) {
                RedPackageRecordBean.DataBean.RedpackageBean redpackageBean = recordBean.getData().getRedpackage();
                sumRedPackageAmount = redpackageBean.getAmount() + "";
                redpackageCount = redpackageBean.getSum() + "";
                redpackageKind = redpackageBean.getRedpackageKind();
                for (RedPackageRecordBean.DataBean.RedListBean redListBean : recordBean.getData().getRedList()) {
                    // A nickname comes from the local profile for the current user, then from the
                    // cached friend list, and only then from a per-user network lookup.
                    if (redListBean.getRedwarsUserId() == ToolsUtils.getUserId()) {
                        redListBean.setNickName(ToolsUtils.getNickname());
                        amount = redListBean.getRedwarsAmount() + "";
                    } else {
                        ImFriendBean imFriendBean = Constant.readyEntivity.getFriendEntivityById("" + redListBean.getRedwarsUserId());
                        if (imFriendBean != null) {
                            redListBean.setNickName(imFriendBean.getNickname());
                        } else {
                            // This lookup completes after parseData has run and sets the name on
                            // the same entry object in place.
                            getUserById(redListBean);
                        }
                    }
                }
                parseData(recordBean.getData().getRedList());
            }

            @Override
            public void faile() {
                showToast("红包记录加载失败");
            }
        });
    }

    @Override
    public BaseItem getHeaderItem() {
        // Built from the fields filled in the record callback, so the values shown depend on
        // whether that callback has already run.
        return new AilianRedPackageHeaderItem(headerUrl, userName, amount, redpackageKind, sumRedPackageAmount, redpackageCount);
    }

    @Override
    public BaseItem getEmptyItem() {
        return new EmptyItem("暂无红包记录", R.mipmap.tongyong_tanchuang);
    }

    public void getUserById(RedPackageRecordBean.DataBean.RedListBean redListBean) {
        UserModule.getUserById(getActivity(), redListBean.getRedwarsUserId() + "", new CallBackListener<ImFriendEntivity>() {
            @Override
            public void onSuccess(ImFriendEntivity entivity) {
                redListBean.setNickName(entivity.getData().getNickname());
            }

            @Override
            public void faile() {

            }
        });
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}
