/*
 * Holds one ranked entry of a rank, a name and a count decoded from JSON, and copies it field by
 * field into the domain InflowRankItem.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.InflowRankItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to rank 0, a null name and count 0, rather than failing the decode.
 */
@Serializable
data class InflowRankItemDTO(
    @SerialName("rank")
    val rank: Int = 0,
    @SerialName("name")
    val name: String? = null,
    @SerialName("count")
    val count: Long = 0L
) : BaseDTO<InflowRankItem> {
    override fun toModel(): InflowRankItem {
        return InflowRankItem(
            rank = rank,
            name = name,
            count = count
        )
    }
}
