package com.norvezo.library.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks for the next page once a downward scroll comes to rest at the end of the
 * list.
 */
public class WrapRecyclerView extends RecyclerView {

    public interface OnLoadMoreDataListener {
        void onLoadMore();
    }

    private OnLoadMoreDataListener onLoadMoreDataListener;
    private OnScrollListener scrollListener;
    private int lastDy;

    public WrapRecyclerView(Context context) {
        this(context, null);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0)
                    lastDy = dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // One request per scroll that ends at the bottom, not one per scrolled pixel.
                if (newState == SCROLL_STATE_IDLE && lastDy > 0 && !canScrollVertically(1)
                        && onLoadMoreDataListener != null) {
                    lastDy = 0;
                    onLoadMoreDataListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreDataListener(OnLoadMoreDataListener onLoadMoreDataListener) {
        this.onLoadMoreDataListener = onLoadMoreDataListener;
    }

    /**
     * Replaces the scroll listener set by an earlier call.
     */
    public void setScrollListener(OnScrollListener listener) {
        if (scrollListener != null)
            removeOnScrollListener(scrollListener);
        scrollListener = listener;
        if (listener != null)
            addOnScrollListener(listener);
    }
}
