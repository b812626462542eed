package com.kakao.rocket.model

import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.util.calendar.getMillis
import com.kakao.rocket.util.calendar.resetHour
import com.kakao.rocket.util.calendar.setToEndOfDay
import org.threeten.bp.ZonedDateTime

/**
 * The chat room list's filter: status, label, assignee, date range and the star toggle. The
 * initial filter shows rooms in progress with nothing else set.
 */
data class ChatRoomFilter(
    var isDateEnabled: Boolean = false,
    var from: ZonedDateTime? = null,
    var to: ZonedDateTime? = null,
    var status: ChatRoomStatus? = null,
    var labelId: Long? = null,
    var labelName: String? = null,
    var assigneeId: Long? = null,
    var assigneeName: String? = null,
    var isStarred: Boolean? = null
) : Filter() {

    override fun isChanged(): Boolean = this != ChatRoomFilter()

    val isInitial: Boolean
        get() = this == initialFilter

    /**
     * Whether the filter bar shows as active: anything set besides the star toggle, which has a
     * chip of its own.
     */
    val isOn: Boolean
        get() = copy(isStarred = null) != initialFilter

    /**
     * The server query of this filter. Dates count only while isDateEnabled and cover whole
     * days; a filter with no status asks for rooms in progress.
     */
    val chatSearchQuery: ChatSearchQuery
        get() = ChatSearchQuery(
            labels = labelId?.let { listOf(it) },
            assignee = assigneeId,
            from = if (isDateEnabled) from?.resetHour()?.getMillis() else null,
            to = if (isDateEnabled) to?.setToEndOfDay()?.getMillis() else null,
            isStarred = isStarred,
            status = (status ?: ChatRoomStatus.Progress).status
        )

    companion object {
        /**
         * A new instance on each read, so changing one never changes the baseline.
         */
        val initialFilter: ChatRoomFilter
            get() = ChatRoomFilter(status = ChatRoomStatus.Progress)
    }
}
