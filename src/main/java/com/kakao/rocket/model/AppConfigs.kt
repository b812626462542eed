/*
 * Carries an optional uid and Version that can be parcelled or serialized, and each absent field
 * defaults to null.
 */
package com.kakao.rocket.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AppConfigs(
        @JvmField val uid: String? = null,
        @JvmField val version: Version? = null
) : Parcelable
