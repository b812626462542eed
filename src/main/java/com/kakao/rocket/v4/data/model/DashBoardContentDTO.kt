/*
 * Sealed base for dashboard content entries, each mapping itself to a DashBoardContent model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardContent
import kotlinx.serialization.Serializable

@Serializable
sealed interface DashBoardContentDTO : BaseDTO<DashBoardContent> {
    override fun toModel(): DashBoardContent
}
