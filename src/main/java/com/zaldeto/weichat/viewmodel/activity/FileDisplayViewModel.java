/*
 * Uses the base view model as it is, adding no state or behavior.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class FileDisplayViewModel extends BaseViewModel {
}
