package com.norvezo.library.interfaces;

/**
 * Callback for an enable flag plus refresh and load-more requests.
 */
public interface OnModelListener {
    void enable(boolean enable);

    void onRefreshing();

    void onLoadMore();
}
