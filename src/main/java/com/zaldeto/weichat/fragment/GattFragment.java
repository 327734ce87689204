/*
 * Builds a fragment from a type and a kind string. getInstance stores both in the arguments
 * Bundle, and onActivityCreated copies them into GattFragmentViewModel before the base setup,
 * which gets that view model through createBaseModel.
 */
package com.zaldeto.weichat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.viewmodel.fragment.GattFragmentViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @用途 : 暗链通记录
 */
public class GattFragment extends BaseFragment {


    GattFragmentViewModel gattFragmentViewModel = new GattFragmentViewModel();

    /**
     * Use this factory instead of the constructor so type and kind travel in the arguments, which
     * the framework keeps when it recreates the fragment.
     */
    public static GattFragment getInstance(String type, String kind) {
        GattFragment fragment = new GattFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("kind", kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return gattFragmentViewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString("type");
            String kind = bundle.getString("kind");
            gattFragmentViewModel.kind = kind;
            gattFragmentViewModel.type = type;
        }
        // Called after the copy so the view model already has kind and type when the base
        // onActivityCreated runs; with no arguments both keep their defaults.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_gatt;
    }


}
