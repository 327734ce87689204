package com.zaldeto.weichat.bean.model;

public class Model4 {

    private Model3 dict;

    public Model3 getDict() {
        return dict;
    }

    /**
     * dict stays null until set, so getDict may return null.
     */
    public void setDict(Model3 dict) {
        this.dict = dict;
    }

}
