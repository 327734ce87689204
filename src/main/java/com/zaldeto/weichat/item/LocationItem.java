/*
 * Location choice row whose single selection is shared through CommonUtils.checkLocation, which
 * holds the adapter position of the chosen row or -1 for none.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.CommonUtils;

public class LocationItem extends BaseItem {
    public String title;
    public String detail;
    public boolean check = false;

    public LocationItem(MultiTypeAdapter adapter, String title, String detail) {
        this.adapter = adapter;
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isCheck() {
        if (CommonUtils.getInstance().checkLocation == -1) {
            return false;
        }
        return adapter.findPos(this) == CommonUtils.getInstance().checkLocation;
    }

    /**
     * Stores this row's position as the shared choice and refreshes the whole list, so every row
     * re-runs isCheck and the previously chosen row clears.
     */
    public void check() {
        CommonUtils.getInstance().checkLocation = adapter.findPos(this);
        check = !check;
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.item_location;
    }
}
