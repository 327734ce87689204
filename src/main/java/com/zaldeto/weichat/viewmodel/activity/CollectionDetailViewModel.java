/*
 * Shows a favourite's sender name and a relative creation time built from a numeric id.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.norvezo.library.utils.TimeUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 收藏
 */
public class CollectionDetailViewModel extends BaseViewModel {

    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> createTime = new ObservableField<>();

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("详情");
    }

    public void update(String name, String dataId){
        nickName.set(name);
        // dataId is parsed as a long for TimeUtil.getRecentlyTime, so a non-numeric value throws
        // NumberFormatException.
        createTime.set(TimeUtil.getRecentlyTime(Long.parseLong(dataId)));
    }
}
