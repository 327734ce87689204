/*
 * Shows one red package record from a RedListBean, giving the nickname, a relative creation time
 * and the amount with a 个 suffix.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.RedPackageRecordBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 *  红包记录
 */
public class RedPackageRecordItem extends BaseItem {
   private RedPackageRecordBean.DataBean.RedListBean redListBean;
    public RedPackageRecordItem(MultiTypeAdapter adapter, RedPackageRecordBean.DataBean.RedListBean redListBean){
        this.adapter =adapter;
        this.redListBean = redListBean;
    }

    public String getTitle(){
        return redListBean.getNickName();
    }
    public String getCreateTime(){
        // A new formatter per call parses the server time text as yyyy-MM-dd HH:mm:ss in the
        // device's default time zone. TimeUtil then turns the resulting millis into recent-time
        // text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time = simpleDateFormat.parse(redListBean.getCreateTime()).getTime();
            return TimeUtil.getRecentlyTime(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that does not match the pattern is shown exactly as it came from the server.
        return redListBean.getCreateTime();
    }
    public String getMoney(){
        return redListBean.getRedwarsAmount()+"个";
    }

    @Override
    public int getLayout() {
        return R.layout.item_red_package_record;
    }
}
