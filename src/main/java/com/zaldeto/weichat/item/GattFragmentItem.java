/*
 * Read-only row for one wallet bill record, exposing the bean's icon, bill type, creation time,
 * amount and status to the layout.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.WalletAccountBean;
import com.norvezo.library.item.BaseItem;

public class GattFragmentItem extends BaseItem {
    private final WalletAccountBean walletAccountBean;

    public GattFragmentItem(WalletAccountBean walletAccountBean) {
        this.walletAccountBean = walletAccountBean;
    }

    public String getWalletIcon(){
        return walletAccountBean.getWalletIcon();
    }

    public String getTitle(){
        return walletAccountBean.getBillType();
    }

    public String getContent(){
        return walletAccountBean.getCreateTime();
    }

    /**
     * Amount and wallet type are joined with no separator, so the type text follows the number
     * directly.
     */
    public String getMoney(){
        return walletAccountBean.getAmount()+walletAccountBean.getWalletType();
    }

    public String getStatus(){
        return walletAccountBean.getBillStatus();
    }

    @Override
    public int getLayout() {
        return R.layout.item_gatt_fragment;
    }
}
