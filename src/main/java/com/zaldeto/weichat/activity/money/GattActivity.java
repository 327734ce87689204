package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.adapter.FragmentAdapter;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityGattBinding;
import com.zaldeto.weichat.fragment.GattFragment;
import com.zaldeto.weichat.viewmodel.activity.GattViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class GattActivity extends BaseActivity<ActivityGattBinding>{

    GattViewModel gattViewModel = new GattViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBarUtil = new ImmersionBarUtil(getActivity()).initBlackFontImmersionBar();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null){
            // Stored in the field, not a local, because the pager adapter reads kind whenever it
            // builds a page.
            kind = bundle.getString("title");
            String walletIcon = bundle.getString("walletIcon");
            gattViewModel.title.set(kind);
            gattViewModel.update(kind,walletIcon);
        }

        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.white));

        // Created after kind is set, so every page fragment receives it. Without extras, kind
        // stays null.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fragments.add(GattFragment.getInstance(i + "", kind));
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"全部","转出","转入"});
        mBinding.vpGatt.setAdapter(adapter);
        // With three tabs, a limit of 2 keeps all pages alive from any position.
        mBinding.vpGatt.setOffscreenPageLimit(2);
        adapter.notifyDataSetChanged();
        // The unselected text color comes first, then the selected one.
        mBinding.tabGatt.setTabTextColors(getResources().getColor(R.color.black_8c3e4a59),getResources().getColor(R.color.black_3e4a59));
        // fixed tab mode
        mBinding.tabGatt.setTabMode(1);
        // Must follow setAdapter so the tab labels come from getPageTitle.
        mBinding.tabGatt.setupWithViewPager(mBinding.vpGatt);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gatt;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return gattViewModel;
    }

    String kind = null;
}
