/*
 * Comment row under a friend circle post. It holds the post and one of its comments and lets the
 * user reply to that comment through a dialog. A successful reply is appended locally to the
 * post's comment list and the updated post is posted on EventBus. The shared adapter is then
 * rebuilt with one DiscussItem per comment, so the new reply appears without reloading from the
 * server.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.CommontsBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.dialog.ShowDiscussDialog;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DiscussItem extends BaseItem {

    private final MyCircleBean.DataBean.ListBean listBean;
    private final CommontsBean commontsBean;

    public DiscussItem(MyCircleBean.DataBean.ListBean listBean, CommontsBean commontsBean) {
        this.listBean = listBean;
        this.commontsBean = commontsBean;
    }

    public CommontsBean getCommontsBean() {
        return commontsBean;
    }

    public MyCircleBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void showDiscuss() {
        new ShowDiscussDialog(AilianApp.getInstance().getCurrentActivity()).setOnDiscussListener(new ShowDiscussDialog.OnDiscussListener() {
            @Override
            public void discuss(String text) {
                // Taps that FastClick reports as too quick are dropped, so a burst of taps sends
                // one reply.
                if (!FastClick.isFastClick()) {
                    // The reply targets the post id and the user id of the comment being answered,
                    // both sent as strings.
                    MainModule.addFeedComment(AilianApp.getInstance().getCurrentActivity(), listBean.getFriendCircleId() + "", text, commontsBean.getUserId() + "", new CallBackListener<ValidateBean>() {
                        @Override
                        public void onSuccess(ValidateBean bean) {
                            // The local copy is filled from what is already known, so the new
                            // comment can be shown without fetching it back.
                            CommontsBean commontsBean1 = new CommontsBean();
                            commontsBean1.setCreateTime(System.currentTimeMillis() + "");
                            commontsBean1.setFriendCircleCommentText(text);
                            commontsBean1.setUserId(ToolsUtils.getUserId());
                            // The new comment id is read from data through its string form and
                            // truncated to int; for example "123.0" becomes 123.
                            commontsBean1.setFriendCircleCommentId((int) Double.valueOf(bean.getData().toString()).doubleValue());
                            // The reply records whom it answers: the nickname and user id of the
                            // original comment, with the id narrowed to int.
                            commontsBean1.setReplyNickname(commontsBean.getNickname());
                            commontsBean1.setReplyUserId((int) commontsBean.getUserId());
                            commontsBean1.setNickname(ToolsUtils.getNickname());
                            // A post with no comments yet has a null list, so one is created
                            // before adding.
                            if (listBean.getImFeedComments() == null) {
                                listBean.setImFeedComments(new ArrayList<>());
                            }
                            listBean.getImFeedComments().add(commontsBean1);
                            EventBus.getDefault().post(listBean);
                            ToastUtil.getInstance().showToast("评论成功");
                            // Clearing and refilling from the post's full comment list rebuilds
                            // every comment row, with the new reply last.
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            if (listBean.getImFeedComments() != null) {
                                for (CommontsBean commontsBean : listBean.getImFeedComments()) {
                                    adapter.addItem(new DiscussItem(listBean, commontsBean));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                        // A failed request changes nothing locally.
                        @Override
                        public void faile() {

                        }
                    });
                }
            }
        }).show();
    }

    @Override
    public int getLayout() {
        return R.layout.item_discuss;
    }
}
