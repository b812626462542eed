/*
 * Decodes one coupon entry of a dashboard and turns it into the CouponContent model that the rest
 * of the app uses. The class implements DashBoardContentDTO, and toModel is the only step that
 * converts it.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.CouponContent
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization accepts JSON with any of these keys
 * missing and fills in zero, false or null instead.
 */
@Serializable
data class CouponContentDTO(
    val sort: Int = 0,
    val title: String? = null,
    val id: Long = 0L,
    val createdAt: Long = 0L,
    val statusCode: String? = null,

    val entryCount: Int = 0,
    val winCount: Int = 0,
    val winLimit: Int = 0,
    val remainingWinCount: Int = 0,
    val winRate: Double = 0.0,

    val entryImage: ImageDTO? = null,
    val benefitTitle: String? = null,
    val benefitValueText: String? = null,
    val benefitTypeText: String? = null,
    val modifiedAt: Long = 0L,
    val entryStartAt: Long = 0L,
    val entryEndAt: Long = 0L,
    val usedStartAt: Long = 0L,
    val usedEndAt: Long = 0L,
    val onlineFlag: Boolean = false,
    val shareFlag: Boolean = false,
    val impressionFlag: Boolean = false,
    val encodedCouponId: String? = null,
    val content: String? = null,
) : DashBoardContentDTO {
    /**
     * Only some fields are copied: winRate, modifiedAt, the usage window, the flags,
     * encodedCouponId and content are left out. A missing statusCode becomes "done", and the entry
     * image is converted only when it is present.
     */
    override fun toModel() = CouponContent(
        id = id,
        sort = sort,
        createdAt = createdAt,
        entryCount = entryCount,
        entryStartAt = entryStartAt,
        entryEndAt = entryEndAt,
        statusCode = statusCode ?: "done",
        benefitTitle = benefitTitle,
        benefitValueText = benefitValueText,
        benefitTypeText = benefitTypeText,
        winCount = winCount,
        winLimit = winLimit,
        remainingWinCount = remainingWinCount,
        entryImage = entryImage?.toModel(),
        title = title,
    )
}
