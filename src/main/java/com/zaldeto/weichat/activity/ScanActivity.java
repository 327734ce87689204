/*
 * Scanner screen. A ScanMachine draws its preview on previewView's surface and follows this
 * activity's resume, pause and destroy steps. Each decoded result triggers a vibration and is
 * passed as text to ScanViewModel.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityScanBinding;
import com.zaldeto.weichat.viewmodel.activity.ScanViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.quatato.tansscanmachine.ScanCallback;
import com.quatato.tansscanmachine.ScanMachine;

public class ScanActivity extends BaseActivity<ActivityScanBinding> implements ScanCallback {
    private ScanMachine scanMachine;
    public ScanViewModel scanViewModel = new ScanViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity twice, the second time as the ScanCallback, plus the preview
        // surface holder. Because the machine is created in onCreate, the later lifecycle methods
        // find it set.
        scanMachine = new ScanMachine(this, this, mBinding.previewView.getHolder());
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return scanViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call runs super first, then is forwarded to the scan machine.
        scanMachine.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanMachine.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanMachine.onDestroy();
    }

    @Override
    public void onResult(String string) {
        // Vibrates first, then hands the raw result string to the view model.
        scanMachine.playVibrate();
        scanViewModel.scan(string);
    }
}
