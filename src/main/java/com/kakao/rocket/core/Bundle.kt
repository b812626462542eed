/*
 * Reads typed Parcelable and Serializable values from a Bundle, using the class-checked getters
 * from API 33 on and the deprecated untyped ones below it.
 */
package com.kakao.rocket.core

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.getCompatParcelable(key: String): T? {
    return if (Build.isAtLeastT()) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

inline fun <reified T : Serializable> Bundle.getCompatSerializable(key: String): T? {
    return if (Build.isAtLeastT()) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key)
    } as? T
}
