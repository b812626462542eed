/*
 * Small helpers for checking a list index and for observing LiveData with an optional skip of the
 * first value.
 */
package com.kakao.rocket.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

////////////
// List //
////////////
inline fun List<*>.isValidIndex(index: Int, noinline action: (() -> Unit)? = null): Boolean {
    return if (index in indices) {
        action?.invoke()
        true
    } else {
        false
    }
}

inline fun <T> LiveData<T>.onChanged(owner: LifecycleOwner, skipFirstValue: Boolean, noinline consumer: ((t: T) -> Unit)?) {
    // The flag lives in the observer's closure, so only the first value delivered to this observer
    // is dropped. LiveData usually delivers its current value on observe, and that is the one
    // skipped.
    var skipFirst = skipFirstValue
    this.observe(owner) {
        if (skipFirst) {
            skipFirst = false
        } else {
            consumer?.invoke(it)
        }
    }
}
