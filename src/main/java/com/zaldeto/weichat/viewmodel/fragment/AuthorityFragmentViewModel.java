/*
 * Empty view model that only inherits BaseViewModel's behavior unchanged.
 */
package com.zaldeto.weichat.viewmodel.fragment;

import com.norvezo.library.viewmodel.BaseViewModel;

public class AuthorityFragmentViewModel extends BaseViewModel {
}
