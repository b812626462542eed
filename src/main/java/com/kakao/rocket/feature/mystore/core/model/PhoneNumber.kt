/*
 * Holds the parts of a phone number as one value that kotlinx.serialization decodes from JSON and
 * Android can pass between components as a Parcelable.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks any key still decodes; phoneFirst and
 * phoneSecond are read from the keys phone1st and phone2nd.
 */
@Parcelize
@Serializable
data class PhoneNumber(
    val phoneRegion: String? = null,
    @SerialName("phone1st")
    val phoneFirst: String? = null,
    @SerialName("phone2nd")
    val phoneSecond: String? = null,
    val phoneNum: String? = null,
    val dispPhoneNum: String? = null,
    val phoneType: String? = null,
    val safeNum: String? = null,
) : Parcelable
