/*
 * Holds one circle post for the detail screen, through an observable field that update sets, and
 * sets the screen title on create.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.zaldeto.weichat.bean.MyCircleBean;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 朋友圈  ViewModel
 */


public class FriendCircleShowDetailViewModel extends BaseViewModel {

    public final ObservableField<MyCircleBean.DataBean.ListBean> listBean = new ObservableField<>();

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("详情");
    }

    public void update(MyCircleBean.DataBean.ListBean circleBean) {
        listBean.set(circleBean);
    }
}
