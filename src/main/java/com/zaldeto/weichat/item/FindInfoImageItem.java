/*
 * Image tile for one content entry of a find-info record. It reads the picture URL and name
 * directly from the wrapped content bean, which is also returned whole to callers.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.FindInfoBean;
import com.norvezo.library.item.BaseItem;

public class FindInfoImageItem extends BaseItem {

    FindInfoBean.DataBean.ContentBean contentBean;

    public FindInfoImageItem(FindInfoBean.DataBean.ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    public String getHeaderUrl() {
        return contentBean.getPicture();
    }

    public String getTitle() {
        return contentBean.getName();
    }

    public FindInfoBean.DataBean.ContentBean getContentBean() {
        return contentBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_find_info_image;
    }
}
