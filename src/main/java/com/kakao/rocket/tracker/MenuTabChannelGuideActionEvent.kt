/*
 * Describes a guide CTA click on the menu tab page, carrying channel state, the chosen action and
 * profile-derived channel provider metadata.
 */
package com.kakao.rocket.tracker

data class MenuTabChannelGuideActionEvent(
    val profileId: Long,
    val channelState: String,
    val action: String,
) : Action(
    page = MenuTabPage,
    actionName = "채널이상_안내_액션_클릭",
    clickLayers = listOf("안내_CTA"),
    customProps = mapOf(
        "channel_state" to channelState,
        "action" to action,
    ),
    eventMeta = buildChannelProviderMeta(profileId),
)
