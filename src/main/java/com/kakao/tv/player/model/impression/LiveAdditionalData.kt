package com.kakao.tv.player.model.impression

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 생방송에 추가된 정보를 담은 객체입니다.
 *
 * @property chattingGroupId 채널 채팅 그룹 아이디
 * @property reserveTime 예약된 방송의 예약 시작 시간
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LiveAdditionalData(
    val chattingGroupId: String? = null,
    val reserveTime: String? = null,
) : Parcelable
