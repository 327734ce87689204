/*
 * One contact row in a letter-sorted friend list, backed by a CountrySortModel. isShowLettler
 * shows the letter header only where the letter changes from the row above. isOther switches the
 * row from opening the friend's detail screen to handing the contact back to the calling activity.
 */
package com.zaldeto.weichat.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.bean.model.CountrySortModel;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.UIHelper;

public class FriendFragmentItem extends BaseItem {
    private final CountrySortModel countrySortModel;
    /**
     * Stays false unless the three-argument constructor sets it.
     */
    private boolean isOther;

    public FriendFragmentItem(MultiTypeAdapter adapter, CountrySortModel countrySortModel) {
        this.adapter = adapter;
        this.countrySortModel = countrySortModel;
    }

    public FriendFragmentItem(MultiTypeAdapter adapter, CountrySortModel countrySortModel, boolean isOther) {
        this.adapter = adapter;
        this.countrySortModel = countrySortModel;
        this.isOther = isOther;
    }

    public String getLettler() {
        return countrySortModel.getSortLetters();
    }

    public boolean isShowLettler() {
        // The first row always shows its letter: position 0 when isOther is set, positions up to 1
        // otherwise. A later row shows its letter only when it differs from the previous row's, so
        // A then B shows B's header while A then A hides it. The previous row must be a
        // FriendFragmentItem.
        if (adapter.findPos(this) <= (isOther ? 0 : 1)) {
            return true;
        }
        FriendFragmentItem friendFragmentItem = (FriendFragmentItem) adapter.getItem(adapter.findPos(this));
        FriendFragmentItem friendFragmentItem1 = (FriendFragmentItem) adapter.getItem(adapter.findPos(this) - 1);
        return !friendFragmentItem.getLettler().equals(friendFragmentItem1.getLettler());
    }

    public String getHeaderUrl() {
        return countrySortModel.getHeadUrl();
    }

    public String getUserName() {
        return countrySortModel.getNickname();
    }

    public void toFriendDetail() {
        if (!isOther) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("countrySortModel", countrySortModel);
            bundle.putString("headUrl", countrySortModel.getHeadUrl());
            bundle.putString("contactId", countrySortModel.getUserId() + "");
            bundle.putString("nickName", countrySortModel.getNickname());
            UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle);
        } else {
            // Returns contactId, nickName and headUrl with RESULT_OK and finishes the current
            // activity, so the caller receives the choice as its activity result.
            Intent intent = new Intent();
            intent.putExtra("contactId", countrySortModel.getUserId() + "");
            intent.putExtra("nickName", countrySortModel.getNickname());
            intent.putExtra("headUrl", countrySortModel.getHeadUrl());
            AilianApp.getInstance().getCurrentActivity().setResult(Activity.RESULT_OK, intent);
            AilianApp.getInstance().getCurrentActivity().finish();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.item_friend_fragment;
    }
}
