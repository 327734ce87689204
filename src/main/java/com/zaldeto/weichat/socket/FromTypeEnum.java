/*
 * Integer fromType codes that ServiceDataAnalyse compares incoming messages against to choose a
 * handling path.
 */
package com.zaldeto.weichat.socket;

public enum FromTypeEnum {
    CHAT(1),
    GROUP(2),
    DISSOLUTIONGROUP(3);
    private int value;

    FromTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
