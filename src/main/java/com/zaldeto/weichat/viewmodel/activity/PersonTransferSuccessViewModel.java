/*
 * Holds bound text for the transfer screen, a user name starting empty and a count starting at
 * "0个"; onCreate sets the title.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.norvezo.library.viewmodel.BaseViewModel;

public class PersonTransferSuccessViewModel extends BaseViewModel {

    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> number = new ObservableField<>("0个");

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("划转");
    }

}
