/*
 * A screen with no logic of its own: it gives the shared base activity a layout resource and a
 * view model created together with the activity.
 */
package com.zaldeto.weichat.activity.money;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.AddReceiptQRcodeViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AddReceiptQRcodeActivity extends BaseActivity{

    /**
     * Created once per activity instance; createBaseModel hands back this same object every time.
     */
    AddReceiptQRcodeViewModel addReceiptQRcodeViewModel = new AddReceiptQRcodeViewModel();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_receipt_qrcode;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return addReceiptQRcodeViewModel;
    }
}
