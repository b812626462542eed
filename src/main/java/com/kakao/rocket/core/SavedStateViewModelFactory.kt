/*
 * Declares a single-method interface, usable as a lambda, that builds a ViewModel of type T from a
 * SavedStateHandle.
 */
package com.kakao.rocket.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

fun interface SavedStateViewModelFactory<T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}
