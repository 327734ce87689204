// Stand-in for the renamed BQMM SDK's BQMMMessageText (vendor SDK not available): shows a message's text parts as text and its sticker parts as plain squares.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.bean.Emoji;

import org.json.JSONArray;

public class BQMMMessageText extends TextView {
    private JSONArray message;
    private int stickerSize;

    public BQMMMessageText(Context context) {
        this(context, null);
    }

    public BQMMMessageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerSize = (int) (getTextSize() * 1.5f);
    }

    /**
     * Each element is a text string, or a [content, type] pair: type 0 (or empty) is text, any
     * other type is a sticker code, kept as the text under a sticker-sized square.
     */
    public void showMessage(JSONArray message) {
        this.message = message;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; message != null && i < message.length(); i++) {
            Object part = message.opt(i);
            if (part instanceof JSONArray) {
                JSONArray pair = (JSONArray) part;
                String content = pair.optString(0);
                String type = pair.optString(1);
                if (type.isEmpty() || "0".equals(type) || content.isEmpty()) {
                    sb.append(content);
                } else {
                    int start = sb.length();
                    sb.append(content);
                    ColorDrawable square = new ColorDrawable(0xFFDDDDDD);
                    square.setBounds(0, 0, stickerSize, stickerSize);
                    sb.setSpan(new ImageSpan(square), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (part != null) {
                sb.append(String.valueOf(part));
            }
        }
        setText(sb);
    }

    /** An Emoji carries no picture here, so the text shown stays as it is. */
    public void showEmoji(Emoji emoji) {
    }

    /** Size in pixels of the sticker squares; the message shown is laid out again. */
    public void setStickerSize(int size) {
        stickerSize = size;
        if (message != null) showMessage(message);
    }
}
