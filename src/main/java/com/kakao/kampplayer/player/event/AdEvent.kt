package com.kakao.kampplayer.player.event

/**
 * Player's ad event specifications. type = 8
 *
 * @property eventName Name of event
 */
enum class AdEvent(override val eventName: String) : PlayerEvent {
    AdStarted("AD_STARTED"),
    AdCanceled("AD_CANCELED"),
    AdFinished("AD_FINISHED");

    /**
     * Category 8 applies to all three ad events, and toString prints eventName.
     */
    override val type = 8

    override fun toString(): String {
        return eventName
    }
}
