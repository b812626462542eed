/*
 * Carries the result of a phone-number check, decoded from JSON by kotlinx.serialization, with the
 * snake_case keys mapped to properties through @SerialName.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, a key missing from the JSON decodes as false or null
 * instead of failing.
 */
@Serializable
data class PhoneNumberValidation(
    val valid: Boolean = false,

    @SerialName("valid_safe_num")
    val validSafeNum: Boolean = false,

    @SerialName("phone_region")
    val phoneRegion: String? = null,

    @SerialName("phone1st")
    val phoneFirst: String? = null,

    @SerialName("phone2nd")
    val phoneSecond: String? = null,

    @SerialName("phone_num")
    val phoneNum: String? = null,

    @SerialName("disp_phone_num")
    val dispPhoneNum: String? = null
)
