/*
 * Holds a partner's business and address record, decoded with kotlinx.serialization from
 * snake_case JSON keys and passed between Android components as a Parcelable.
 */
package com.kakao.rocket.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode to 0 or null instead of
 * failing.
 */
@Serializable
@Parcelize
data class Partner(
    val id: Long = 0,
    val name: String? = null,
    val zipcode: String? = null,
    @SerialName("base_address")
    val baseAddress: String? = null,
    @SerialName("detail_address")
    val detailAddress: String? = null,
    @SerialName("business_category")
    val businessCategory: String? = null,
    @SerialName("business_category_item")
    val businessCategoryItem: String? = null,
    @SerialName("biz_center_id")
    val bizCenterId: Long = 0,
    @SerialName("profile_id")
    val profileId: Long = 0,
    @SerialName("identify_number")
    val identifyNumber: String? = null
) : Parcelable
