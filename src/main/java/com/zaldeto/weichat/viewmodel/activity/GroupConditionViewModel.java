/*
 * Adds nothing to BaseViewModel; every behavior comes from the base class.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class GroupConditionViewModel extends BaseViewModel {
}
