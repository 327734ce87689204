package com.zaldeto.weichat.bean.model;

import java.util.List;

/**
 * One country of the country-code list: index 1 is the country name, index 2 the dialing code.
 */
public class Country {

    private List<String> string;

    public List<String> getString() {
        return string;
    }
}
