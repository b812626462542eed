/*
 * Holds a calendar event as decoded by kotlinx.serialization and turns it into a PlusNotiContent
 * chat bubble. convert first checks isValid, then parses startAt and endAt in the event's timeZone
 * and adjusts the end for all-day and midnight-ending events. It then builds time, lunar-date and
 * location rows plus action buttons, with getMessage supplying the header. getIndicatorMessage
 * builds a one-line summary from the same type and subject. Every date helper reads the timeZone
 * field, so it must be set before convert runs.
 */
package com.kakao.rocket.bubble.plusleverage.model.content.calendar

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.OmittedAttachmentException
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButton
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusHeader
import com.kakao.rocket.bubble.plusleverage.model.component.PlusItemList
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnailTitle
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTitleDesc
import com.kakao.rocket.bubble.plusleverage.model.content.PlusNotiContent
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.calendar.CalendarUtils
import com.kakao.rocket.util.calendar.Formatter
import com.kakao.rocket.util.calendar.LunarCal
import com.kakao.rocket.util.calendar.isMidNight
import com.kakao.rocket.util.calendar.shortTime
import com.kakao.rocket.util.calendar.timeMonthDayString
import com.kakao.rocket.util.calendar.toString
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.apache.commons.lang3.StringUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

@Serializable
class PlusCalendarContent(
        var eId: String? = null,
        var type: Int = -1,
        var alarmMin: Int = -1,
        var icon: String? = null,
        var subject: String? = null,
        var ownerUser: PlusOwnerUser? = null,
        var timeZone: String? = null,
        var lunar: Boolean = false,
        var startAt: String? = null,
        var endAt: String? = null,
        var allDay: Boolean = false,
        var rrule: String? = null,
        var location: PlusCalendarLocation? = null,
        @Transient val buttonListParam: List<PlusCalendarButtonListItem>? = null
) {
    var buttonList: List<PlusCalendarButtonListItem>? = buttonListParam

    /**
     * Values of type, used by getMessage and getIndicatorMessage.
     */
    companion object {
        const val TYPE_INVITE    = 1
        const val TYPE_CHANGE    = 2
        const val TYPE_CANCEL    = 3
        const val TYPE_ALARM     = 4
        const val TYPE_SHARE     = 5
        const val TYPE_ADD       = 6
    }

    /**
     * Rejects an unset type, an alarm without alarmMin, and a blank startAt, subject or icon. A
     * location or button that is present must pass its own valid(); a null location or null
     * buttonList passes. endAt is not checked here.
     */
    fun isValid(): Boolean {
        return  !(type == -1 ||
                (type == TYPE_ALARM && alarmMin == -1) ||
                Strings.isBlankOrNull(startAt) ||
                Strings.isBlankOrNull(subject) ||
                Strings.isBlankOrNull(icon) ||
                (location?.valid() == false) ||
                buttonList?.any { !it.valid() } == true)
    }

    @Throws(OmittedAttachmentException::class)
    fun convert(notiContent: PlusNotiContent?) : PlusNotiContent {
        if (isValid()) {
            val bubbleTtlTitle       = getMessage()
            val application          = GlobalApplication.getInstance()
            val date                 = getDateStringFromIsoFormat(startAt!!)
            // isValid has already rejected a blank subject, so on this path the trimmed subject
            // becomes the thumbnail's second line.
            val time                 = if (StringUtils.isNotBlank(subject)) subject?.trim() else application.getString(R.string.cal_text_for_untitle)
            val itemList             = ArrayList<PlusItemList>()
            val start                = getDateTimeFromIsoFormat(startAt!!)
            // endAt can be null even after isValid passes, so a missing end throws here.
            var end                  = getDateTimeFromIsoFormat(endAt ?: throw OmittedAttachmentException())
            val originEnd: ZonedDateTime
            // An all-day end is moved back one day, so an event on the 5th whose end is the 6th is
            // treated as ending on the 5th. When isMidNight holds for a timed end, only the
            // compared end moves back a minute, and originEnd keeps the real instant.
            when {
                allDay -> { end = end.minusDays(1); originEnd = end }
                end.isMidNight -> { originEnd = end; end = originEnd.minusMinutes(1) }
                else -> { originEnd = end }
            }
            // DAYS.between counts whole elapsed days, not calendar dates. For example, 23:00 on
            // the 5th to 01:00 on the 6th gives 0, so the event is shown as a same-day range.
            val isSameDay: Boolean = ChronoUnit.DAYS.between(start, end).toInt() == 0

            var timeStr = ""
            if (isSameDay) {
                if (allDay) {
                    timeStr = application.getString(R.string.cal_text_for_all_day)
                } else {
                    // Uses the raw endAt rather than the minute-adjusted end, so a midnight end
                    // still shows its own time.
                    timeStr = "${getTimeStringFromIsoFormat(startAt!!)} ~ ${getTimeStringFromIsoFormat(endAt!!)}"
                }
            } else if (allDay) {
                // Formats the already-shifted last day in the compact pattern that
                // getDateStringFromIsoFormat parses, so the range ends on the last day inclusive.
                val allDayEnd = originEnd.toString("yyyyMMdd'T'HHmmss'Z'")
                val allDayStart = getDateStringFromIsoFormat(startAt!!)
                timeStr = "$allDayStart ~ ${getDateStringFromIsoFormat(allDayEnd)}"
            } else {
                // A multi-day timed event shows only the start time, then the end date and end
                // time; this local end shadows the ZonedDateTime above.
                val end = getDateStringFromIsoFormat(endAt!!)
                timeStr = "${getTimeStringFromIsoFormat(startAt!!)} ~ $end ${getTimeStringFromIsoFormat(endAt!!)}"
            }

            if (timeStr.isNotEmpty()) {
                val timeItem = PlusTitleDesc(application.getString(R.string.cal_text_for_time), timeStr)
                itemList.add(PlusItemList(timeItem))
            }

            if (lunar) {
                if (isSameDay) {
                    // For a same-day event the lunar row shows a single converted start date.
                    val lunarItem = PlusTitleDesc(application.getString(R.string.cal_text_for_lunar_calendar), getLunarDateStringFromIsoFormat(startAt!!))
                    itemList.add(PlusItemList(lunarItem))
                } else {
                    // The lunar range ends at originEnd, so an all-day event ends on its last day,
                    // not the day after.
                    val lunarStr = "${getLunarDateStringFromIsoFormat(startAt!!)} ~ ${getLunarDateStringFromIsoFormat(originEnd.toString("yyyyMMdd'T'HHmmss'Z'"))}"
                    val lunarTimeItem = PlusTitleDesc(application.getString(R.string.cal_text_for_lunar_calendar), lunarStr)
                    itemList.add(PlusItemList(lunarTimeItem))
                }
            }
            // A local copy of the mutable property lets the null check smart-cast.
            val location = location
            if (location != null && StringUtils.isNotEmpty(location.name)) {
                val locationItem = PlusTitleDesc(application.getString(R.string.cal_text_for_location), location.name)
                itemList.add(PlusItemList(locationItem))
            }
            // This local list shadows the property, so the property has to be read through
            // this.buttonList.
            val buttonList: MutableList<PlusButtonListItem> = ArrayList<PlusButtonListItem>()
            this.buttonList?.forEach {
                // Button types 1 to 4 pick a label; any other type skips that button through
                // return@forEach.
                val resId = when (it.type) {
                    1 -> R.string.cal_text_for_detail_event
                    2 -> R.string.cal_text_for_response
                    3 -> R.string.cal_text_for_more_info
                    4 -> R.string.cal_text_for_add_event
                    else -> { return@forEach }
                }
                buttonList.add(PlusButtonListItem(
                        PlusButton("both", null, null, null, application.getString(resId), null),
                        PlusLink(it.lca, it.lci, it.lcp, it.lcm, it.lpc, it.lmo, null, null, it.isLaa, null, null, null)
                ))
            }

            // The header title comes from getMessage, and the thumbnail pairs the icon with the
            // date and subject lines. thumbnailCnt falls back to 0, and the thumbnailList is
            // carried over from the incoming notiContent when one is given.
            return PlusNotiContent(notiContent?.thumbnailCnt ?: 0, PlusHeader(
                    null,
                    null,
                    PlusTitleDesc(bubbleTtlTitle),
                    null,
                    null,
                    null
            ), PlusThumbnailTitle(
                    icon,
                    "$date\n$time"
            ), null, 0, notiContent?.thumbnailList , itemList, buttonList)
        }
        // Reached only when isValid fails.
        throw OmittedAttachmentException()
    }

    /**
     * Converts to epoch millis in timeZone, then formats only the clock time.
     */
    private fun getTimeStringFromIsoFormat(str: String) : String {
        return CalendarUtils.getTimeFromMillis(getTimeMillisFromIsoFormat(str)).shortTime()
    }

    /**
     * All parsing goes through Formatter with this object's timeZone.
     */
    private fun getDateTimeFromIsoFormat(str: String) : ZonedDateTime {
        return Formatter.getDateTimeFromIsoFormat(str, timeZone)
    }

    private fun getTimeMillisFromIsoFormat(str: String) : Long {
        return Formatter.getMillisFromIsoFormat(str, timeZone)
    }

    private fun getDateStringFromIsoFormat(str: String) : String {
        return CalendarUtils.getTimeFromMillis(getTimeMillisFromIsoFormat(str)).timeMonthDayString()
    }

    /**
     * Converts the solar date to a lunar year, month and day. These are wrapped in a midnight
     * ZonedDateTime in the system zone only so the same month/day formatter can render them.
     */
    private fun getLunarDateStringFromIsoFormat(str: String) : String {
        val cal = LunarCal()
        val lunar = cal.toLunar(getDateTimeFromIsoFormat(str))
        return ZonedDateTime.of(lunar.year, lunar.month, lunar.day, 0, 0 ,0, 0, ZoneId.systemDefault()).timeMonthDayString()
    }

    /**
     * Returns the bubble header for type, or an empty string for an unknown type.
     */
    fun getMessage(): String {
        var title = ""
        val application = GlobalApplication.getInstance()
        when(type) {
            TYPE_INVITE -> title = application.getString(R.string.cal_text_for_chat_bubble_invite_header)
            TYPE_CHANGE -> title = application.getString(R.string.cal_text_for_chat_bubble_change_header)
            TYPE_CANCEL -> title = application.getString(R.string.cal_text_for_chat_bubble_cancel_header)
            TYPE_ALARM  -> {
                val alarmValue = alarmMin
                // An all-day alarm rounds up to whole days and switches to weeks on exact
                // multiples of seven. For example, 1500 min leaves a remainder of 60, giving 1 day
                // rounded up to 2 days; 10080 min gives 7 days, shown as 1 week. Zero or less
                // shows the today text.
                title = if (allDay) {
                    if (alarmValue <= 0) {
                        application.getString(R.string.cal_text_for_chat_bubble_alarm_today)
                    } else {
                        val remainder = alarmValue % 1440
                        var days = alarmValue / 1440
                        if (remainder > 0) days++
                        if (days >= 7 && days % 7 == 0) {
                            application.getString(R.string.cal_text_for_chat_bubble_alarm_week, days / 7)
                        } else {
                            application.getString(R.string.cal_text_for_chat_bubble_alarm_day, days)
                        }
                    }
                } else {
                    // A timed alarm uses the largest unit that divides alarmMin exactly. For
                    // example, 2880 gives 2 days, 120 gives 2 hours, and 90 stays 90 minutes. 0
                    // shows the now text, and a negative value shows the today text.
                    if (alarmValue >= 10080 && alarmValue % 10080 == 0) { //week
                        application.getString(R.string.cal_text_for_chat_bubble_alarm_week, alarmValue / 10080)
                    } else if (alarmValue >= 1440 && alarmValue % 1440 == 0) { //day
                        application.getString(R.string.cal_text_for_chat_bubble_alarm_day, alarmValue / 1440)
                    } else if (alarmValue >= 60 && alarmValue % 60 == 0) { //hour
                        application.getString(R.string.cal_text_for_chat_bubble_alarm_hour, alarmValue / 60)
                    } else if (alarmValue > 0) { //min
                        application.getString(R.string.cal_text_for_chat_bubble_alarm_min, alarmValue)
                    } else if (alarmValue == 0) { //now
                        application.getString(R.string.cal_text_for_chat_bubble_alarm_now)
                    } else {
                        application.getString(R.string.cal_text_for_chat_bubble_alarm_today)
                    }
                }
            }
            TYPE_SHARE  -> title = application.getString(R.string.cal_text_for_chat_bubble_share_header)
            TYPE_ADD    -> title = application.getString(R.string.cal_text_for_chat_bubble_added_header)
        }
        return title
    }

    /**
     * With narrative set this returns the header. Otherwise it returns the type's indicator text
     * followed by " : subject" when the subject is non-blank.
     */
    fun getIndicatorMessage(narrative: Boolean) : String {
        if (narrative) return getMessage()
        var title = ""
        val newMeetingAlert = if (StringUtils.isNotBlank(subject)) " : ${subject?.trim()}" else ""
        val application = GlobalApplication.getInstance()
        when(type) {
            TYPE_INVITE -> title = application.getString(R.string.cal_text_for_chat_bubble_invite_indicator) + newMeetingAlert
            TYPE_CHANGE -> title = application.getString(R.string.cal_text_for_chat_bubble_change_indicator) + newMeetingAlert
            TYPE_CANCEL -> title = application.getString(R.string.cal_text_for_chat_bubble_cancel_indicator) + newMeetingAlert
            TYPE_ALARM  -> title = application.getString(R.string.cal_text_for_chat_bubble_alarm_indicator) + newMeetingAlert
            TYPE_SHARE  -> title = application.getString(R.string.cal_text_for_chat_bubble_share_indicator) + newMeetingAlert
            // TYPE_ADD uses the share indicator text, and any other type falls through to the add
            // indicator text.
            TYPE_ADD    -> title = application.getString(R.string.cal_text_for_chat_bubble_share_indicator) + newMeetingAlert
            else -> title = application.getString(R.string.cal_text_for_chat_bubble_add_indicator) + newMeetingAlert
        }
        return title

    }
}
