/*
 * Shows a saved favourite as a text line above a 120dp square image. setMessage parses the record
 * with Gson, reads its content and category, and also parses the content as JSON when it can. It
 * then picks the text and image for the category, hides whichever of the two is unset, and loads
 * the image.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.prividex.bqmm_lib.ColectionBean;
import com.norvezo.library.utils.BindingUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of a saved favourite, by its category: 1 text, 2 image, 3 voice, 4 video, 5 location.
 */
public class CollectionMessageView extends LinearLayout {
    private final TextView textView;
    private final ImageView imageView;

    public CollectionMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.black_3e4a59));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 120dp converted to pixels, e.g. 240 at density 2.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(size, size));
    }

    /**
     * message is the favourite record as JSON (ColectionBean).
     */
    public void setMessage(String message) {
        // Null input gives a null bean, which hides both views. Malformed JSON makes Gson throw,
        // and nothing here catches it.
        ColectionBean bean = new Gson().fromJson(message, ColectionBean.class);
        String content = bean == null ? null : bean.getFavoriteContent();
        String category = bean == null ? null : bean.getFavoriteCategory();
        String text = null;
        String image = null;
        JSONObject json = null;
        try {
            // Non-JSON content leaves json null. Categories 2, 4 and 5 then fall through to the
            // last branch and show the raw content.
            json = content == null ? null : new JSONObject(content);
        } catch (JSONException e) {
            // Plain text content.
        }
        if ("2".equals(category) && json != null) {
            image = json.optString("url");
        } else if ("3".equals(category)) {
            // Voice needs no JSON. With time 5, the text is the voice label, a space, 5 and a
            // double quote; without JSON it is the label alone.
            text = "[语音]" + (json == null ? "" : " " + json.optInt("time") + "\"");
        } else if ("4".equals(category) && json != null) {
            text = "[视频]";
            // Backslashes are stripped from the thumbnail URL, e.g. a\/b becomes a/b.
            image = json.optString("getVedioBitmapUrl").replace("\\", "");
        } else if ("5".equals(category) && json != null) {
            text = "[位置] " + json.optString("title") + " " + json.optString("addr");
            image = json.optString("url");
        } else {
            // Text, or mixed text and stickers (a MsgBean with msgString).
            text = json != null && json.has("msgString") ? json.optString("msgString") : content;
        }
        textView.setText(text);
        // Only null hides the text; an empty string leaves the view visible.
        textView.setVisibility(text == null ? GONE : VISIBLE);
        // optString returns an empty string for a missing key, and that also hides the image.
        imageView.setVisibility(image == null || image.isEmpty() ? GONE : VISIBLE);
        if (imageView.getVisibility() == VISIBLE) {
            BindingUtil.loadImage(imageView, image, null, null);
        }
    }
}
