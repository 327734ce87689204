/*
 * Holds the state of a payment-confirmation screen: a flag for showing the bank card, which starts
 * false, and order and card text, which start empty. It sets the screen title on creation.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.norvezo.library.viewmodel.BaseViewModel;

public class BankcardPayViewModel extends BaseViewModel {
    public final ObservableField<Boolean> showBankCard = new ObservableField<>(false);
    public final ObservableField<String> orderInfo = new ObservableField<>("");
    public final ObservableField<String> bandCard = new ObservableField<>("");

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("确认付款");
    }

    public void showBankCard() {

    }

    public void addBandCard() {

    }
}
