/*
 * Shows a red packet's detail list. After the base setup, onCreate colours the status bar view red
 * and adds a light-gray divider to the inherited list. It then passes the packet id, header image
 * URL and nickname from the intent extras to the view model in one update call.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.AilianRedPackageViewModel;
import com.norvezo.library.utils.CommItemDecoration;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AilianRedPackageActivity extends BaseActivity{

    AilianRedPackageViewModel ailianRedPackageViewModel = new AilianRedPackageViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.red_f14531));
        // The divider's size argument is 2; the list itself comes from the base class.
        list.addItemDecoration(CommItemDecoration.createVertical(this,
                getResources().getColor(R.color.default_lightgray),2));

        Bundle bundle = this.getIntent().getExtras();
        // With no extras, update is never called. If only some keys are present, each missing one
        // arrives as null.
        if (bundle != null){
            String redPackageId = bundle.getString("redPackageId");
            String headerUrl = bundle.getString("headerUrl");
            String nickName = bundle.getString("nickName");
            // The argument order is header URL, nickname, then id, which differs from the order
            // the extras are read.
            ailianRedPackageViewModel.update(headerUrl,nickName,redPackageId);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ailian_red_package;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return ailianRedPackageViewModel;
    }
}
