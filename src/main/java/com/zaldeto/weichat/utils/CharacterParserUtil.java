package com.zaldeto.weichat.utils;

/**
 * Pinyin of a contact name, used as its sort key (see CharacterUtils).
 */
public class CharacterParserUtil {

    public String getSelling(String chs) {
        return CharacterUtils.trans2PinYin(chs);
    }
}
