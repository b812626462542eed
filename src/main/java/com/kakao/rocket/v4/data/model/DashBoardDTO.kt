/*
 * Decodes a dashboard payload, each card through DashBoardCardDTOSerializer, and maps it into the
 * DashBoard model with toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoard
import com.kakao.rocket.model.DashBoardProfile
import com.kakao.rocket.v4.data.serializer.DashBoardCardDTOSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode as null or false.
 */
@Serializable
data class DashBoardDTO(
        @SerialName("backgroundColor")
        val bgColor: String? = null,
        val profile: DashBoardProfileDTO? = null,
        val cards: List<@Serializable(DashBoardCardDTOSerializer::class) DashBoardCardDTO>? = null,
        val hasNext: Boolean = false,
        val showAiManagerIcon: Boolean = false
) : BaseDTO<DashBoard> {

    /**
     * A null profile or card list stays null in the model, not empty.
     */
    override fun toModel() = DashBoard(bgColor = bgColor, profile = profile?.toModel(), cards = cards?.map { it.toModel() }, hasNext = hasNext, showAiManagerIcon = showAiManagerIcon)
}
