/*
 * Describes the menu tab guide being shown, with channel state and channel provider metadata built
 * from the profile id.
 */
package com.kakao.rocket.tracker

data class MenuTabChannelGuideShowEvent(
    val profileId: Long,
    val channelState: String,
    val menuId: String?,
) : Action(
    page = MenuTabPage,
    actionName = "채널이상_안내_노출",
    eventMeta = buildChannelProviderMeta(profileId),
    customProps = buildMap {
        put("channel_state", channelState)
        /**
         * With no menu id the key is left out, not stored as null, so every map value stays a
         * String.
         */
        if (menuId != null) put("menu_id", menuId)
    },
)
