/*
 * Holds integer ids for data-binding variables, used to refer to layout variables by constant.
 */
package com.zaldeto.weichat;

/**
 * 自动生成辅助类
 */
public class BR {
    /**
     * Id 0 stands for all bound properties at once.
     */
    public static final int _all = 0;
    public static final int ailianRedPackageView = 1;
    public static final int friendCircleDetailHeaderView = 2;
    public static final int friendCircleHeaderView = 3;
    public static final int friendCircleView = 4;
    public static final int item = 5;
    public static final int model = 6;
    public static final int receiveRedPackageView = 7;
    public static final int view = 8;
}
