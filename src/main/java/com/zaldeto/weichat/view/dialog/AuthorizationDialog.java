/*
 * Asks the user to allow or refuse an authorization and reports the choice through
 * OnAuthorizationListener. Only one of its two buttons can close it; each calls the listener first
 * and dismisses afterwards. The listener is read at click time, so it may be set any time before a
 * tap. getScreenWidth supplies the window width and needs an Activity context.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaldeto.weichat.R;
import com.zhy.autolayout.utils.AutoUtils;

public class AuthorizationDialog extends Dialog {
    private OnAuthorizationListener onAuthorizationListener;

    public interface OnAuthorizationListener{
        void refuse();
        void allow();
    }

    public void setOnAuthorizationListener(OnAuthorizationListener onAuthorizationListener) {
        this.onAuthorizationListener = onAuthorizationListener;
    }

    public AuthorizationDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_authorization, null);
        setContentView(view);
        // Lets AutoLayout scale the sizes in the inflated view tree before the window is
        // configured.
        AutoUtils.auto(view);
        Window window = getWindow();
        //获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getScreenWidth(context);
        //设置窗口背景色
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        // Both flags are false, so back presses and outside taps are ignored and refuse or allow
        // is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View tvRefuse = findViewById(R.id.tv_refuse);
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap still dismisses the dialog and the choice is
                // simply dropped.
                if(null != onAuthorizationListener ){
                    onAuthorizationListener.refuse();
                }
                dismiss();
            }
        });
        View tvAllow = findViewById(R.id.tv_allow);
        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onAuthorizationListener ){
                    onAuthorizationListener.allow();
                }
                dismiss();
            }
        });
    }

    /**
     * Reads the default display's width in pixels. The context is cast to Activity, so passing an
     * Application or Service context throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
