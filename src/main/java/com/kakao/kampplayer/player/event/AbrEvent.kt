/*
 * Defines Abr player events of type 10; each subclass carries logger data, and toString returns
 * its fixed event name.
 */
package com.kakao.kampplayer.player.event

import com.kakao.kampplayer.logger.abr.snowpeak.EventAbrLog
import com.kakao.kampplayer.logger.abr.snowpeak.PeriodAbrLog

sealed class AbrEvent(override val eventName: String) : PlayerEvent {
    override val type = 10

    override fun toString(): String {
        return eventName
    }

    /**
     * Equality compares the whole logs list.
     */
    data class BufferDepleted(val logs: List<EventAbrLog>) : AbrEvent("BUFFER_DEPLETED")
    data class LogUpdated(val log: PeriodAbrLog) : AbrEvent("LOG_UPDATED")
}
