/*
 * Shows a red-packet opening dialog with the sender's avatar and name. Tapping the image starts a
 * frame animation and reports the claim through OnRedPackListener. mFrameAnimation doubles as a
 * once-only flag: it is created on the first tap and cleared in dismiss, so each showing triggers
 * the callback at most once. The close icon, an outside tap and back all go through dismiss, which
 * releases the animation.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.utils.FrameAnimation;
import com.norvezo.library.utils.BindingUtil;
import com.luck.picture.lib.tools.ScreenUtils;

public class RedPackageDialog extends Dialog {


    /**
     * Null means the packet has not been tapped during the current showing. Non-null blocks any
     * further taps.
     */
    FrameAnimation mFrameAnimation;
    /**
     * 35 frames, played in array order on the image view. The numbering skips cai10, cai20 and
     * cai30, so adding frames means editing this list by hand.
     */
    private int[] mImgResIds = {
            R.drawable.cai03,
            R.drawable.cai04,
            R.drawable.cai05,
            R.drawable.cai06,
            R.drawable.cai07
            , R.drawable.cai08, R.drawable.cai09,
            R.drawable.cai11, R.drawable.cai12, R.drawable.cai13, R.drawable.cai14
            , R.drawable.cai15, R.drawable.cai16, R.drawable.cai17, R.drawable.cai18,
            R.drawable.cai19, R.drawable.cai21, R.drawable.cai22, R.drawable.cai23, R.drawable.cai24, R.drawable.cai25
            , R.drawable.cai26, R.drawable.cai27, R.drawable.cai28, R.drawable.cai29, R.drawable.cai31
            , R.drawable.cai32, R.drawable.cai33, R.drawable.cai34, R.drawable.cai35, R.drawable.cai36, R.drawable.cai37, R.drawable.cai38
            , R.drawable.cai39, R.drawable.cai40};

    private OnRedPackListener onRedPackListener;

    public interface OnRedPackListener {
        void reciveRedPack();
    }

    public RedPackageDialog(Context context, String avatar, String name) {
        super(context);
        setContentView(R.layout.dialog_red_package);
        Window window = getWindow();
        //获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        //设置窗口背景色
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        ImageView ivCai = findViewById(R.id.iv_cai);
        ivCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap creates the animation and calls reciveRedPack. A second
                // tap finds mFrameAnimation set and does nothing until dismiss clears it.
                if (null == mFrameAnimation) {
                    mFrameAnimation = new FrameAnimation(ivCai, mImgResIds, 30, true);
                    if (onRedPackListener != null) {
                        onRedPackListener.reciveRedPack();
                    }
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView ivAvatar = findViewById(R.id.riv_header);
        // The avatar string is handed to BindingUtil for loading into the header image.
        BindingUtil.load(ivAvatar, avatar);
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(name);
    }

    /**
     * Overrides dismiss so any running animation is released even when the dialog closes through
     * an outside tap, since Dialog.cancel also goes through dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mFrameAnimation != null) {
            mFrameAnimation.release();
            // Resetting to null lets the same instance be shown again and tapped again.
            mFrameAnimation = null;
        }
    }

    /**
     * Returns this so it can be chained before show().
     */
    public RedPackageDialog setOnRedPackListener(OnRedPackListener onRedPackListener) {
        this.onRedPackListener = onRedPackListener;
        return this;
    }
}
