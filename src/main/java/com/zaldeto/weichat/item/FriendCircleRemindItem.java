/*
 * Builds a reminder row from a JSON string that carries a nickname, head image URL, optional
 * comment text and creation time. Each getter reads the parsed object again on every call and
 * returns an empty string when its key is missing. The two visibility getters switch between the
 * comment view and the love view depending on whether comment text exists.
 */
package com.zaldeto.weichat.item;

import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendCircleRemindItem extends BaseItem {
    JSONObject contentJson;

    public FriendCircleRemindItem(MultiTypeAdapter adapter, String content) {
        this.adapter = adapter;
        try {
            // If content is not valid JSON, the error is printed and contentJson stays null.
            contentJson = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getNickName() {
        try {
            return contentJson.getString("nickname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getCommonContent() {
        try {
            if (contentJson.has("friendCircleCommentText")) {
                return contentJson.getString("friendCircleCommentText");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getTime() {
        if (contentJson.has("createTime")) {
            try {
                // Only JSONException is caught here, so non-numeric createTime text ends in
                // NumberFormatException.
                long dateTime = Long.parseLong(contentJson.getString("createTime"));
                return TimeUtil.getRecentlyTime(dateTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getHeaderUrl() {
        try {
            return contentJson.getString("headUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Visible only when there is no comment text, the exact opposite of getShowContent, so each
     * row shows exactly one of the two views.
     */
    public int getShowLove() {
        if (TextUtils.isEmpty(getCommonContent())) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public int getShowContent() {
        if (TextUtils.isEmpty(getCommonContent())) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_friend_circle_remind;
    }
}
