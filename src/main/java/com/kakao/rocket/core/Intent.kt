/*
 * Reads a Serializable intent extra with the API 33 class-checked getter, or with the deprecated
 * one below it, and a value of another type yields null.
 */
package com.kakao.rocket.core

import android.content.Intent
import java.io.Serializable

inline fun <reified T : Serializable> Intent.getCompatSerializableExtra(key: String): T? {
    return if (Build.isAtLeastT()) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key)
    } as? T
}
