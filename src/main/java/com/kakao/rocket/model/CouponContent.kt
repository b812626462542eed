/*
 * Immutable dashboard entry holding one coupon's entry window, win counters and benefit texts.
 * Every field has a default, so a partially filled response still constructs, with statusCode
 * falling back to "done".
 */
package com.kakao.rocket.model

data class CouponContent(
    val id: Long = 0,
    val sort: Int = 0,
    val createdAt: Long = 0,
    val entryCount: Int = 0,
    val entryStartAt: Long = 0,
    val entryEndAt: Long = 0,
    val statusCode: String = "done",
    val benefitTitle: String? = null,     // 타이틀
    val benefitValueText: String? = null, // 금액
    val benefitTypeText: String? = null,  // 이용조건
    val winCount: Int = 0,
    val winLimit: Int = 0,
    val remainingWinCount: Int = 0,
    val entryImage: Image? = null,
    val title: String? = null,            // 제목
) : DashBoardContent()
