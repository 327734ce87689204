/*
 * Shows one wallet account row in item_wallet, reading icon, wallet type, available asset and its
 * CNY value from a WalletAccountBean.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.WalletAccountBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

/**
 *  点金币item
 */

public class WalletItem extends BaseItem {
    private final WalletAccountBean walletAccountBean;
    public WalletItem(MultiTypeAdapter adapter, WalletAccountBean walletAccountBean){
        this.adapter = adapter;
        this.walletAccountBean = walletAccountBean;
    }

    public String getImageUrl(){
        return walletAccountBean.getWalletIcon();
    }

    public String getTitle(){
        return walletAccountBean.getWalletType();
    }

    /**
     * Concatenating with an empty string turns the asset value into display text.
     */
    public String getGatt(){
        return ""+walletAccountBean.getAvailableAsset();
    }

    public String getCny(){
        // The CNY value is framed by a ≈ ￥ prefix and a GATT suffix; for example, 12.5 shows as "≈
        // ￥12.5 GATT".
        return "≈ ￥"+walletAccountBean.getCnyAvailableAsset()+" GATT";
    }

    public WalletAccountBean getWalletAccountBean() {
        return walletAccountBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_wallet;
    }
}
