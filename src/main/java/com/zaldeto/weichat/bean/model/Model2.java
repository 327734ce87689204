package com.zaldeto.weichat.bean.model;

import java.util.List;

public class Model2 {

    private List<Model1> dict;

    public List<Model1> getDict() {
        return dict;
    }

    /**
     * dict stays null until set, so getDict may return null.
     */
    public void setDict(List<Model1> dict) {
        this.dict = dict;
    }
}
