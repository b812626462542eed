/*
 * Aggregate review figures (counts, average score and strengths) that default to zero or null when
 * not supplied.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class MyStoreStatistics(
    val totalCount: Int = 0,
    val replyCount: Int = 0,
    val noReplyCount: Int = 0,
    val averageScore: Double = 0.0,
    val strengthList: List<MyStoreStrength>? = null
) : BaseModel
