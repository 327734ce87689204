/*
 * Shows one chat message that carries an image or a video in a bubble on the left or the right.
 * setBqMessageBean must be called first: it parses the header JSON from text and the payload JSON
 * from content, hides both bubbles and the play icon, then shows the right bubble when the
 * header's userId equals fromId and the left one otherwise. A tap opens a full-screen image or
 * video screen. A long press calls initMenu, which builds a popup menu and, on selection, sets a
 * flag on the stored message and posts it on the default EventBus.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.ShowImageActivity;
import com.zaldeto.weichat.activity.chat.ShowVideoActivity;
import com.prividex.bqmm_lib.BqMessageBean;
import com.prividex.bqmm_lib.VideoUtils;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.UIHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天图片/视频消息
 **/
public class ChatImageView extends RelativeLayout {
    BubbleImageView biv_chat_image_left;
    BubbleImageView biv_chat_image_right;
    /**
     * Kept so initMenu can read the header again and post this same object with its flag set.
     */
    BqMessageBean text;
    /**
     * Play overlay, made visible only for type 30 messages.
     */
    View video_start;
    private PopupMenu popupMenu;
    private Menu menu;

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_image, this, true);
        biv_chat_image_left = view.findViewById(R.id.biv_chat_image_left);
        biv_chat_image_right = view.findViewById(R.id.biv_chat_image_right);
        video_start = view.findViewById(R.id.video_start);
    }

    public void setBqMessageBean(BqMessageBean text) {
        // Stored before parsing, so initMenu still has the message even if the JSON below fails to
        // parse.
        this.text = text;
        try {
            // A malformed header throws here, before the resets below run, so the catch only logs
            // it and the views keep whatever they showed before.
            JSONObject jsonObject = new JSONObject(text.text);
            // Everything is hidden first because the same view may be given another message, and a
            // bubble or play icon from the earlier one would otherwise stay visible.
            biv_chat_image_left.setVisibility(GONE);
            biv_chat_image_right.setVisibility(GONE);
            video_start.setVisibility(GONE);
            // Returning true consumes the long press, so the click listener set below does not
            // fire when the finger lifts.
            biv_chat_image_left.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    initMenu(v);
                    return true;
                }
            });
            biv_chat_image_right.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    initMenu(v);
                    return true;
                }
            });
            // Type 3 is shown as an image whose url comes from the content JSON; any type other
            // than 3 or 30 leaves both bubbles and the play icon hidden.
            if (jsonObject.getInt("messageType") == 3) {
                JSONObject contentJson = new JSONObject(text.content);
                String url = contentJson.getString("url");
                // When the header's userId equals its fromId the message goes in the right bubble,
                // otherwise in the left; the image, visibility and tap handler are set on that
                // bubble only.
                if (jsonObject.getString("userId").equals(jsonObject.getString("fromId") + "")) {
                    BindingUtil.loadImage(biv_chat_image_right, url, null, null);
                    biv_chat_image_right.setVisibility(VISIBLE);
                    biv_chat_image_right.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClick.isFastClick()) {
                                Bundle bundle = new Bundle();
                                List<String> listImage = new ArrayList<>();
                                listImage.add(url);
                                // The viewer gets a one-element list that Gson turns into a JSON
                                // array string, so a url u is sent as ["u"] under imageList.
                                bundle.putString("imageList", new Gson().toJson(listImage));
                                UIHelper.startActivityWithData(getContext(), ShowImageActivity.class, bundle);
                            }
                        }
                    });
                } else {
                    BindingUtil.loadImage(biv_chat_image_left, url, null, null);
                    biv_chat_image_left.setVisibility(VISIBLE);
                    biv_chat_image_left.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClick.isFastClick()) {
                                Bundle bundle = new Bundle();
                                List<String> listImage = new ArrayList<>();
                                listImage.add(url);
                                bundle.putString("imageList", new Gson().toJson(listImage));
                                UIHelper.startActivityWithData(getContext(), ShowImageActivity.class, bundle);
                            }
                        }
                    });
                }
            } else if (jsonObject.getInt("messageType") == 30) {
                JSONObject contentJson = new JSONObject(text.content);
                if (jsonObject.getString("userId").equals(jsonObject.getString("fromId") + "")) {
                    // A thumbnail URL in the payload is used when present, with every backslash
                    // removed first, so a\/b is loaded as a/b.
                    if (contentJson.has("getVedioBitmapUrl"))
                        BindingUtil.loadImage(biv_chat_image_right, contentJson.getString("getVedioBitmapUrl").replace("\\", ""), null, null);
                    else {
                        // Without that URL a thumbnail is built from vedioUrl with 800 and 400 as
                        // the requested size, on the calling thread; a null result leaves whatever
                        // image the bubble already had.
                        Bitmap bitmap = VideoUtils.createVideoThumbnail(contentJson.getString("vedioUrl"), 800, 400);
                        if (null != bitmap)
                            biv_chat_image_right.setImageBitmap(bitmap);
                    }
                    biv_chat_image_right.setVisibility(VISIBLE);
                    biv_chat_image_right.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClick.isFastClick()) {
                                Bundle bundle = new Bundle();
                                // contentJson is captured by the listener and read again at tap
                                // time; if vedioUrl is missing the exception is logged and the
                                // video screen is still started without a path.
                                try {
                                    bundle.putString("path", contentJson.getString("vedioUrl"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                UIHelper.startActivityWithData(getContext(), ShowVideoActivity.class, bundle);
                            }
                        }
                    });
                } else {
                    if (contentJson.has("getVedioBitmapUrl"))
                        BindingUtil.loadImage(biv_chat_image_left, contentJson.getString("getVedioBitmapUrl").replace("\\", ""), null, null);
                    else {
                        Bitmap bitmap = VideoUtils.createVideoThumbnail(contentJson.getString("vedioUrl"), 800, 400);
                        if (null != bitmap)
                            biv_chat_image_left.setImageBitmap(bitmap);

                    }
                    biv_chat_image_left.setVisibility(VISIBLE);
                    biv_chat_image_left.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClick.isFastClick()) {
                                Bundle bundle = new Bundle();
                                try {
                                    bundle.putString("path", contentJson.getString("vedioUrl"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                UIHelper.startActivityWithData(getContext(), ShowVideoActivity.class, bundle);
                            }
                        }
                    });
                }
                // Shown for either side, over whichever bubble was just made visible.
                video_start.setVisibility(VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh popup anchored at the pressed bubble on each long press, inflating the menu
     * through the context's menu inflater, so the view's context must be an AppCompatActivity or
     * the cast throws ClassCastException.
     */
    public void initMenu(View view) {
        popupMenu = new PopupMenu(getContext(), view, 0, 0, R.style.OverflowMenu);
        menu = popupMenu.getMenu();
        ((AppCompatActivity) getContext()).getMenuInflater().inflate(R.menu.popup_menu_chat_bubble, menu);
        try {
            JSONObject jsonObject = new JSONObject(text.text);
            long sendTime = jsonObject.getLong("sendTime");
            long between = System.currentTimeMillis() - sendTime;
            // Integer division truncates: 179999 ms gives 1 minute and 180000 ms gives 3, so min
            // stays at or below 2 until just under three minutes have passed.
            long min = between / 60000; //60 * 1000 计算间隔分钟数--2分钟内
            boolean isTime = min <= 2;
            // Example: a message sent five minutes ago, or one whose userId differs from fromId,
            // gets the delete title on its third item; otherwise that item keeps the title from
            // the menu resource.
            if (!isTime || !jsonObject.getString("userId").equals(jsonObject.getString("fromId") + "")) {
                menu.getItem(2).setTitle(getResources().getString(R.string.delete));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.transferto_group://转发
                        // Flags 1, 2 and 3 tell subscribers which item was chosen, and the message
                        // object itself is posted so they know which message it applies to.
                        text.flag = 1;
                        EventBus.getDefault().post(text);
                        break;
                    case R.id.collect_group://收藏
                        text.flag = 2;
                        EventBus.getDefault().post(text);
                        break;
                    case R.id.withdraw_group://撤回或删除
                        text.flag = 3;
                        EventBus.getDefault().post(text);
                        break;
                }
                // Returning false reports the item as not handled here; the chosen action travels
                // only through the EventBus post.
                return false;
            }
        });
    }
}
