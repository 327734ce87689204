/*
 * Drives the discover screen: each public action opens one activity, and the scanner is launched
 * for a result with request code 0X100. onActivityResult hands the scanned id to
 * ScanResultManager. load does nothing, and the header is a FriendFragmentHeaderItem.
 */
package com.zaldeto.weichat.viewmodel.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.activity.GroupShowActivity;
import com.zaldeto.weichat.activity.LiveMainActivity;
import com.zaldeto.weichat.activity.NearbyActivity;
import com.zaldeto.weichat.activity.ScanActivity;
import com.zaldeto.weichat.activity.ShakeActivity;
import com.zaldeto.weichat.item.FriendFragmentHeaderItem;
import com.zaldeto.weichat.utils.ScanResultManager;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

public class NewFindViewModel extends BaseViewModel {



    @Override
    public void onCreate() {
        super.onCreate();


    }

    public void scans(){
        // Request code 0X100 must match the check in onActivityResult, or the scan result is
        // ignored.
        UIHelper.startActivityForResult(getActivity(), ScanActivity.class, 0X100);
    }

    public void yaoyiyao(){
        UIHelper.startActivity(getActivity(), ShakeActivity.class);
    }

    public void fujin(){
        UIHelper.startActivity(getActivity(), NearbyActivity.class);
    }

    public void video(){
        UIHelper.startActivity(getActivity(), LiveMainActivity.class);
    }

    public void goToShowGroup() {
        // Starts from mContext rather than getActivity().
        UIHelper.startActivity(mContext, GroupShowActivity.class);
    }

    @Override
    public void load() {

    }


    @Override
    public BaseItem getHeaderItem() {
        return new FriendFragmentHeaderItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode. The destid
        // extra, which may be null, is passed on as is.
        if (requestCode == 0X100 && data != null) {
            //扫码页面回来
            String aiuserid = data.getStringExtra("destid");
            ScanResultManager.ScanResultLogic(getActivity(), aiuserid);

        }

    }
}
