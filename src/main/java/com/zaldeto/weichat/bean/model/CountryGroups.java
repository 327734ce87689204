package com.zaldeto.weichat.bean.model;

import java.util.List;

/**
 * The country-code list: the group letters and, at the same index, each group's countries.
 */
public class CountryGroups {

    private List<String> key;
    private List<CountryGroup> array;

    public List<String> getKey() {
        return key;
    }

    public List<CountryGroup> getArray() {
        return array;
    }
}
