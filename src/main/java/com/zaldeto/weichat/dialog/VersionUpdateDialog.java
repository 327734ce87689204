/*
 * Non-cancelable, full-width dialog that offers an app update. getInstance packs the version
 * content, URL, size and number into arguments, and init shows them. When FileUtils.canInstallApk
 * allows, tapping update swaps the button for a progress bar and starts a download through
 * FileHandler. Progress callbacks are posted to the main looper and widen vProgress in proportion
 * to rl_progress's width. On success, installApk0 gets the downloaded file's path and the dialog
 * is dismissed on the main thread.
 */
package com.zaldeto.weichat.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.network.FileHandler;
import com.zaldeto.weichat.utils.FileUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;

public class VersionUpdateDialog extends BaseDialogFragment {

    TextView tvApkSize;
    TextView tvVersionNumber;
    TextView tvUpdateContent;

    TextView tv_progress;
    View cv_update;
    View rl_progress;
    View vProgress;

    /**
     * Values go through a Bundle in setArguments, so the fragment can read them again in init
     * after it is recreated.
     */
    public static VersionUpdateDialog getInstance(String appVersionContent, String appVersionUrl,
                                                  String appVersionFileSize,
                                                  String appVersionNumber) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle argument = new Bundle();
        argument.putString("appVersionContent", appVersionContent);
        argument.putString("appVersionUrl", appVersionUrl);
        argument.putString("appVersionFileSize", appVersionFileSize);
        argument.putString("appVersionNumber", appVersionNumber);
        dialog.setArguments(argument);
        return dialog;
    }

    @Override
    protected void init() {
        tvVersionNumber = findViewById(R.id.tv_version_number);
        tvApkSize = findViewById(R.id.tv_apk_size);
        tvUpdateContent = findViewById(R.id.tv_update_content);
        tv_progress = findViewById(R.id.tv_progress);
        cv_update = findViewById(R.id.cv_update);
        rl_progress = findViewById(R.id.rl_progress);
        vProgress = findViewById(R.id.v_progress);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        lp.width = screenWidth; // 宽度
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Neither the back key nor an outside touch closes the dialog. In the code here it is
        // dismissed only after a successful download.
        getDialog().setCancelable(false);// 是否按下返回键销毁
        getDialog().setCanceledOnTouchOutside(false);// 是否点击窗体销毁


        Bundle arguments = getArguments();
        // With no arguments, the texts stay as in the layout and the update button gets no
        // listener.
        if (arguments != null) {
            String appVersionContent = arguments.getString("appVersionContent");
            String appVersionUrl = arguments.getString("appVersionUrl");
            String appVersionFileSize = arguments.getString("appVersionFileSize");
            String appVersionNumber = arguments.getString("appVersionNumber");

            tvVersionNumber.setText("版本号：" + appVersionNumber);
            tvApkSize.setText("安装包大小：" + appVersionFileSize);
            tvUpdateContent.setText(appVersionContent);

            /*** 添加滑动条 */
            tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());

            cv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If canInstallApk returns false, nothing changes on screen here.
                    if (FileUtils.canInstallApk(getActivity())) {
                        toggleDownload();
                        downloadFile(appVersionUrl);
                    }
                }
            });
        }
    }

    void toggleDownload() {
        cv_update.setVisibility(View.GONE);
        rl_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the main looper, so download callbacks, from whatever thread FileHandler uses,
     * update views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    void downloadFile(String appVersionUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read inside a posted runnable, so it runs after the click handling in which
                // toggleDownload made rl_progress visible. The width is taken once and reused for
                // every progress update.
                int progressWidth = rl_progress.getMeasuredWidth();
                FileHandler.downloadFile(appVersionUrl, new FileHandler.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        FileUtils.installApk0(getActivity(), file.getAbsolutePath());
                        // dismiss is posted to the main thread because this callback may not run
                        // there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        handlerProgress(progressWidth, progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                    }
                });
            }
        });
    }

    void handlerProgress(int progressWidth, int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The percentage label changes only above 20. Below that it keeps its previous
                // text.
                if (progress > 20) {
                    tv_progress.setText(progress + "%");
                }
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) vProgress.getLayoutParams();
                // Example: progressWidth 600 and progress 45 give 600*45/100f = 270px. At progress
                // 100 the bar fills the full width.
                linearParams.width = (int) (progressWidth * progress / 100f);
                vProgress.setLayoutParams(linearParams);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_version_update;
    }
}
