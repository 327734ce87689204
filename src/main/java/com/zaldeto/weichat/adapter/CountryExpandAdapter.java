/*
 * Feeds an expandable list with country groups: each group row shows a key string, and each child
 * row shows a country name and the code shown after a plus sign. Rows reuse their views through
 * holder objects kept in each view's tag. Both text views of a child row carry an SModel tag and
 * use this adapter as their click listener, so onClick turns a tap into an itemClickDo call on
 * whatever IChildItemClick is registered at that moment.
 */
package com.zaldeto.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.model.Country;
import com.zaldeto.weichat.bean.model.CountryGroup;
import com.zaldeto.weichat.bean.model.CountryList;

import java.util.List;

/**
 * Groups are the keys of CountryList's dict. Each group's children come from the CountryGroup at the same
 * index in the dict's array, so the key list and the array must have matching length and order.
 */
public class CountryExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener{

    /**
     * Lists are read afresh from the model on every count and row call, and nothing is cached
     * here.
     */
    private CountryList data;

    private LayoutInflater inflater;

    /**
     * May stay null, and onClick then does nothing.
     */
    private IChildItemClick iChildItemClick;

    public void setiChildItemClick(IChildItemClick iChildItemClick) {
        this.iChildItemClick = iChildItemClick;
    }

    public CountryExpandAdapter(CountryList data, Context context) {
        // A null model is replaced by an empty CountryList, so the field is never null.
        this.data = null == data ? new CountryList() : data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        List<String> key = data.getDict().getKey();
        return key.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CountryGroup> array = data.getDict().getArray();
        // groupPosition ranges over the key list, so an array shorter than the keys throws
        // IndexOutOfBoundsException here.
        CountryGroup group = array.get(groupPosition);
        List<Country> countries = group.getDict();
        return countries.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        List<String> key = data.getDict().getKey();
        return key.get(groupPosition);
    }

    @Override
    public Country getChild(int groupPosition, int childPosition) {
        List<CountryGroup> array = data.getDict().getArray();
        CountryGroup group = array.get(groupPosition);
        List<Country> countries = group.getDict();
        return countries.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids restart at 0 in every group, so they are unique only together with the group
     * position.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so after the data changes the same id can stand for another row.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A recycled row already holds its GroupHolder in its tag, so only a fresh inflate creates
        // one.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.country_group_item, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.groupLetter.setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.country_child_item, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        Country country = getChild(groupPosition, childPosition);
        // Each Country string list is read by index: 1 is the country and 2 is the code shown after
        // "+". The list needs at least three entries.
        holder.country.setText(country.getString().get(1));
        holder.mobile.setText("+" + country.getString().get(2));
        // The tags are set again on every bind because a recycled view still carries the previous
        // row's pair. Each of the two views gets its own SModel, so onClick can rebuild the pick
        // from whichever view was tapped.
        holder.country.setTag(new SModel(country.getString().get(1), country.getString().get(2)));
        holder.mobile.setTag(new SModel(country.getString().get(1),country.getString().get(2)));
        holder.country.setOnClickListener(this);
        holder.mobile.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list itself never selects a child, so taps reach onClick only through the two text
        // views' own listeners.
        return false;
    }

    @Override
    public void onClick(View v) {
        if(iChildItemClick!=null){
            // The cast holds because this listener is given only to the child row views, and each
            // of them has an SModel tag.
            SModel tag = (SModel) v.getTag();
            iChildItemClick.itemClickDo(tag.getCountry(),tag.getMobileCode());
        }
    }


    private class GroupHolder {

        TextView groupLetter;

        GroupHolder(View view) {
            groupLetter = (TextView)  view.findViewById(R.id.group_abc);
        }
    }

    private class ChildHolder {
        TextView mobile;
        TextView country;
        ChildHolder(View view) {
            mobile = (TextView) view.findViewById(R.id.mobile);
            country = (TextView) view.findViewById(R.id.country);
        }
    }

    /**
     * Holds the name and code that a child row displayed, and carries them as a view tag from
     * getChildView to onClick.
     */
    private class SModel{
        String country;
        String mobileCode;

        public SModel(String country, String mobileCode) {
            this.country = country;
            this.mobileCode = mobileCode;
        }

        public String getCountry() {
            return country;
        }

        public String getMobileCode() {
            return mobileCode;
        }
    }
    /**
     * Receives the country name and code of a tapped child row.
     */
    public interface IChildItemClick{
        void itemClickDo(String country,String mobileCode);
    }
}
