/*
 * Eager singleton whose isNull passes any non-null value through String.valueOf, so 12 gives "12".
 */
package com.norvezo.library.utils;

/**
 * Null-safe text for display: null becomes "".
 */
public class Parse {
    private static final Parse instance = new Parse();

    private Parse() {
    }

    public static Parse getInstance() {
        return instance;
    }

    public String isNull(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
