/*
 * Reads typed extras from an Intent: when Build.isAtLeastT() is true it uses the class-taking
 * getter, and otherwise it uses the older untyped getter cast to the reified type.
 */
package com.kakao.rocket.util

import android.content.Intent
import android.os.Parcelable
import com.kakao.rocket.core.Build
import java.io.Serializable

inline fun <reified T : Parcelable> Intent.getParcelableArrayListData(key: String): ArrayList<T>? {
    return when {
        Build.isAtLeastT() -> getParcelableArrayListExtra(key, T::class.java)
        else -> getParcelableArrayListExtra(key)
    }
}

/**
 * T has no Parcelable bound here, so the older path reads any Parcelable and casts it to T.
 */
inline fun <reified T> Intent.getParcelableData(key: String): T? {
    return when {
        Build.isAtLeastT() -> getParcelableExtra(key, T::class.java)
        else -> getParcelableExtra<Parcelable>(key) as T?
    }
}

inline fun <reified T : Serializable> Intent.getSerializableData(key: String): T? {
    return when {
        Build.isAtLeastT() -> getSerializableExtra(key, T::class.java)
        else -> getSerializableExtra(key) as T?
    }
}
