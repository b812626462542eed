/*
 * Holds one coupon template image record, mapped to snake_case keys by kotlinx.serialization and
 * also marked java.io.Serializable for Java object serialization.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to the defaults of null, 0 or false; textStyle and isAutomaticallyCreate
 * cannot be reassigned after construction, while the other properties stay mutable.
 */
@Serializable
class SimpleCouponTemplateImage(

        @SerialName("benefit_types")
        var benefitTypes: List<String>? = null,

        var id: Long = 0,

        var image: Image? = null,

        @SerialName("image_id")
        var imageId: Long = 0,

        var name: String? = null,

        @SerialName("thumbnail_image")
        var thumbnailImage: Image? = null,

        var type: String? = null,

        @SerialName("usage_scope")
        var usageScope: String? = null,

        @SerialName("text_style")
        val textStyle: CouponImageTextStyle? = null,

        @SerialName("is_automatically_create")
        val isAutomaticallyCreate: Boolean = false

) : java.io.Serializable
