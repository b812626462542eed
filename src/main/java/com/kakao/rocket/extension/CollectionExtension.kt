/*
 * Helpers for a get-or-create lookup on SparseArray and for running an action on a collection
 * while returning that same collection.
 */
package com.kakao.rocket.extension

import android.util.SparseArray

/**
 * A stored null reads the same as a missing key, so it also runs the factory and overwrites the
 * null.
 */
fun <T> SparseArray<T>.getOrPut(key: Int, defaultValue: () -> T): T {
    return this[key] ?: run {
        defaultValue().also { put(key, it) }
    }
}

inline fun <T> Collection<T>.run(action: (Collection<T>) -> Unit): Collection<T> =
        this.also(action)

inline fun <T> Collection<T>.runForEach(action: T.() -> Unit) =
    also { list -> list.forEach(action) }
