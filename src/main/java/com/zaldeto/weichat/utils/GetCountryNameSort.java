package com.zaldeto.weichat.utils;

import java.util.Locale;

/**
 * Section letter of a contact for CountryComparator: the upper-case first letter of its pinyin
 * sort key, "#" when that is not a letter.
 */
public class GetCountryNameSort {

    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) {
            return "#";
        }
        String letter = sortKey.substring(0, 1).toUpperCase(Locale.ENGLISH);
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
