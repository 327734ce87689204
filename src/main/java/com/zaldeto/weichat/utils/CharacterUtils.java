package com.zaldeto.weichat.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Chinese text to lower-case pinyin for search and sorting: full syllables through ICU (Android
 * 10+), else the initial of each GB2312 level-1 character. Other characters are kept, lower-cased.
 */
public class CharacterUtils {
    // First GB2312 area/position code of each initial, level-1 characters being ordered by pinyin.
    private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static String trans2PinYin(String str) {
        if (str == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower").transliterate(str).replace(" ", "");
        }
        StringBuilder builder = new StringBuilder();
        for (char c : str.toCharArray()) {
            builder.append(initial(c));
        }
        return builder.toString().toLowerCase(Locale.ENGLISH);
    }

    private static char initial(char c) {
        if (c < 0x80) {
            return c;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= CODES[i] && code < CODES[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}
