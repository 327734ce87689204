/*
 * Builds a menu dialog anchored to the bottom of the screen from a title and an array of strings.
 * Each string becomes a centered single-line TextView, with a 1px gray divider between entries.
 * Tapping an entry dismisses the dialog and passes that entry's text to the listener's confirm.
 * The window spans the screen width, plays dialogAnim, ignores the back key and closes on an
 * outside touch. The dialog comes back unshown, so the caller must call show.
 */
package com.zaldeto.weichat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;

public class MyDialog {

    /**
     * 底部选项菜单对话框
     */
    public static Dialog ShowDialog(final Context context,
                                    String titleString, String[] itemArray,
                                    final DialogItemClickListener dialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        View menuView = LayoutInflater.from(context).inflate(R.layout.dialog_radio,
                null);// 获取界面
        dialog.setContentView(menuView);
        // Fully transparent window background, so only the layout's own drawables are visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dialog.getWindow().setBackgroundDrawable(dw);

        TextView title = (TextView) menuView.findViewById(R.id.title);
        View title_divider = menuView.findViewById(R.id.title_divider);
        // A null or empty title hides both the title and its divider. The same test at 429 gives
        // the first item the top-rounded background instead.
        if (titleString == null || titleString.equals("")) {
            title.setVisibility(View.GONE);
            title_divider.setVisibility(View.GONE);
        } else {
            title.setText(titleString);
        }

        LinearLayout dialogLayout = (LinearLayout) menuView
                .findViewById(R.id.dialogLayout);
        // Clears the container so it holds only the entries built from itemArray.
        dialogLayout.removeAllViews();
        // itemArray must be non-null. An empty array adds no entries, which leaves only the ok
        // button.
        int size = itemArray.length;

        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            param.rightMargin = 1;
            final TextView tv = new TextView(context);
            tv.setLayoutParams(param);
            tv.setTextSize(18);
            tv.setText(itemArray[i]);
            tv.setTextColor(context.getResources().getColor(R.color.text_color_gray1));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.spacing_default);
            tv.setPadding(padding, padding, padding, padding);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            // Example: three items and no title give item 0 top2, item 1 center and item 2
            // bottom2. A single item gets bottom3, which is set after bottom2 and replaces it.
            if (i == size - 1) {// 最后一条
                if (size == 1 && i != 0) {
                    tv.setBackgroundResource(R.drawable.menudialog_bottom_selector);
                } else {
                    tv.setBackgroundResource(R.drawable.menudialog_bottom2_selector);
                }
                if (size == 1 && i == 0) {// 只有一条
                    tv.setBackgroundResource(R.drawable.menudialog_bottom3_selector);
                }
            } else {
                if ((titleString == null || titleString.equals("")) && i == 0) {
                    tv.setBackgroundResource(R.drawable.menudialog_top2_selector);
                } else {
                    tv.setBackgroundResource(R.drawable.menudialog_center_selector);
                }
            }

            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the entry's text, which equals
                    // itemArray[i], is handed to the listener.
                    dialogClickListener.confirm(tv.getText().toString());
                }
            });
            dialogLayout.addView(tv);
            if (i != size - 1) {// 非最后一条时添加分割线
                TextView tv2 = new TextView(context);
                tv2.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 1));
                tv2.setBackgroundResource(android.R.color.darker_gray);
                dialogLayout.addView(tv2);
            }
        }
        // The ok button only dismisses the dialog and never calls the listener.
        View ok = menuView.findViewById(R.id.ok);

        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        int screenWidth = getScreenWidth(context);
        // Takes effect only through setAttributes at 469, together with the bottom gravity.
        lp.width = screenWidth; // 宽度

        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setWindowAnimations(R.style.dialogAnim); // 添加动画
        dialogWindow.setAttributes(lp);

        dialog.setCancelable(false);// 是否按下返回键销毁
        dialog.setCanceledOnTouchOutside(true);// 是否点击窗体销毁

        return dialog;
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public interface DialogItemClickListener {
        void confirm(String data);
    }
}
