/*
 * Base for serializable list models; both createItem overloads return null here, so subclasses
 * override them to supply an item for the adapter.
 */
package com.norvezo.library.model;

import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private static final long serialVerisionUID = 1L;

    public BaseModel() {
    }

    public BaseItem createItem(MultiTypeAdapter adapter) {
        return null;
    }

    public BaseItem createItem(int position, MultiTypeAdapter adapter) {
        return null;
    }

}
