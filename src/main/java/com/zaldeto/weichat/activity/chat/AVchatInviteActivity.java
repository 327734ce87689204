/*
 * Shows an incoming audio/video chat invitation, with the call members in a horizontal list.
 * onCreate attaches that list to the inherited adapter and then hands the imMessage extra to
 * AVchatInviteViewModel.update. The view model reaches the base class through createBaseModel. The
 * back key's press is held back, so the screen stays until something calls finish.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityAvchatInviteBinding;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.viewmodel.activity.AVchatInviteViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

public class AVchatInviteActivity extends BaseActivity<ActivityAvchatInviteBinding> {

    /**
     * Created with the activity and handed to BaseActivity by createBaseModel, which drives the
     * bound layout from it.
     */
    AVchatInviteViewModel aVchatInviteViewModel = new AVchatInviteViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return aVchatInviteViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_avchat_invite;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusHeight();
        // The member list is wired before the message is handed over, and it scrolls sideways.
        mBinding.rvCallMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvCallMember.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast expects the extra to hold an ImMessage; a missing key gives null, which is
            // still passed to update.
            ImMessage imMessage = (ImMessage) bundle.getSerializable("imMessage");
            aVchatInviteViewModel.update(imMessage);
        }
        setSwipeBackEnable(false);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the back press from closing the
            // invitation.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
