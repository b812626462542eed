package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Null or blank arguments are dropped rather than sent as empty values.
 */
data class DashBoardTabAiRecommendCardClickEvent(
    val profileId: String,
    val segment: String?,
    val toolType: String?,
    val message: String?,
) : Action(
    page = DashBoardPage,
    actionName = "AI추천카드_클릭",
    eventMeta = Meta.Builder().channelProviderId(profileId).providerType("채널").build(),
    customProps = buildMap {
        /**
         * For example, segment " " and toolType "x" give {tool_type=x}.
         */
        segment?.takeIf { it.isNotBlank() }?.let {
            put("segment", it)
        }
        toolType?.takeIf { it.isNotBlank() }?.let {
            put("tool_type", it)
        }
        message?.takeIf { it.isNotBlank() }?.let {
            put("message", it)
        }
    }
)
