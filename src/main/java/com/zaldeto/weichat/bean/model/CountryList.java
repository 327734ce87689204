/*
 * Holds one CountryGroups value, dict, through a plain getter and setter.
 */
package com.zaldeto.weichat.bean.model;

public class CountryList {

    private CountryGroups dict;

    public CountryGroups getDict() {
        return dict;
    }

    public void setDict(CountryGroups dict) {
        this.dict = dict;
    }

}
