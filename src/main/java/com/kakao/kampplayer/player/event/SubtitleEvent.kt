/*
 * Defines subtitle events with category code 9, reporting either the available languages or the
 * current cues.
 */
package com.kakao.kampplayer.player.event

import com.kakao.kampplayer.player.text.Cue

abstract class SubtitleEvent private constructor(override val eventName: String) : PlayerEvent {

    // Event category code for subtitle events
    override val type: Int = 9

    override fun toString(): String = eventName

    /**
     * Its eventName is LANGUAGES_AVAILABLE, which differs from the class name.
     */
    data class LanguagesUpdated(val languages: List<String>) : SubtitleEvent("LANGUAGES_AVAILABLE")
    data class CuesUpdated(val cues: List<Cue>) : SubtitleEvent("CUES_UPDATED")
}
