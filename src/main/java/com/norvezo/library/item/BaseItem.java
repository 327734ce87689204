/*
 * Base for list items shown through MultiTypeAdapter. Every item binds under the BR.item layout
 * variable and can carry a click listener. Items get helpers for images, strings and caching, all
 * reached through the application object held by CommonUtils; subclasses such as EmptyItem supply
 * the layout.
 */
package com.norvezo.library.item;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.norvezo.library.BR;
import com.norvezo.library.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.Parse;
import com.norvezo.library.utils.PrefUtils;
import com.google.gson.Gson;

public abstract class BaseItem implements MultiTypeAdapter.IItem {
    protected MultiTypeAdapter adapter;
    private View.OnClickListener onClickListener;

    @Override
    public int getVariableId() {
        return BR.item;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public Drawable getError() {
        // The same logo drawable serves as both error and placeholder image, and a new Drawable is
        // loaded on each call.
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public void saveCache() {
        // Serializes the shared cache object from CommonUtils with Gson and stores it under the
        // "Cache" key, replacing any earlier value.
        PrefUtils.getInstance().set("Cache", new Gson().toJson(CommonUtils.getInstance().getCacheObject()).toString());
    }

    @Override
    public void getParentView(View v) {

    }

    public String getString(int id) {

        return CommonUtils.getInstance().getApplication().getResources().getString(id);
    }
    public String isNull(String value) {
        // Delegates to Parse, so null handling is whatever Parse.isNull does.
        return Parse.getInstance().isNull(value);
    }
}
