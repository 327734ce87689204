/*
 * Shows a friend's detail screen. onCreate sets a black-font immersion bar and the status height,
 * then copies the contact extras from the launching Intent into FriendDetailViewModel. The base
 * class receives that view model through createBaseModel. When the Intent carries no extras, the
 * view model is left as constructed.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityFriendDetailBinding;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.viewmodel.activity.FriendDetailViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

public class FriendDetailActivity extends BaseActivity<ActivityFriendDetailBinding> {
    /**
     * Created with the activity, so createBaseModel returns the same instance that update fills in
     * onCreate.
     */
    public FriendDetailViewModel friendDetailViewModel = new FriendDetailViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBarUtil = new ImmersionBarUtil(this)
                .initBlackFontImmersionBar();
        initStatusHeight();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String userId = bundle.getString("contactId");
            String headUrl = bundle.getString("headUrl");
            String nickName = bundle.getString("nickName");
            // getBoolean gives false and getSerializable gives null when a key is absent, so a
            // partial set of extras still reaches update.
            boolean hasNewFriend = bundle.getBoolean("hasNewFriend");
            ImFriend imFriend= (ImFriend) bundle.getSerializable("newFriend");
            // headUrl is passed before userId, which is not the order the extras are read above.
            friendDetailViewModel.update(headUrl,userId,nickName,hasNewFriend,imFriend);

        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return friendDetailViewModel;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_detail;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }
}
