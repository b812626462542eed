/*
 * Wraps a timed metadata entry, an id and a value with an optional description, under category
 * code 7.
 */
package com.kakao.kampplayer.player.event

sealed class MetadataEvent(override val eventName: String): PlayerEvent {
    data class TimedMetadataLoaded(
        val id: String,
        val value: String,
        val desc: String?
    ): MetadataEvent(eventName = "TIMED_METADATA_LOADED")
    override val type: Int = 7

    override fun toString() = eventName
}
