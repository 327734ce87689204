/*
 * Adds nothing to what BaseViewModel provides.
 */
package com.zaldeto.weichat.viewmodel.activity;

import com.norvezo.library.viewmodel.BaseViewModel;

public class WithdrawSubmitReviewViewModel extends BaseViewModel {
}
