/*
 * One ranked row with a rank, a name and a count, used for both the keyword and inflow-path lists.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class InflowRankItem(
    val rank: Int = 0,
    val name: String? = null,
    val count: Long = 0,
) : BaseModel
