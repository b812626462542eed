/*
 * Describes a coupon template exchanged as JSON through kotlinx.serialization, where SerialName
 * maps snake_case keys onto Kotlin properties. The class also implements java.io.Serializable,
 * which is imported under an alias so its name does not clash with the kotlinx annotation.
 */
package com.kakao.rocket.model

import java.io.Serializable as JavaSerializable

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Every property has a default, so JSON that lacks a key decodes to that default instead of
 * failing. usageScope is the only property that can be changed after construction.
 */
@Serializable
data class TemplateCoupon(
    val id: Long = 0,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("is_same_win_image") val isSameWinImage: Boolean = true,
    @SerialName("template_description") val templateDescription: String? = null,
    @SerialName("template_name") val templateName: String? = null,
    val title: String? = null,
    @SerialName("usage_scope") var usageScope: String = UsageScope.Online.value,
    @SerialName("benefit_type") val benefitType: String = "discount",
    @SerialName("benefit_value") val benefitValue: String? = null,
    val description: String? = null,
    @SerialName("entry_template_image_id") val entryTemplateImageId: Long? = null,
    @SerialName("entry_template_image") val entryTemplateImage: SimpleCouponTemplateImage? = null,
    @SerialName("win_template_image") val winTemplateImage: SimpleCouponTemplateImage? = null,
    @SerialName("win_template_image_id") val winTemplateImageId: Long = 0
) : JavaSerializable
