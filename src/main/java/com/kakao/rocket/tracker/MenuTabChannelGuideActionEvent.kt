package com.kakao.rocket.tracker

/**
 * channelState and action are sent exactly as passed in, without checks or mapping.
 */
data class MenuTabChannelGuideActionEvent(
    val profileId: Long,
    val channelState: String,
    val action: String,
) : Action(
    page = MenuTabPage,
    kind = "채널이상_안내_액션_클릭",
    copies = listOf("안내_CTA"),
    click = mapOf(
        "channel_state" to channelState,
        "action" to action,
    ),
    channel = buildChannelProviderMeta(profileId),
)
