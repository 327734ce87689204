/*
 * Media slot in an article image grid. num selects the media kind, and an empty path marks the
 * slot as not holding a picked file.
 */
package com.zaldeto.weichat.item;

import android.text.TextUtils;

import com.zaldeto.weichat.R;
import com.norvezo.library.item.BaseItem;

public class ArticleImageItem extends BaseItem {

    private final int num;
    private final String path;

    public ArticleImageItem(int num, String path) {
        this.num = num;
        this.path = path;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only num 2 counts as video; any other value reports false.
     */
    public boolean isVideo() {
        return num == 2;
    }

    public String getPath() {
        return path;
    }

    public boolean isAdd() {
        // Both a null path and an empty path make this true.
        return TextUtils.isEmpty(path);
    }

    @Override
    public int getLayout() {
        return R.layout.item_article_image;
    }
}
