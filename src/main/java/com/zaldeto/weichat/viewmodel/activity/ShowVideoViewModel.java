/*
 * Holds bindable playback UI state: a play/pause icon resource and start and end time labels, set
 * initially to the pause icon and 00:00.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;

import com.zaldeto.weichat.R;
import com.norvezo.library.viewmodel.BaseViewModel;

public class ShowVideoViewModel extends BaseViewModel {
    public final ObservableField<Integer> startRes = new ObservableField<>(R.mipmap.caret_pause);
    public final ObservableField<String> startTime = new ObservableField<>("00:00");
    public final ObservableField<String> endTime = new ObservableField<>("00:00");
}
