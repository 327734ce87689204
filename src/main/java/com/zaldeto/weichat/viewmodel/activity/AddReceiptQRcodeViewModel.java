/*
 * Holds the state for a screen that adds a receipt QR code. It keeps an observable QR value and an
 * observable payment-way choice that starts at 1 and changes through checkWay. It also supplies
 * the loading drawable as the image placeholder.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.zaldeto.weichat.R;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AddReceiptQRcodeViewModel extends BaseViewModel {

    /**
     * 二维码
     */
    public final ObservableField<String> moneyQRCode = new ObservableField<>();
    public final ObservableField<Integer> checkWay = new ObservableField<>(1);

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("添加收款二维码");
    }

    public void checkWay(int way) {
        checkWay.set(way);
    }

    @Override
    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.drawable.img_loading);
    }
}
