/*
 * Builds the dashboard explore-area swipe action, with the id sent as channel provider meta.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardExploreSwipeEvent(val id: String, val category: String?, val sectionTitle: String?) :
    Action(
        page = DashBoardPage,
        actionName = "탐색_스와이프",
        customProps = buildMap {
            /**
             * A null category or section title leaves its key out, so both null gives an empty
             * map.
             */
            category?.let { this["category"] = it }
            sectionTitle?.let { this["section_title"] = it }
        },
        clickLayers = listOf("탐색_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
    )
