/*
 * Loads a country list from a JSON string resource and shows it in an ExpandableListView whose
 * groups stay expanded. The chosen country's name and dialing code go back to the caller as the
 * activity result. Group clicks are consumed so no group can collapse. Child clicks come back from
 * the adapter through itemClickDo, which sets RESULT_OK and finishes.
 */
package com.zaldeto.weichat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.adapter.CountryExpandAdapter;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.model.CountryList;
import com.zaldeto.weichat.viewmodel.activity.CountrySelectViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.Gson;

/**
 * 国家码
 */

public class CountrySelectActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, CountryExpandAdapter.IChildItemClick {
    CountrySelectViewModel countrySelectViewModel = new CountrySelectViewModel();
    private CountryList countryList;
    private CountryExpandAdapter adapter;
    ExpandableListView mListView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Every space in the resource text is removed before parsing, including any inside a
            // name or code.
            String replaceAll = getResources().getString(R.string.country_list).replace(" ", "");
            countryList = new Gson().fromJson(replaceAll, CountryList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mListView = (ExpandableListView) findViewById(R.id.expandable_listview);
        adapter = new CountryExpandAdapter(countryList, this);
        mListView.setAdapter(adapter);
        adapter.setiChildItemClick(this);

        mListView.setOnGroupClickListener(this);
        mListView.setGroupIndicator(null); // 去掉默认带的箭头
        // Each group is expanded once here; because onGroupClick consumes clicks, none can be
        // collapsed afterwards.
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return countrySelectViewModel;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 拦截分组点击，分组保持展开
        return true;
    }

    @Override
    public void itemClickDo(String countryName, String code) {
        Intent intent = new Intent();
        intent.putExtra("country", countryName);
        // The plus sign is prepended here, so a code of "86" is returned as "+86".
        intent.putExtra("mobileCode", "+" + code);
        // The caller reads the pick from the "country" and "mobileCode" extras of this result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_country_select;
    }
}
