/*
 * Holds a single List of Country, dict, through a plain getter and setter.
 */
package com.zaldeto.weichat.bean.model;

import java.util.List;

public class CountryGroup {

    private List<Country> dict;

    public List<Country> getDict() {
        return dict;
    }

    public void setDict(List<Country> dict) {
        this.dict = dict;
    }
}
