package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.StatisticsContent
import kotlinx.serialization.Serializable

/**
 * Statistics data로, 화면에 출력하기 위해 사용하는 클래스
 * @property type statisticsType - 노출할 통계 데이터의 타입을 정의 (String)
 * @property sort : 노출할 데이터의 순서를 정의 (int)
 * @property count : 노출할 통계 데이터의 수치 (Long)
 * @property diffPrevious : 이전 데이터와의 차이 (int)
 *@property androidUrl : 안드로이드 앱내에서 연결할 링크
 * @property iosUrl : IOS 앱내에서 연결할 링크
 *
 */

@Serializable
data class StatisticsContentDTO (
    val sort: Int = 0,
    val type: String? = null,
    val count: Long? = null,
    val diffPrevious: Int? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null
) : DashBoardContentDTO {
    override fun toModel(): StatisticsContent {
        // Arguments are positional, so their order must match the StatisticsContent constructor.
        // Fields missing from the JSON pass through as null, except sort, which arrives as 0.
        return StatisticsContent(
            this.sort,
            this.type,
            this.count,
            this.diffPrevious,
            this.androidUrl,
            this.iosUrl
        )
    }
}
