/*
 * Web page view model whose own title field hides the one inherited from BaseViewModel.
 */
package com.norvezo.library.viewmodel;

import android.databinding.ObservableField;

public class AiLianWebViewModel extends BaseViewModel{
    public final ObservableField<String> title = new ObservableField<>();
}
