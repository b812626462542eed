/*
 * Every field has a default, so decoding tolerates missing sort, type or rawData.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardContent
import kotlinx.serialization.Serializable

@Serializable
internal data class UnknownContentDTO(
    val sort: Int = 0,
    val type: String? = null,

    val rawData: String? = null,
) : DashBoardContentDTO {

    /**
     * All fields are dropped here.
     */
    override fun toModel(): DashBoardContent {
        return UnknownContent()
    }

}
