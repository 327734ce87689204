package com.zaldeto.weichat.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityShakeBinding;
import com.zaldeto.weichat.viewmodel.activity.ShakeModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * Uses the shake layout and ShakeModel, the same pair as ShakeActivity. onPause and onResume only
 * forward to the superclass. The SensorEventListener callbacks take no action.
 */
public class MyCircleActivity extends BaseActivity<ActivityShakeBinding> implements SensorEventListener {

    /**
     * Returned from createBaseModel, so the layout binds to this instance.
     */
    private ShakeModel shakeModel = new ShakeModel();
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return shakeModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shake;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
