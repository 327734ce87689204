/*
 * Wraps one ImmersionBar builder bound to an activity and applies status bar styling with dark or
 * white icons in one chained call. Settings such as closeAdjustResize must be set before an init
 * call, because initImmersionBar reads them while building and then calls init on the builder.
 * OPPO devices take a separate path that also writes the decor view's system UI flags directly.
 * destroy releases the builder when the activity is done with it.
 */
package com.norvezo.library.utils.immersion;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;

public class ImmersionBarUtil {
    private ImmersionBar immersionBar;
    private Activity activity;
    /**
     * Read only inside initImmersionBar, so changing it afterwards has no effect until the next
     * init call.
     */
    private boolean adjustResize = true;
    public ImmersionBarUtil(Activity activity){
        this.activity = activity;
        immersionBar = ImmersionBar.with(activity);
    }

    public ImmersionBarUtil initBlackFontImmersionBar(){
       return initImmersionBar(true);
    }

    public ImmersionBarUtil initWhiteFontImmersionBar(){
       return initImmersionBar(false);
    }

    private ImmersionBarUtil initImmersionBar(boolean isDarkFont){
        if (adjustResize){
            immersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Exact, case-sensitive brand match; every other brand takes the alpha and Flyme font
        // colour path below.
        if (Build.BRAND.equals("OPPO")) {
            immersionBar.statusBarDarkFont(isDarkFont);
            setOppoLightStatusBarIcon(isDarkFont);//如果是 Oppo 手机
        } else {
            immersionBar.statusBarDarkFont(isDarkFont, 0.2f).flymeOSStatusBarFontColor(isDarkFont?android.R.color.black:android.R.color.white);//statusBarDarkFont 的第二个参数为透明度
        }
        immersionBar.init();
        return this;
    }

    public ImmersionBarUtil closeAdjustResize(){
        adjustResize = false;
        return this;
    }

    public ImmersionBarUtil destroy(){
        immersionBar.destroy();
        return this;
    }

    /**
     * 关闭导航栏适配
     */
    public void navigationBarEnable(){
        // This method does not call init itself.
        immersionBar.navigationBarEnable(false);
    }

    /**
     * 设置 Oppo 系统 状态栏字体是深色还是亮色
     * @param isDark true 表示是深色字体
     */
    private void setOppoLightStatusBarIcon(boolean isDark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current flags so bits set elsewhere survive; only the light status bar
        // bit is toggled.
        int flag = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0版本及以上才能改变状态栏文字的颜色
            if (isDark) {//light
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else {
                flag &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isDark) {
                flag |= 0x10;//Oppo 状态栏深色字体标志
            }else {
                flag &= (~0x10);
            }
        }
        // Below KitKat the flags are written back unchanged.
        window.getDecorView().setSystemUiVisibility(flag);
    }
}
