package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Coupon
import kotlinx.serialization.Serializable

/**
 * Serializable counterpart of the Coupon model.
 */
@Serializable
data class CouponDTO(
    val id: Long = 0,
    val title: String? = null,
    val content: String? = null,
    val siteUrl: String? = null,
    val profileId: Long = 0,
    val entryStartAt: Long = 0L,
    val entryEndAt: Long = 0L,
    val entryImage: ImageDTO? = null,
    val winImage: ImageDTO? = null,
    val usedStartAt: Long = 0L,
    val usedEndAt: Long = 0L,
    val onlineFlag: Boolean = false,
    val shareFlag: Boolean = false,
    val statusCode: String? = null,
    val winLimit: Int = 0,
    val winPercent: Double? = null,
    val permalink: String? = null,
    val winCount: Int = 0,
    val benefitTitle: String? = null,
    val benefitType: String? = null,
    val benefitTypeText: String? = null,
    val benefitValue: String? = null,
    val benefitValueText: String? = null,
    val remainingWinCount: Int = 0,
    val modifiedAt: Long = 0L,
    val createdAt: Long = 0L,
    val entryCount: Int = 0
) {
    // Missing status and benefit type fall back to "done" and "discount"
    fun toModel(): Coupon = Coupon(
        id, title, content, siteUrl, profileId, entryStartAt, entryEndAt,
        entryImage?.toModel(), winImage?.toModel(), usedStartAt,
        usedEndAt, onlineFlag, shareFlag, statusCode ?: "done", winLimit, winPercent, permalink, winCount,
        benefitTitle = benefitTitle, benefitType = benefitType ?: "discount", benefitTypeText = benefitTypeText,
        benefitValue = benefitValue, benefitValueText = benefitValueText, remainingWinCount = remainingWinCount,
        modifiedAt = modifiedAt, createdAt = createdAt
    )
}
