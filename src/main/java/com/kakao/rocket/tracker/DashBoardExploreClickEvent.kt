/*
 * Click action on DashBoardPage whose meta is built directly from the string id with a fixed
 * provider type; profileId here is only a custom prop.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardExploreClickEvent(
    val id: String,
    val category: String?,
    val sectionTitle: String?,
    val profileId: String?,
    val channelName: String?
) : Action(
    page = DashBoardPage,
    actionName = "탐색_클릭",
    clickLayers = listOf("탐색_영역"),
    customProps = buildMap {
        /**
         * Each null field is skipped, so the map holds only present keys, and all-null input gives
         * an empty map.
         */
        category?.also { put("category", it) }
        sectionTitle?.also { put("section_title", it) }
        profileId?.also { put("profileid", it) }
        channelName?.also { put("channelname", it) }
    },
    eventMeta = Meta.Builder().channelProviderId(id)
        .providerType("채널")
        .build()
)
