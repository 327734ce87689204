/*
 * Row for one blocked contact that shows the remark name when it is set and the nickname
 * otherwise. It can ask the server to unblock that contact. On status 200 it broadcasts a
 * RemoveBlackEvent and removes its own row from the shared adapter; any other status shows the
 * server's message.
 */
package com.zaldeto.weichat.item;

import android.os.Handler;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.event.RemoveBlackEvent;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class BlackFriendItem extends BaseItem {

    ImFriendBean imFriendBean;

    public BlackFriendItem(MultiTypeAdapter adapter, ImFriendBean imFriendBean) {
        this.adapter = adapter;
        this.imFriendBean = imFriendBean;

    }

    public String getHeaderUrl() {
        return imFriendBean.getHeadUrl();
    }

    public String getNickName() {
        if (!TextUtils.isEmpty(imFriendBean.getMarkName())) {
            return imFriendBean.getMarkName();
        }
        return imFriendBean.getNickname();
    }

    public void removeBlack() {
        // The user id is turned into a string by prefixing an empty string. The request runs
        // against whatever activity AilianApp reports as current.
        MainModule.removeBlack(AilianApp.getInstance().getCurrentActivity(), "" + imFriendBean.getUserId(), new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean bean) {
                if (bean.getStatusCode() == 200) {
                    EventBus.getDefault().post(new RemoveBlackEvent());
                    // The position is looked up when the response arrives, not when the request
                    // starts, so it reflects any rows removed in the meantime.
                    int findPos = adapter.findPos(BlackFriendItem.this);
                    adapter.removeItem(findPos);
                    adapter.notifyItemRemoved(findPos);
                    // After the single-row removal is signalled, a full refresh 500 ms later
                    // rebinds the remaining rows so their bound positions match the shorter list.
                    new Handler().postDelayed(() -> {
                        adapter.notifyDataSetChanged();
                    }, 500);
                } else {
                    ToastUtil.getInstance().showToast(bean.getStatusMsg());
                }
            }

            // A failed request does nothing: the row stays and no message is shown.
            @Override
            public void faile() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_black_friend;
    }
}
