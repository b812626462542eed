/*
 * A Hilt-injected view model for the customer support screen that holds only a SavedStateHandle
 * and inherits all behavior from BaseViewModel.
 */
package com.kakao.rocket.customersupport.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CustomerSupportViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel()
