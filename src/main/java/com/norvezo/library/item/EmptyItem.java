/*
 * List item for an empty state: holds a message and an int id fixed at construction, shown through
 * the item_empty layout.
 */
package com.norvezo.library.item;

import com.norvezo.library.R;

public class EmptyItem extends BaseItem {
    private final String content;
    private final int resId;

    public EmptyItem(String content, int resId) {
        this.content = content;
        this.resId = resId;
    }

    @Override
    public int getLayout() {
        return R.layout.item_empty;
    }

    public int getResId() {
        return resId;
    }

    public String getContent() {
        return content;
    }
}
