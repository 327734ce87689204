/*
 * Renders one friend-circle comment as text in which each user name is a tappable span that opens
 * that user's detail screen, and lets the comment's author delete it with a long press. setMessage
 * builds the text. setListBean must have been called with the owning post beforehand, because a
 * successful delete removes the comment from that post's list and posts the post on EventBus.
 * setClickText shows a single highlighted span whose tap does nothing.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.bean.CommontsBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.circlespannable.CircleMovementMethod;
import com.zaldeto.weichat.utils.circlespannable.SpannableClickable;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class ClickTextView extends AppCompatTextView {
    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    MyCircleBean.DataBean.ListBean listBean;

    public void setMessage(final CommontsBean commontsBean) {
        CircleMovementMethod circleMovementMethod = new CircleMovementMethod(getResources().getColor(R.color.name_selector_color), getResources().getColor(R.color.name_selector_color));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A replyUserId of 0, or one equal to the author, gives a plain comment with only the
        // author's name; otherwise, for example with names A and B, the text reads "A 回复 B: text".
        if(commontsBean.getReplyUserId()==0||commontsBean.getUserId()==commontsBean.getReplyUserId()) {//评论
            if(!TextUtils.isEmpty(commontsBean.getNickname())) {
                // Line breaks are removed from the name, and the numeric user id is turned into
                // the string that the detail screen receives as contactId.
                SpannableString spStr = setClickableSpan(commontsBean.getNickname().replace("\n",""), commontsBean.getUserId()+"", getContext());
                builder.append(spStr);
            }
        }else{//回复
            if(!TextUtils.isEmpty(commontsBean.getNickname())) {
                SpannableString spStr = setClickableSpan(commontsBean.getNickname().replace("\n",""), commontsBean.getUserId()+"", getContext());
                builder.append(spStr);
            }
            builder.append(" 回复 ");
            SpannableString spStr2 = setClickableSpan(commontsBean.getReplyNickname().replace("\n", ""), commontsBean.getReplyUserId()+"", getContext());
            builder.append(spStr2);
        }
        // The separator is added even when the name or the comment text is empty, so such a
        // comment can show as just ": ".
        builder.append(": ");
        if(!TextUtils.isEmpty(commontsBean.getFriendCircleCommentText())) {
            builder.append(commontsBean.getFriendCircleCommentText());
        }
        setMovementMethod(circleMovementMethod);
        setText(builder);
        // The lambda returns false in every case, so the long press is not reported as handled;
        // the delete dialog is offered only when the comment's userId equals
        // ToolsUtils.getUserId().
        setOnLongClickListener(v -> {
            if(commontsBean.getUserId()==ToolsUtils.getUserId()){
                new CommonDialog(getContext()).setLeft("取消").setRight("确定").setTitle("是否删除消息").setCommonListener(new CommonDialog.CommonListener() {
                    @Override
                    public void ok() {
                        // The comment is removed locally only in onSuccess, after the request by
                        // comment id succeeds; faile leaves the list unchanged.
                        MainModule.delFeedComment(AilianApp.getInstance().getCurrentActivity(),"" + commontsBean.getFriendCircleCommentId(), new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean validateBean) {
                                // Removes this exact bean from the post's comments, then posts the
                                // post so subscribers can show the shorter list; listBean has to
                                // be set by this point.
                                listBean.getImFeedComments().remove(commontsBean);
                                EventBus.getDefault().post(listBean);
                            }

                            @Override
                            public void faile() {

                            }
                        });
                    }
                }).show();

            }
            return false;
        });
    }

    public void setListBean(MyCircleBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public void setClickText(String clickText) {
        CircleMovementMethod circleMovementMethod = new CircleMovementMethod(getResources().getColor(R.color.name_selector_color), getResources().getColor(R.color.name_selector_color));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Uses the two-argument overload below, whose span has the name color but no click action.
        SpannableString spStr = setClickableSpan(clickText, getContext());
        builder.append(spStr);
        setMovementMethod(circleMovementMethod);
        setText(builder);
    }


    @NonNull
    private SpannableString setClickableSpan(final String nickName, final String contactId, final Context context) {
        String userName = nickName;
        SpannableString spStr = new SpannableString(userName);
        SpannableClickable clickableSpan = new SpannableClickable(getResources().getColor(R.color.colorAccent)) {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("contactId", contactId);
                UIHelper.startActivityWithData(context, FriendDetailActivity.class, bundle);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the name, such as " 回复 " or ":
        // ", outside the clickable range.
        spStr.setSpan(clickableSpan, 0, spStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }


    @NonNull
    private SpannableString setClickableSpan(String nickName, Context context) {
        SpannableString spStr = new SpannableString(nickName);
        SpannableClickable clickableSpan = new SpannableClickable(getResources().getColor(R.color.colorAccent)) {
            @Override
            public void onClick(View widget) {
            }
        };
        spStr.setSpan(clickableSpan, 0, spStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}
