/*
 * Holds one content rating: optional company name and serial number, a required age limit, and
 * string values.
 */
package com.kakao.tv.player.model.rating

import com.kakao.tv.player.model.enums.AgeType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Rating(
        val companyName: String?,
        val serialNumber: String?,
        val ageLimit: AgeType,
        val values: List<String>
)
