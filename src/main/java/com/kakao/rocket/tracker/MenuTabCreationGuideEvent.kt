/*
 * Describes a guide CTA click on the menu tab page whose create target is always CHANNEL.
 */
package com.kakao.rocket.tracker

data class MenuTabCreationGuideEvent(
    val sourceMenuId: String?,
) : Action(
    page = MenuTabPage,
    actionName = "생성유도_클릭",
    clickLayers = listOf("안내_CTA"),
    customProps = buildMap {
        /**
         * Without a source menu the key is absent, not null.
         */
        if (sourceMenuId != null)
            put("source_menu_id", sourceMenuId)
        put("create_target", "CHANNEL")
    },
)
