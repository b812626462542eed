package com.kakao.tv.player.model.impression

import android.os.Parcelable
import com.kakao.tv.player.model.enums.AgeType
import com.kakao.tv.player.model.enums.LiveStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 카카오TV에서 생방송을 하는 방송을 의미합니다.
 *
 * @property id 생방송의 아이디입니다.
 *
 * @property channelId 생방송중인 채널의 아이디 입니다.
 *
 * @property liveType 방송의 유형을 나타냅니다.
 *
 * @property description 방송의 설명을 나타냅니다.
 *
 * @property status 방송의 상태를 나타냅니다.
 *
 * @property ageLimit 시청자의 나이 제한입니다.
 *
 * @property ccuCount 시청자 수를 나타냅니다.
 *
 * @property playCount 누적 시청자 수를 나타냅니다.
 *
 * @property startTime 생방송이 시작된 시간입니다.
 *
 * @property thumbnailUrl 생방송 섬네일입니다.
 *
 * @property coverThumbnailUrl 대표생방송 섬네일입니다.
 *
 * @property isNeedPassword 시청패스워드가 필요한지 여부를 나타냅니다.
 *
 * @property tagList 방송에 적용된 태그입니다.
 *
 * @property liveProfileList 생방송에 추가된 프로파일 목록입니다.
 *
 * @property liveAdditionalData 생방송에 추가된 정보를 담은 객체입니다.
 *
 * @property isPaidProductPlacementNotify 유료 pp 여부를 나타냅니다.
 *
 * @property reservedThumbnail 예약 썸네일 입니다.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class Live(
    val id: Long = 0,
    val channelId: Long = 0,
    val liveType: LiveType? = null,
    val description: String = "",
    var status: LiveStatus? = null,
    val ageLimit: AgeType? = null,
    var ccuCount: String? = null,
    val playCount: String? = null,
    val startTime: String = "",
    val thumbnailUrl: String? = null,
    val coverThumbnailUrl: String? = null,
    @Json(name = "needPassword")
    val isNeedPassword: Boolean = false,
    val tagList: List<String>? = null,
    val liveProfileList: List<LiveProfile>? = null,
    val liveAdditionalData: LiveAdditionalData? = null,
    val isPaidProductPlacementNotify: Boolean? = false,
    val reservedThumbnail: String? = null
) : Parcelable
