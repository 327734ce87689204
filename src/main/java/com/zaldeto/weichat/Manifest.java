/*
 * Holds the UPDATE_DEVICE_STATS permission name as a string constant.
 */
package com.zaldeto.weichat;

/**
 * 自动生成辅助类
 */
public final class Manifest {
    public static final class permission {
        public static final String UPDATE_DEVICE_STATS = "android.permission.UPDATE_DEVICE_STATS";
    }
}
