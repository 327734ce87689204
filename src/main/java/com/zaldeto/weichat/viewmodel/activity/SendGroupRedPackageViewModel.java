/*
 * Backs the group red-packet screen. onCreate shows the group's member count, taken from the size
 * of Constant.searchUserEntity's list when that is set. changeRedPackage switches type between 1
 * and 2 and updates both labels.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.zaldeto.weichat.constant.Constant;
import com.norvezo.library.viewmodel.BaseViewModel;

public class SendGroupRedPackageViewModel extends BaseViewModel {
    /**
     * 1 is the luck-based packet and 2 the normal one, matching the labels set in
     * changeRedPackage.
     */
    int type = 1;
    public final ObservableField<String> currentRedPackage = new ObservableField<>("当前为拼手气红包，");
    public final ObservableField<String> changeRedPackage = new ObservableField<>("改为普通红包");
    public final ObservableField<String> groupPersonCount = new ObservableField<>("本群共0人");
    @Override
    public void onCreate() {
        super.onCreate();
        // Without a search entity the label stays at its initial zero count.
        if(Constant.searchUserEntity != null){
            groupPersonCount.set("本群共" + Constant.searchUserEntity.getData().getList().size() + "人");
        }
        title.set("发红包");
    }

    /**
     * Each call swaps type 1 and 2 and sets both labels to match, so the labels always name the
     * current mode and the other choice.
     */
    public void changeRedPackage() {
        if(type == 1) {
            type = 2;
            currentRedPackage.set("当前为普通红包，");
            changeRedPackage.set("改为拼手气红包");
        } else if(type == 2) {
            type = 1;
            currentRedPackage.set("当前为拼手气红包，");
            changeRedPackage.set("改为普通红包");
        }

    }


}
