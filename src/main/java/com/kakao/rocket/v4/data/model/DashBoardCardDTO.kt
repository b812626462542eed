/*
 * Holds one decoded dashboard card and turns it into a DashBoardCard model through toModel. Scalar
 * and tooltip fields are copied unchanged. Each content entry is converted by its own toModel, and
 * entries that come out as UnknownContent are dropped.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.v4.data.serializer.DashBoardCardDTOSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization uses DashBoardCardDTOSerializer in place of the plugin-generated serializer.
 */
@Serializable(with = DashBoardCardDTOSerializer::class)
data class DashBoardCardDTO(
    val type: String? = null,
    val sort: Int = 0,
    val label: String? = null,
    val labelUrl: String? = null,
    val dynamicTitle: String? = null,
    val hasToolTip: Boolean = false,
    val toolTipTitle: String? = null,
    val toolTipContent: String? = null,
    val toolTipContents: List<String>? = null,
    val toolTipLinkLabel:String? = null,
    val toolTipLinkUrl: String? = null,
    val hasMore: Boolean = false,
    val contents: List<DashBoardContentDTO>,
) : BaseDTO<DashBoardCard> {
    /**
     * Content order is kept. For example, three entries whose middle one maps to UnknownContent
     * give a two-item list, and empty contents give a card with no contents.
     */
    override fun toModel(): DashBoardCard {
        // 지원하지 않는 컨텐츠는 일단 보여지지 않게만 처리
        val response = contents.map { it.toModel() }
            .filterNot { it is UnknownContent }
        return DashBoardCard(
            type = type,
            sort = sort,
            label = label,
            labelUrl = labelUrl,
            dynamicTitle = dynamicTitle,
            hasToolTip = hasToolTip,
            toolTipTitle = toolTipTitle,
            toolTipContent = toolTipContent,
            toolTipContents = toolTipContents,
            toolTipLinkLabel = toolTipLinkLabel,
            toolTipLinkUrl = toolTipLinkUrl,
            hasMore = hasMore,
            contents = response
        )
    }
}
