/*
 * Shows a small popup with two text buttons beside an anchor view and reports which one was
 * tapped. Tapping the dig button passes action id 1, and tapping the comment button passes 2, to
 * the optional listener; the popup then dismisses itself either way. showPopupWindow acts as a
 * toggle: it shows the popup when hidden and dismisses it when already showing. The setters return
 * the popup so calls can be chained.
 */
package com.zaldeto.weichat.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.utils.DensityUtil;

public class SnsPopupWindow extends PopupWindow {

    private Context mContext;

    private OnItemClickListener mItemClickListener;

    private TextView digBtn;
    private TextView commentBtn;

    /**
     * Reused buffer that getLocationOnScreen fills with the anchor's screen x and y on each show.
     */
    private final int[] mLocation = new int[2];

    public SnsPopupWindow(Context context) {
        mContext = context;
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.social_sns_popupwindow, null);

        digBtn = convertView.findViewById(R.id.digBtn);
        commentBtn = convertView.findViewById(R.id.commentBtn);
        setContentView(convertView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fixed height is needed because the vertical centering in showPopupWindow reads it back
        // through getHeight().
        this.setHeight(DensityUtil.dip2px(context, 40));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.social_pop_anim);

        // The listener is optional; with none set, a tap still dismisses the popup.
        digBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(1);
                }
                dismiss();
            }
        });

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(2);
                }
                dismiss();
            }
        });
    }

    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(mLocation);
        if (!this.isShowing()) {
            // Width was set to WRAP_CONTENT, so getWidth() returns that constant (-2), not a
            // measured width, and x is about the anchor's left edge minus 170dp. y centres the
            // popup on the anchor: with density 2 the height is 80px, so a 60px anchor at top 500
            // gives y = 500 - (80 - 60) / 2 = 490.
            this.showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0] - this.getWidth() - DensityUtil.dip2px(mContext, 170), mLocation[1] - (this.getHeight() - parent.getHeight()) / 2);
        } else {
            this.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int actionId);
    }


    /**
     * Only the button's label changes; the action id it reports stays 1.
     */
    public SnsPopupWindow setDigBtn(String text) {
        digBtn.setText(text);
        return this;
    }

    public SnsPopupWindow setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
        return this;
    }


}
