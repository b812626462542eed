/*
 * Turns a serializable calendar-event payload into a NotiContent bubble layout. The layout has a
 * header chosen by event type, a thumbnail title holding the start date and subject, detail rows
 * for time, lunar date and location, and buttons built from the event's button list. convert first
 * checks the payload with isValid and rejects a missing endAt, then parses startAt and endAt
 * against the timeZone field through Formatter. getMessage supplies the header text, and
 * getIndicatorMessage returns it when narrative is true. All visible text comes from string
 * resources looked up through the GlobalApplication instance.
 */
package com.kakao.rocket.bubble.leverage.model.content.calendar

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.OmittedAttachmentException
import com.kakao.rocket.bubble.leverage.model.component.Button
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.Header
import com.kakao.rocket.bubble.leverage.model.component.ItemList
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailTitle
import com.kakao.rocket.bubble.leverage.model.component.TitleDesc
import com.kakao.rocket.bubble.leverage.model.content.NotiContent
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.calendar.CalendarUtils
import com.kakao.rocket.util.calendar.Formatter
import com.kakao.rocket.util.calendar.LunarCal
import com.kakao.rocket.util.calendar.isMidNight
import com.kakao.rocket.util.calendar.shortTime
import com.kakao.rocket.util.calendar.timeMonthDayString
import com.kakao.rocket.util.calendar.toString

import kotlinx.serialization.Serializable

import org.apache.commons.lang3.StringUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Every field is a mutable var with a default, so a deserialized instance may lack any of them;
 * type and alarmMin use -1 as the "not set" value that isValid rejects.
 */
