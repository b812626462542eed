package com.kakao.tv.sis.adfit

/**
 * AdFit 광고 유닛 정보를 담는 데이터 클래스.
 *
 * @param adUnitId 광고 유닛 ID.
 * @param channel 광고 요청에 "channel"로 전달되는 값. null이면 전송하지 않음.
 * @param cp 광고 요청에 "cp"로 전달되는 값. null이면 전송하지 않음.
 */
data class AdUnit(
    val adUnitId: String,
    val channel: String?,
    val cp: String?,
)
