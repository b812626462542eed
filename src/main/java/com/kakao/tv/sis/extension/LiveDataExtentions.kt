/*
 * Switches between read-only and mutable views of the same LiveData object, with no copy made.
 */
package com.kakao.tv.sis.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this

/**
 * The cast throws ClassCastException when the LiveData is not actually a MutableLiveData.
 */
internal fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = this as MutableLiveData
