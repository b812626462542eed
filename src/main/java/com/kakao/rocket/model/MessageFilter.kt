/*
 * Holds message search criteria: a toggleable date range, attachment type and status.
 */
package com.kakao.rocket.model

import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus

import org.threeten.bp.ZonedDateTime

data class MessageFilter(
    var isDateEnabled: Boolean = false,
    var from: ZonedDateTime? = null,
    var to: ZonedDateTime? = null,
    var type: MessageAttachType? = null,
    var status: MessageStatus? = null
) : Filter() {

    override fun isChanged(): Boolean {
        // Data-class equality against all defaults means any non-default field counts, even dates
        // while isDateEnabled is false.
        val defaultFilter = MessageFilter()
        return !(this == defaultFilter)
    }
}
