/*
 * Friend-list entry for letter-sorted lists. It extends ImFriendBean with a sort key, a grouping
 * letter and a selection flag. It draws itself as a FriendFragmentItem.
 */
package com.zaldeto.weichat.bean.model;

import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.item.FriendFragmentItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

import java.io.Serializable;

public class CountrySortModel extends ImFriendBean implements Serializable {

    public String sortLetters;  //显示数据拼音的首字母

    public boolean isSelecte=false;

    public String countrySortKey;

    /**
     * Stores username as the nickname; sortLetters stays null until setSortLetters is called.
     */
    public CountrySortModel(String username,String countrySortKey) {
        this.countrySortKey=countrySortKey;
        this.setNickname(username);
    }

    /**
     * Returns this so the call can be chained straight onto the constructor.
     */
    public CountrySortModel  setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
        return this;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getCountrySortKey() {
        return countrySortKey;
    }

    public void setCountrySortKey(String countrySortKey) {
        this.countrySortKey = countrySortKey;
    }

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    @Override
    public BaseItem createItem(MultiTypeAdapter adapter) {
        return new FriendFragmentItem(adapter,this);
    }

    /**
     * curPosition is not used; this variant differs only by passing true to the item.
     */
    @Override
    public BaseItem createItem(int curPosition, MultiTypeAdapter adapter) {
        return new FriendFragmentItem(adapter, this, true);
    }
}
