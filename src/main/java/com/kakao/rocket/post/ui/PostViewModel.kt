/*
 * Hilt-injected view model that receives a SavedStateHandle and adds no members of its own to
 * BaseViewModel.
 */
package com.kakao.rocket.post.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PostViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel()
