/*
 * Shows the message list by giving the base fragment MessageViewModel and the fragment_message
 * layout, with empty initView and initData. onActivityCreated calls initStatusHeight and adds a
 * vertical divider to the list.
 */
package com.zaldeto.weichat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.databinding.FragmentMessageBinding;
import com.zaldeto.weichat.viewmodel.fragment.MessageViewModel;
import com.norvezo.library.utils.CommItemDecoration;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * @用途 : 消息
 */
public class MessageFragment extends BaseFragment<FragmentMessageBinding> {

    public MessageViewModel messageViewModel=new MessageViewModel();

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusHeight();
        // Draws the divider in default_lightgray with size argument 2; calling this again would
        // add a second decoration on top of the first.
        list.addItemDecoration(CommItemDecoration.createVertical(getActivity(),getResources().getColor(R.color.default_lightgray),2));
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return messageViewModel;
    }


}
