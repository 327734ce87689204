/*
 * Base dialog fragment: onCreateView inflates the subclass's getLayoutId layout and keeps its
 * root, and onActivityCreated then calls the subclass's init, by which point findViewById can
 * search that root.
 */
package com.zaldeto.weichat.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    protected abstract void init();

    protected abstract int getLayoutId();

    /**
     * Searches the stored root, so it only works after onCreateView has run. The unchecked cast
     * returns whatever view type the caller expects.
     */
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }
}
