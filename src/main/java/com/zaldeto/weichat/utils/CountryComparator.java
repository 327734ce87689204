/*
 * Orders country entries by their sortLetters string, with "@" and "#" pinned to the two ends.
 */
package com.zaldeto.weichat.utils;

import com.zaldeto.weichat.bean.model.CountrySortModel;

import java.util.Comparator;

/**
 * 根据拼音排序
 */

public class CountryComparator implements Comparator<CountrySortModel> {

    /**
     * "@" sorts before everything and "#" after everything. A null sortLetters sorts before
     * everything, and equal sortLetters compare as 0.
     */
    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        if (o1.sortLetters == null || o2.sortLetters == null) {
            return o1.sortLetters == o2.sortLetters ? 0 : (o1.sortLetters == null ? -1 : 1);
        }
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        }
        // Equal values already returned 0 above, so at most one side is "@" or "#" here; for
        // example "A" against "#" gives -1, and "#" against "A" gives 1.
        if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
