/*
 * Groups coupon template images into entry and win lists by benefit type, for JSON and Java
 * serialization.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both image lists lack defaults, so decoding requires both keys.
 */
@Serializable
class CouponTemplateImage(
    @SerialName("benefit_type")
    var benefitType: String? = null,
    @SerialName("empty")
    var empty: Boolean = false,
    @SerialName("entry_template_images")
    val entryTemplateImages: MutableList<SimpleCouponTemplateImage>,
    @SerialName("win_template_images")
    val winTemplateImages: MutableList<SimpleCouponTemplateImage>
) : java.io.Serializable
