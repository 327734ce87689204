/*
 * Empty view model that uses BaseViewModel's behavior unchanged.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class ShowGroupAddViewModel extends BaseViewModel {
}