@Serializable
class CalendarContent(
    // 이벤트 ID
    var eId: String? = null,
    // 타입 (1:초대, 2:변경, 3:취소, 4:알림, 5:공유, 6:추가)
    var type: Int = -1,
    // 알람 시간 (분 단위, -1: 없음). type=4 일때만 사용.
    var alarmMin: Int = -1,
    // 아이콘
    var icon: String? = null,
    // 제목
    var subject: String? = null,
    // Event Owner
    var ownerUser: OwnerUser? = null,
    // 타임존
    var timeZone: String? = null,
    // 음력 여부
    var lunar: Boolean = false,
    // 시작 일시
    var startAt: String? = null,
    // 종료 일시
    var endAt: String? = null,
    // 종일 여부
    var allDay: Boolean = false,
    // 반복 설정
    var rrule: String? = null,
    // 장소
    var location: CalendarLocation? = null,
    // 버튼 리스트
    var buttonList: List<CalendarButtonListItem>? = null
) {
    companion object {
        const val TYPE_INVITE = 1   // 초대
        const val TYPE_CHANGE = 2   // 변경
        const val TYPE_CANCEL = 3   // 취소
        const val TYPE_ALARM = 4    // 알림
        const val TYPE_SHARE = 5    // 공유
        const val TYPE_ADD = 6      // 추가
    }

    /**
     * Converts the ISO string to epoch millis in the event's timeZone, then to the utility
     * calendar type, and formats only month and day, so the time of day is dropped.
     */
    private fun getDateStringFromIsoFormat(time: String): String {
        val cal = CalendarUtils.getTimeFromMillis(getTimeMillisFromIsoFormat(time))
        return cal.timeMonthDayString()
    }

    private fun getDateTimeFromIsoFormat(time: String): ZonedDateTime =
        Formatter.getDateTimeFromIsoFormat(time, timeZone)

    /**
     * The lunar result carries only year, month and day, so it is rebuilt as midnight in the
     * device's default zone just to reuse the same month-day formatter as solar dates.
     */
    private fun getLunarDateStringFromIsoFormat(time: String): String {
        val lunarCal = LunarCal()
        val solarDateTime = getDateTimeFromIsoFormat(time)
        val lunarDateTime = lunarCal.toLunar(solarDateTime)
            .let { ZonedDateTime.of(it.year, it.month, it.day, 0, 0, 0, 0, ZoneId.systemDefault()) }
        return lunarDateTime.timeMonthDayString()
    }

    private fun getTimeMillisFromIsoFormat(time: String): Long =
        Formatter.getMillisFromIsoFormat(time, timeZone)

    /**
     * Same parse path as the date helper but formats only the short time of day.
     */
    private fun getTimeStringFromIsoFormat(time: String): String {
        val cal = CalendarUtils.getTimeFromMillis(getTimeMillisFromIsoFormat(time))
        return cal.shortTime()
    }

    @Throws(OmittedAttachmentException::class)
    fun convert(notiContent: NotiContent?): NotiContent {
        // Both end checks run before any parsing, so the later startAt!! and endAt!! rely on this
        // guard and on isValid's blank check of startAt.
        if (!this.isValid() || endAt == null) throw OmittedAttachmentException()

        val context = GlobalApplication.getInstance()
        val headerIndicator = this.getMessage()

        // Title
        val dateStr = getDateStringFromIsoFormat(startAt!!)
        // A blank or null subject falls back to the localized untitled text; otherwise surrounding
        // whitespace is trimmed.
        val titleStr = if (StringUtils.isNotBlank(subject)) subject?.trim() else context.getString(R.string.cal_text_for_untitle)

        // DescItems
        val descItemList = ArrayList<ItemList>()

        var startTime = getDateTimeFromIsoFormat(startAt!!)
        var endTime = getDateTimeFromIsoFormat(endAt!!)
        var tmpEndTime: ZonedDateTime? = null

        // For all-day events one day is subtracted from the end, so an endAt at the start of the
        // following day counts the event as a single day; tmpEndTime keeps this adjusted value for
        // display.
        if (allDay) {
            endTime = endTime.minusDays(1)
            tmpEndTime = endTime
        } else if (endTime.isMidNight) {
            tmpEndTime = endTime
            endTime = endTime.minusMinutes(1)
        } else {
            tmpEndTime = endTime
        }

        // DAYS.between counts whole 24-hour spans, not calendar date changes: 23:00 to 01:00 the
        // next day gives 0 and is shown as a same-day time range, while 09:00 to 10:00 the next
        // day gives 1.
        val date = ChronoUnit.DAYS.between(startTime, endTime).toInt()
        val timeDetailStr = if (date == 0) {
            if (allDay) {
                context.getString(R.string.cal_text_for_all_day)
            } else {
                "${getTimeStringFromIsoFormat(startAt!!)} ~ ${getTimeStringFromIsoFormat(endAt!!)}"
            }
        } else {
            if (allDay) {
                // The adjusted all-day end is written back as a basic ISO string so it can go
                // through the same parse-and-format helper as startAt.
                val endTimeString = tmpEndTime!!.toString("yyyyMMdd'T'HHmmss'Z'")
                "${getDateStringFromIsoFormat(startAt!!)} ~ ${getDateStringFromIsoFormat(endTimeString)}"
            } else {
                "${getTimeStringFromIsoFormat(startAt!!)} ~ ${getDateStringFromIsoFormat(endAt!!)} ${getTimeStringFromIsoFormat(endAt!!)}"
            }
        }

        if (timeDetailStr.isNotEmpty()) {
            val label = context.getString(R.string.cal_text_for_time)
            val titleDesc = TitleDesc(label, timeDetailStr)
            descItemList.add(ItemList(titleDesc))
        }

        // The lunar row follows the same single-day or range split as the time row and uses
        // tmpEndTime for the range end.
        if (this.lunar) {
            val lunarDetailStr = if (date == 0) {
                val label = context.getString(R.string.cal_text_for_lunar_calendar)
                val lunarString = getLunarDateStringFromIsoFormat(startAt!!)
                label to lunarString
            } else {
                val lunarStartDate = getLunarDateStringFromIsoFormat(startAt!!)
                val endTimeString = tmpEndTime!!.toString("yyyyMMdd'T'HHmmss'Z'")
                val lunarEndDate = getLunarDateStringFromIsoFormat(endTimeString)
                val label = context.getString(R.string.cal_text_for_lunar_calendar)
                val str = "$lunarStartDate ~ $lunarEndDate"
                label to str
            }

            val titleDesc = TitleDesc(lunarDetailStr.first, lunarDetailStr.second)
            descItemList.add(ItemList(titleDesc))
        }

        // The location row is added only when a location exists and its name is non-empty.
        if (location != null && StringUtils.isNotEmpty(location!!.name)) {
            val label = context.getString(R.string.cal_text_for_location)
            val locationName = location!!.name
            val titleDesc = TitleDesc(label, locationName)
            descItemList.add(ItemList(titleDesc))
        }

        // ButtonList
        val buttonListItems: MutableList<ButtonListItem> = ArrayList()
        // Button types 1 to 4 map to fixed labels in list order; any other type is skipped by
        // returning from the lambda, which acts like continue.
        buttonList?.forEach {
            val label = when (it.type) {
                1 -> context.getString(R.string.cal_text_for_detail_event)
                2 -> context.getString(R.string.cal_text_for_response)
                3 -> context.getString(R.string.cal_text_for_more_info)
                4 -> context.getString(R.string.cal_text_for_add_event)
                else -> return@forEach // continue
            }
            val button = Button(sendOrReceive = "both", titleParam = label)
            val link = Link(
                lca = it.lca,
                lci = it.lci,
                lcp = it.lcp,
                lcm = it.lcm,
                lpc = it.lpc,
                lmo = it.lmo,
                isLaa = it.isLaa
            )
            buttonListItems.add(ButtonListItem(button, link))
        }

        // The thumbnail count and list are copied from the incoming notiContent; when it is null,
        // the count becomes 0 and the list null.
        val thumbnailCnt = notiContent?.thumbnailCnt ?: 0
        val header = Header(titleDesc = TitleDesc(headerIndicator))
        // The date and the title are joined with a newline, so they render as two lines.
        val thumbnailTitle = ThumbnailTitle(icon = icon, titleParam = "$dateStr\n$titleStr")
        val thumbnailList = notiContent?.thumbnailList
        return NotiContent(
            thumbnailCnt = thumbnailCnt,
            header = header,
            thumbnailTitle = thumbnailTitle,
            thumbnailListParam = thumbnailList,
            itemListParam = descItemList,
            buttonListParam = buttonListItems
        )
    }

    /**
     * In non-narrative mode the text is a type-specific indicator, plus " : " and the trimmed
     * subject when the subject is not blank. An unknown type falls through to the add indicator.
     */
    fun getIndicatorMessage(narrative: Boolean): String {
        if (narrative) return getMessage()

        val context = GlobalApplication.getInstance()
        val subjectStr = if (StringUtils.isNotBlank(subject)) " : " + subject?.trim() else ""
        return when (type) {
            TYPE_INVITE -> context.getString(R.string.cal_text_for_chat_bubble_invite_indicator) + subjectStr
            TYPE_CHANGE -> context.getString(R.string.cal_text_for_chat_bubble_change_indicator) + subjectStr
            TYPE_CANCEL -> context.getString(R.string.cal_text_for_chat_bubble_cancel_indicator) + subjectStr
            TYPE_ALARM -> context.getString(R.string.cal_text_for_chat_bubble_alarm_indicator) + subjectStr
            TYPE_SHARE -> context.getString(R.string.cal_text_for_chat_bubble_share_indicator) + subjectStr
            TYPE_ADD -> context.getString(R.string.cal_text_for_chat_bubble_share_indicator) + subjectStr
            else -> context.getString(R.string.cal_text_for_chat_bubble_add_indicator) + subjectStr
        }
    }

    fun getMessage(): String {
        val context = GlobalApplication.getInstance()
        // An unknown type yields an empty string, which convert then uses as the header text.
        return when (this.type) {
            TYPE_INVITE -> context.getString(R.string.cal_text_for_chat_bubble_invite_header)
            TYPE_CHANGE -> context.getString(R.string.cal_text_for_chat_bubble_change_header)
            TYPE_CANCEL -> context.getString(R.string.cal_text_for_chat_bubble_cancel_header)
            TYPE_ALARM -> when {
                // allday
                this.allDay -> when {
                    alarmMin <= 0 -> context.getString(R.string.cal_text_for_chat_bubble_alarm_today)
                    else -> {
                        // All-day alarm minutes round up to whole days. For example, 1500 gives a
                        // remainder of 60, so 1 day becomes 2 days. The value 10080 is exactly 7
                        // days and shows as 1 week, while 12960 is 9 days and shows as 9 days.
                        val modulo = alarmMin % (60 * 24)
                        var days = alarmMin / (60 * 24)
                        if (modulo > 0) ++days

                        if (days >= 7 && days % 7 == 0) {
                            context.getString(R.string.cal_text_for_chat_bubble_alarm_week, days / 7 /* weeks */)
                        } else {
                            context.getString(R.string.cal_text_for_chat_bubble_alarm_day, days)
                        }
                    }
                }
                // normal
                else -> when {
                    // weeks
                    alarmMin >= 7 * 24 * 60 && alarmMin % (7 * 24 * 60) == 0 -> {
                        // The checks run from the largest unit down, and each unit is used only
                        // when it divides exactly. For example, 20160 gives 2 weeks, 2880 gives 2
                        // days, 120 gives 2 hours and 90 gives 90 minutes. Zero means "now", and
                        // negative values fall to the today text.
                        context.getString(R.string.cal_text_for_chat_bubble_alarm_week, alarmMin / (7 * 24 * 60))
                    }
                    // days
                    alarmMin >= 24 * 60 && alarmMin % (24 * 60) == 0 -> {
                        context.getString(R.string.cal_text_for_chat_bubble_alarm_day, alarmMin / (24 * 60))
                    }
                    // hour
                    alarmMin >= 60 && alarmMin % 60 == 0 -> {
                        context.getString(R.string.cal_text_for_chat_bubble_alarm_hour, alarmMin / 60)
                    }
                    // min
                    alarmMin > 0 -> {
                        context.getString(R.string.cal_text_for_chat_bubble_alarm_min, alarmMin)
                    }
                    // now
                    alarmMin == 0 -> {
                        context.getString(R.string.cal_text_for_chat_bubble_alarm_now)
                    }
                    // default
                    else -> {
                        context.getString(R.string.cal_text_for_chat_bubble_alarm_today)
                    }
                }
            }
            TYPE_SHARE -> context.getString(R.string.cal_text_for_chat_bubble_share_header)
            TYPE_ADD -> context.getString(R.string.cal_text_for_chat_bubble_added_header)
            else -> ""
        }
    }

    fun isValid(): Boolean {
        // Validation stops at the first failing check; an alarm-type event also needs alarmMin
        // set, since getMessage formats it.
        if (type == -1) return false
        if (type == TYPE_ALARM && alarmMin == -1) return false
        if (Strings.isBlankOrNull(startAt)) return false
        if (Strings.isBlankOrNull(subject)) return false
        if (Strings.isBlankOrNull(icon)) return false
        // The return inside run and forEach leaves isValid itself, so one invalid location or
        // button makes the whole payload invalid, and convert rejects it.
        location?.run { if (!valid()) return false }
        buttonList?.forEach {
            if (!it.valid()) return false
        }
        return true
    }
}
