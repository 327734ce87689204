package com.zaldeto.weichat.bean.model;

import java.util.List;

/**
 * The country-code list: the group letters and, at the same index, each group's countries.
 */
public class Model3 {

    private List<String> key;
    private List<Model2> array;

    public List<String> getKey() {
        return key;
    }

    public List<Model2> getArray() {
        return array;
    }
}
