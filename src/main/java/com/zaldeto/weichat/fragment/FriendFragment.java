/*
 * Shows the friend screen by giving the base fragment FriendViewModel through createBaseModel and
 * the fragment_friend layout; onActivityCreated only adds initStatusHeight after the base setup.
 */
package com.zaldeto.weichat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.viewmodel.fragment.FriendViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @用途 : 好友
 */
public class FriendFragment extends BaseFragment {


    FriendViewModel friendViewModel = new FriendViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return friendViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_friend;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusHeight();
    }
}
