package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonClass

/**
 * 채널 정보
 *
 * @property channelAlarm 채널 알림 링크
 * @property channelColor 채널 색
 * @property linkUrl 채널 링크 URL
 * @property profileImageUrl 채널 이미지
 * @property title 채널 이름
 */
@JsonClass(generateAdapter = true)
data class SisChannel(
    var channelAlarm: ChannelAlarm?,
    val channelColor: String?,
    val linkUrl: String?,
    val profileImageUrl: String?,
    val title: String?
)
