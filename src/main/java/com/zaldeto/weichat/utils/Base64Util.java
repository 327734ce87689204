/*
 * Wraps Android's Base64 with NO_WRAP, so encoded text carries no line breaks, and decoding reads
 * the string's UTF-8 bytes.
 */
package com.zaldeto.weichat.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) throws UnsupportedEncodingException {
        // A null str throws NullPointerException here.
        return Base64.decode(str.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
