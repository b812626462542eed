/*
 * Helpers that expose a MutableLiveData as read-only and skip redundant assignments.
 */
package com.kakao.tv.player.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}

internal fun <T> MutableLiveData<T>.setIfNewValue(newValue: T) {
    // Compared with equals, so setting an equal value does not notify observers again.
    if (value != newValue) {
        value = newValue
    }
}
