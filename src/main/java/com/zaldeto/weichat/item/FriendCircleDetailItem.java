/*
 * Turns one post of the user's own friend circle into a list row: date header, cover image, text
 * and image count. isShowTime compares getMonth and getDay with the previous row, so a run of
 * same-day posts shows its date only once, and toDetail hands the whole bean as JSON to one of two
 * detail screens.
 */
package com.zaldeto.weichat.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendCircleDetailInfoActivity;
import com.zaldeto.weichat.activity.FriendCircleShowDetailActivity;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.TimeUtil;
import com.norvezo.library.utils.UIHelper;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DateUtils;

import java.util.Date;

public class FriendCircleDetailItem extends BaseItem {
    private final MyCircleBean.DataBean.ListBean listBean;

    public FriendCircleDetailItem(MultiTypeAdapter adapter, MyCircleBean.DataBean.ListBean listBean) {
        this.adapter = adapter;
        this.listBean = listBean;
        listBean.getFriendCircleImgs();
    }

    @Override
    public int getLayout() {
        return R.layout.item_friend_circle_detail;
    }

    public boolean isShowDate() {
        return true;
    }

    /**
     * Returns 0 (View.VISIBLE) for positions 0 and 1. A later row goes INVISIBLE when both its
     * month and day equal the row above: two posts from today both yield "" and 今天, so the second
     * one hides its date. The row above must be a FriendCircleDetailItem for the cast to succeed.
     */
    public int isShowTime() {
        if (adapter.findPos(this) <= 1) {
            return 0;
        }
        int findPos = adapter.findPos(this);
        FriendCircleDetailItem friendCircleDetailItem = (FriendCircleDetailItem) adapter.getItem(findPos - 1);
        if (friendCircleDetailItem.getMonth().equals(getMonth()) && friendCircleDetailItem.getDay().equals(getDay())) {
            return View.INVISIBLE;
        }
        return 0;
    }

    public String getMonth() {
        // createTime must be epoch milliseconds written as decimal text; anything else throws
        // NumberFormatException.
        long intervalTimePoint = Long.parseLong(listBean.getCreateTime());
        int dateStatus = DateUtils.getDateStatus(new Date(intervalTimePoint), new Date());
        // Statuses 0 and -1 are the ones getDay labels today and yesterday, so those rows show no
        // month.
        if (dateStatus == 0 || dateStatus == -1) {
            return "";
        }
        String yMdTime = TimeUtil.getYMdTime(intervalTimePoint);
        // The second dash-separated field is the month for year-month-day text, and 月 is appended
        // to it.
        String[] split = yMdTime.split("-");
        return split[1] + "月";
    }

    public String getDay() {
        long intervalTimePoint = Long.parseLong(listBean.getCreateTime());
        int dateStatus = DateUtils.getDateStatus(new Date(intervalTimePoint), new Date());
        if (dateStatus == 0) {
            return "今天";
        }
        if (dateStatus == -1) {
            return "昨天";
        }
        String yMdTime = TimeUtil.getYMdTime(intervalTimePoint);
        String[] split = yMdTime.split("-");
        return split[2];
    }

    /**
     * Uses the first image if there is one, otherwise the first video entry, otherwise an empty
     * string.
     */
    public String getImg() {
        if (TextUtils.isEmpty(getFeedImg())) {
            return getVideoImg();
        } else {
            return getFeedImg();
        }
    }

    public String getFeedImg() {
        String friendCircleImgs = listBean.getFriendCircleImgs();
        if (!TextUtils.isEmpty(friendCircleImgs)) {
            String[] split = friendCircleImgs.split(",");
            return split[0];
        }
        return "";
    }

    public boolean isVideo() {
        if (!TextUtils.isEmpty(listBean.getFriendCircleVideo())) {
            return true;
        }
        return false;
    }

    public String getVideoImg() {
        String friendCircleVideo = listBean.getFriendCircleVideo();
        if (!TextUtils.isEmpty(friendCircleVideo)) {
            String[] split = friendCircleVideo.split(",");
            return split[0];
        }
        return "";
    }

    public String getText() {
        return listBean.getFriendCircleText();
    }

    /**
     * Counts the comma-separated image entries: "a,b,c" gives 共3张. Because split drops trailing
     * empty entries, "a,b," gives 共2张. Video posts and posts without images get "".
     */
    public String getNumPage() {
        if (!isVideo()) {
            String friendCircleImgs = listBean.getFriendCircleImgs();
            if (!TextUtils.isEmpty(friendCircleImgs)) {
                String[] split = friendCircleImgs.split(",");
                return "共" + split.length + "张";
            }
        }
        return "";
    }

    public boolean isShowImg() {
        if (!TextUtils.isEmpty(listBean.getFriendCircleImgs()) ||
                !TextUtils.isEmpty(listBean.getFriendCircleVideo())) {
            return true;
        }
        return false;
    }

    /**
     * Posts with media open FriendCircleDetailInfoActivity and text-only posts open
     * FriendCircleShowDetailActivity. Both are started from the app's current activity, with the
     * bean serialized by Gson under the key listBean.
     */
    public void toDetail() {
        if (isShowImg()) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("listBean", new Gson().toJson(listBean));
            UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendCircleDetailInfoActivity.class, bundle1);
        } else {
            Bundle bundle2 = new Bundle();
            bundle2.putString("listBean", new Gson().toJson(listBean));
            UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendCircleShowDetailActivity.class, bundle2);
        }
    }
}
