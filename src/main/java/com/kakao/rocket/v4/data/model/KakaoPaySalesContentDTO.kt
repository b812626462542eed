/*
 * Decodes a dashboard sales entry, defaulting absent keys, and converts it to the domain model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.KakaoPaySalesContent
import kotlinx.serialization.Serializable

@Serializable
internal data class KakaoPaySalesContentDTO(
    val sort: Int = 0,
    val sales: String? = null,
    val salesDiff: Int = 0,
): DashBoardContentDTO {
    override fun toModel(): KakaoPaySalesContent {
        // Missing sales becomes an empty string.
        return KakaoPaySalesContent(sort, sales ?: "", salesDiff)
    }
}
