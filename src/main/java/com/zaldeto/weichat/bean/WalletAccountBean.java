package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.GattFragmentItem;
import com.zaldeto.weichat.item.WalletItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

/**
 * One wallet account (walletInfo) or one bill row (walletBill); each reply fills its own fields.
 * Amounts are kept as the text received.
 */
public class WalletAccountBean extends BaseModel {

    private String walletIcon;
    private String walletType;
    private String availableAsset;
    private String cnyAvailableAsset;
    private String billType;
    private String billStatus;
    private String amount;
    private String createTime;

    /**
     * A wallet account row.
     */
    @Override
    public BaseItem createItem(MultiTypeAdapter adapter) {
        return new WalletItem(adapter, this);
    }

    /**
     * Type 2 is a bill row; any other type falls back to BaseModel's item.
     */
    @Override
    public BaseItem createItem(int position, MultiTypeAdapter adapter) {
        if (position == 2) {
            return new GattFragmentItem(this);
        }
        return super.createItem(position, adapter);
    }

    public String getWalletIcon() {
        return walletIcon;
    }

    public String getWalletType() {
        return walletType;
    }

    public String getAvailableAsset() {
        return availableAsset;
    }

    public String getCnyAvailableAsset() {
        return cnyAvailableAsset;
    }

    public String getBillType() {
        return billType;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
