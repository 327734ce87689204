/*
 * Supplies the bank card layout for a list row; the constructor keeps nothing, so the row holds no
 * data.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.item.BaseItem;

/**
 *  银行卡显示
 */
public class ShowBankCardItem extends BaseItem {
    public ShowBankCardItem(String s){

    }

    @Override
    public int getLayout() {
        return R.layout.item_show_bank_card;
    }
}
