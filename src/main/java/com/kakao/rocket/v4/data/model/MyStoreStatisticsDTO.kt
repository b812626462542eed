/*
 * Deserializes store statistics with zero defaults for absent fields and converts them to the
 * domain model, delegating each strength entry to its own conversion.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.MyStoreStatistics
import kotlinx.serialization.Serializable

/**
 * 내 장소 통계 정보
 */
@Serializable
data class MyStoreStatisticsDTO(
    val totalCount: Int = 0,
    val replyCount: Int = 0,
    val noReplyCount: Int = 0,
    val averageScore: Double = 0.0,
    val strengthList: List<MyStoreStrengthDTO>? = null,
) : BaseDTO<MyStoreStatistics> {

    /**
     * A null strength list stays null in the model rather than becoming an empty list.
     */
    override fun toModel(): MyStoreStatistics {
        return MyStoreStatistics(
            totalCount = totalCount,
            replyCount = replyCount,
            noReplyCount = noReplyCount,
            averageScore = averageScore,
            strengthList = strengthList?.map { it.toModel() },
        )
    }
}
