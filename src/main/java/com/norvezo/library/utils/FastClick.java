/*
 * Debounces clicks by comparing the current time with the last accepted click, kept in static
 * fields shared by every caller.
 */
package com.norvezo.library.utils;

public class FastClick {

    private static long lastClickTime;
    private static long lastClickTimeProgress;
    /**
     * Returns true within 500 ms of the last accepted click. Rejected clicks do not move the
     * timestamp, and isFastClick(int) shares the same one.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public synchronized static boolean isFastClick(int time) {
        long times = System.currentTimeMillis();
        if (times - lastClickTime < time) {
            return true;
        }
        lastClickTime = times;
        return false;
    }

    public synchronized static boolean handlerProgress() {
        long times = System.currentTimeMillis();
        if (times - lastClickTimeProgress < 100) {
            return true;
        }
        lastClickTimeProgress = times;
        return false;
    }
}
