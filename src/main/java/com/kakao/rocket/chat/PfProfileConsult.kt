/*
 * Holds a profile's consult settings, decoded by kotlinx.serialization from snake_case keys and
 * also Java-serializable, and derives display values from them. Weekdays live in weekFlags as a
 * seven-character binary string, Monday in the leftmost digit and Sunday in the rightmost, and are
 * read back through weekFlagsAsInt and the DayOfWeekMask masks. startAt and endAt are four-digit
 * HHmm strings, with "0000" in both meaning all day. getAiMode feeds useAi and isDotGreen, and the
 * ChatTrustedInfo extensions check the consult flag and AI use before they look at response time
 * and rate to pick a string resource or colored text.
 */
package com.kakao.rocket.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.util.StringUtils
import java.util.Calendar
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Every property has a default, so keys missing from the payload decode to 0, false, null, an
 * empty string or an empty list. The Boolean? AI fields keep null apart from false, which
 * getAiMode depends on.
 */
@Serializable
data class PfProfileConsult(
    @SerialName("profile_id")
    val profileId: Long = 0,

    @SerialName("bizchat_flag")
    val isBizchatFlag: Boolean = false, // 상담톡 사용 여부

    @SerialName("consult_flag")
    @JvmField
    var isConsultFlag: Boolean = false, // 도움톡 프로필 여부

    @SerialName("week_flags")
    var weekFlags: String? = null,

    @SerialName("start_at")
    var startAt: String? = null,

    @SerialName("end_at")
    var endAt: String? = null,

    @SerialName("rejection_message")
    val rejectionMessage: String = "",

    @SerialName("non_friend_message_flag")
    val nonFriendMessageFlag: Boolean = false,

    @SerialName("non_friend_message")
    val nonFriendMessage: String = "",

    @SerialName("week_timetable")
    val weekTimeTable: List<ConsultTimeRow> = emptyList(),

    @SerialName("ai_flag")
    val aiFlag: Boolean? = null, // 응답 사용 여부

    @SerialName("ai_agreement")
    val aiAgreement: Boolean? = null, // AI정책 동의 여부 (false면 미동의 상태)

    @SerialName("ai_response_mode")
    val aiResponseMode: String? = null, // AI 응답 모드

    @SerialName("is_ai_available")
    val isAiAvailable: Boolean? = null, // AI 사용 가능 여부

    @SerialName("is_chat_available")
    val isChatAvailable: Boolean? = null, // 톡 사용 가능 여부
    
    @SerialName("chat_trusted_info")
    val chatTrustedInfo: ChatTrustedInfo? = null, // 채팅 신뢰 정보

    // 0 when the profile has no consult.
    @SerialName("consult_id")
    val consultId: Long = 0,

    @SerialName("chat_session_ended")
    var chatSessionEnded: Boolean = false,

    @SerialName("chat_session_end_date")
    var chatSessionEndDate: Long = 0
) : java.io.Serializable {

    // A null aiAgreement gives NONE whatever aiFlag holds. Only an agreement of true lets aiFlag
    // decide: true gives USE, false gives DISUSE and null falls back to NONE.
    fun getAiMode(): AiMode {
        return if (aiAgreement == null) {
            AiMode.NONE
        } else if (aiAgreement == false) {
            AiMode.NEED_AGREE
        } else if (aiFlag == true) {
            AiMode.USE
        } else if (aiFlag == false) {
            AiMode.DISUSE
        } else {
            AiMode.NONE
        }
    }

    // Each mask sets one bit of a seven-bit value, Monday 64 down to Sunday 1, matching the digit
    // order of weekFlags; all is 127, every day set.
    enum class DayOfWeekMask(val mask: Int, val weekString: String) {
        all(Integer.parseInt("1111111", 2), "월, 화, 수, 목, 금, 토, 일"),
        mon(Integer.parseInt("1000000", 2), "월"),
        the(Integer.parseInt("0100000", 2), "화"),
        wed(Integer.parseInt("0010000", 2), "수"),
        thu(Integer.parseInt("0001000", 2), "목"),
        fri(Integer.parseInt("0000100", 2), "금"),
        sat(Integer.parseInt("0000010", 2), "토"),
        sun(Integer.parseInt("0000001", 2), "일");
    }

    // Turns the int into binary digits, reads those digits as a decimal number and zero-pads it to
    // seven places. For example, 5 gives "101", then 101, then "0000101", which marks only
    // Saturday and Sunday.
    fun setWeekFlags(weekFlag: Int) {
        this.weekFlags = String.format("%07d", Integer.toBinaryString(weekFlag).toInt())
    }

    // A null weekFlags counts as "0", no days set. "1000001" parses to 65.
    val weekFlagsAsInt: Int
        get() {
            val flag = weekFlags ?: "0"
            return Integer.parseInt(flag, 2)
        }

    private fun doDayOfWeek(): WeekOfDay? {
        val dayOfWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        return when (dayOfWeek) {
            Calendar.MONDAY -> WeekOfDay.MON
            Calendar.TUESDAY -> WeekOfDay.TUE
            Calendar.WEDNESDAY -> WeekOfDay.WED
            Calendar.THURSDAY -> WeekOfDay.THU
            Calendar.FRIDAY -> WeekOfDay.FRI
            Calendar.SATURDAY -> WeekOfDay.SAT
            Calendar.SUNDAY -> WeekOfDay.SUN
            else -> {
                // never reached
                null
            }
        }
    }

    // Example: weekFlags "1000001" with startAt "0930" and endAt "1800" gives the Monday and
    // Sunday weekStrings in parentheses joined by a comma, then "(09:30~18:00)".
    val chatPossibleTime: String
        // 서버 응답에 저장되어 있지 않지만 사용 가능한(필요할) 로직 함수
        get() {
            val builder = StringBuilder()
            builder.append("(")
            var countWeek = 0
            for (d in DayOfWeekMask.values()) {
                // all overlaps every single-day mask, so it is skipped to keep each day from being
                // listed twice.
                if (d == DayOfWeekMask.all) {
                    continue
                }
                if (weekFlagsAsInt and d.mask == d.mask) {
                    if (countWeek > 0) {
                        builder.append(",")
                    }
                    builder.append(d.weekString)
                    countWeek++
                }
            }
            builder.append(")")
            // Outside the all-day case, startAt and endAt must be non-null and at least four
            // characters long, or the !! and substring calls throw.
            if (!is24Hours) {
                builder.append("(")
                // startTime
                var hour = startAt!!.substring(0, 2)
                var min = startAt!!.substring(2, 4)
                builder.append("$hour:$min")
                builder.append("~")
                // endTime
                hour = endAt!!.substring(0, 2)
                min = endAt!!.substring(2, 4)
                builder.append("$hour:$min")
                builder.append(")")
            }
            return builder.toString()
        }

    // setStartAtAsInt(9, 5) stores "0905", the same HHmm form that the getters and
    // chatPossibleTime read back.
    fun setStartAtAsInt(hour: Int, min: Int) {
        startAt = String.format("%02d%02d", hour, min)
    }

    // Returns [hour, minute], for example "0930" gives [9, 30].
    val startAtAsInt: IntArray
        get() {
            val date = IntArray(2)
            try {
                var hour = startAt!!.substring(0, 2)
                date[0] = Integer.parseInt(hour)
                var min = startAt!!.substring(2, 4)
                date[1] = Integer.parseInt(min)
            } catch (ex: NumberFormatException) {
                // The fallback start time is 9:00.
                date[0] = 9
                date[1] = 0
            }
            return date
        }

    // A null startAt becomes an empty string, which refinedDate turns into "".
    fun refinedStartAt(): String = refinedDate(startAt ?: "")

    fun setEndAtAsInt(hour: Int, min: Int) {
        endAt = String.format("%02d%02d", hour, min)
    }

    val endAtAsInt: IntArray
        get() {
            val date = IntArray(2)
            try {
                var hour = endAt!!.substring(0, 2)
                date[0] = Integer.parseInt(hour)
                var min = endAt!!.substring(2, 4)
                date[1] = Integer.parseInt(min)
            } catch (ex: NumberFormatException) {
                // The fallback end time is 18:00.
                date[0] = 18
                date[1] = 0
            }
            return date
        }

    fun refinedEndAt(): String = refinedDate(endAt ?: "")

    fun hasCustomImpossibleMessage() = !StringUtils.isBlank(rejectionMessage)

    // True only when both fields are exactly "0000". A null in either one gives false.
    val is24Hours: Boolean
        get() = "0000" == startAt && "0000" == endAt

    // An empty timetable gives false. Otherwise it is true only when every row has the same
    // startAt and endAt as the first row.
    val isSingleTimeOption: Boolean
        get() {
            val firstTimeSlot = weekTimeTable.firstOrNull() ?: return false
            for (weekTime in weekTimeTable) {
                if (firstTimeSlot.startAt != weekTime.startAt || firstTimeSlot.endAt != weekTime.endAt) {
                    return false
                }
            }
            return true
        }

    // An empty timetable passes the row check, so the result then depends only on the weekday
    // flags.
    fun isEveryTimeAvailable(): Boolean {
        val anyTimeIsNot24Hours = weekTimeTable.any { !it.is24Hours }

        if (anyTimeIsNot24Hours) {
            return false
        }

        // Every day must be set, so weekFlags must be "1111111", which is 127.
        return weekFlagsAsInt == DayOfWeekMask.all.mask
    }

    companion object {
        /**
         * A fixed id keeps Java-serialized instances readable as long as it stays unchanged.
         */
        private const val serialVersionUID = -4392662245852907587L
        /**
         * These constants hold the same values as the DayOfWeekMask entries and are exposed as
         * statics to Java callers.
         */
        @JvmStatic
        val DAY_ALL_MASK = "1111111".toInt(2)
        @JvmStatic
        val DAY_MON_MASK = "1000000".toInt(2)
        @JvmStatic
        val DAY_THE_MASK = "0100000".toInt(2)
        @JvmStatic
        val DAY_WED_MASK = "0010000".toInt(2)
        @JvmStatic
        val DAY_THU_MASK = "0001000".toInt(2)
        @JvmStatic
        val DAY_FRI_MASK = "0000100".toInt(2)
        @JvmStatic
        val DAY_SAT_MASK = "0000010".toInt(2)
        @JvmStatic
        val DAY_SUN_MASK = "0000001".toInt(2)

        /**
         * Same check as isSingleTimeOption, applied to any list: empty gives false.
         */
        fun isSameAllOfStartAndEndTime(weekTimeTable: List<ConsultTimeRow>): Boolean {
            val firstTimeSlot = weekTimeTable.firstOrNull() ?: return false
            for (weekTime in weekTimeTable) {
                if (firstTimeSlot.startAt != weekTime.startAt || firstTimeSlot.endAt != weekTime.endAt) {
                    return false
                }
            }
            return true
        }

        /**
         * "0930" becomes "09:30". Any length other than four gives "".
         */
        fun refinedDate(dateAt: String): String {
            return if (dateAt.length == 4) {
                val refinedStart = dateAt.substring(0, 2) + ":" + dateAt.substring(2, 4)
                refinedStart
            } else {
                ""
            }
        }

        /**
         * "a h:mm" prints an AM/PM marker before an unpadded 12-hour hour, so 13:05 prints as 1:05
         * after the marker. The marker text follows the default locale.
         */
        fun toOperationTimeFormat(operationTime: ZonedDateTime): String {
            return operationTime.format(DateTimeFormatter.ofPattern("a h:mm"))
        }

        fun toTimeFormat(time: String): String {
            // Only four-character inputs are formatted. Any other length gives "".
            if (time.length != 4) return ""
            // A non-numeric part reads as 0, so "ab30" is treated as 00:30. An hour above 23 or a
            // minute above 59 makes LocalTime.of throw.
            val hour = (time.substring(0, 2)).toIntOrNull() ?: 0
            val minute = (time.substring(2, 4)).toIntOrNull() ?: 0
            // Both creating and formatting use the same zone, so the printed time is the input
            // time unchanged. Today's date only fills the required date fields.
            val operationTime =
                ZonedDateTime.of(
                    LocalDateTime.of(
                        LocalDate.now(),
                        LocalTime.of(hour, minute)
                    ),
                    ZoneId.of("UTC")
                )

            return toOperationTimeFormat(operationTime)
        }
    }
}

/**
 * A null receiver gives false. Otherwise AI counts as in use only when the mode is USE and
 * isAiAvailable is exactly true.
 */
fun PfProfileConsult?.useAi() = this?.run {
    getAiMode() == AiMode.USE && isAiAvailable == true
} ?: false

/**
 * Both cases require isConsultFlag. A null isChatAvailable does not turn the dot green.
 */
fun PfProfileConsult.isDotGreen(): Boolean = when {
    useAi() && isConsultFlag -> true
    isConsultFlag && isChatAvailable == true -> true
    else -> false
}

/**
 * Checks run in order: consult off, AI in use, then missing or negative data, before any response
 * numbers are read. Both bounds below are inclusive. For example, rate 90 with time 450 gives the
 * within_10m text, and rate 70 with time 200 gives the low_rate text.
 */
fun ChatTrustedInfo?.formatSettingDesc(context: Context, consult: PfProfileConsult): String {
    if (!consult.isConsultFlag) return context.getString(R.string.trust_info_desc_chat_off)
    if (consult.useAi()) return context.getString(R.string.trust_info_desc_ai)
    if (!hasValidData()) return context.getString(R.string.trust_info_desc_no_data)

    val time = responseTime ?: 0
    val rateOk = (responseRate ?: 0) >= 80
    val timeOk = time <= 3000

    return when {
        rateOk && timeOk -> when {
            time <= 300 -> context.getString(R.string.trust_info_desc_fast)
            time <= 600 -> context.getString(R.string.trust_info_desc_within_10m)
            time <= 1200 -> context.getString(R.string.trust_info_desc_within_20m)
            else -> context.getString(R.string.trust_info_desc_under_1h)
        }
        rateOk -> context.getString(R.string.trust_info_desc_slow_time)
        timeOk -> context.getString(R.string.trust_info_desc_low_rate)
        else -> context.getString(R.string.trust_info_desc_both_poor)
    }
}

/**
 * Plain String results are returned where no styling is needed, and SpannedString where spans or a
 * conditional prefix are added. isSettingView adds the response prefix and keeps the AI view and
 * the chat-closed case from short-circuiting.
 */
fun ChatTrustedInfo?.formatResponseSummary(context: Context, consult: PfProfileConsult, isSettingView: Boolean = false): CharSequence {
    if (!consult.isConsultFlag) {
        return context.getString(if (isSettingView) R.string.trust_info_none_chat_setting else R.string.trust_info_none_chat)
    }

    if (consult.useAi()) {
        if (!isSettingView) {
            return context.getString(R.string.trust_info_use_ai)
        }

        val ssb = SpannableStringBuilder().apply {
            append(context.getString(R.string.trust_info_use_ai))

            val textColor = ContextCompat.getColor(context, R.color.dayonly_gray400s)
            val foregroundSpan = ForegroundColorSpan(textColor)
            val start = length

            append(context.getString(R.string.trust_info_ai_divider))
            // With INCLUSIVE_EXCLUSIVE, text appended after the divider falls outside the gray
            // span, so only the divider is gray.
            setSpan(foregroundSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            if (hasValidData()) {
                append(context.getString(R.string.trust_info_response_prefix))
                append(formatResponseTime(context))
                append(" · ")
                append(formatResponseRate(context))
            } else {
                append(context.getString(R.string.trust_info_response_prefix))
                append(context.getString(R.string.trust_info_response_none))
            }
        }
        // Copies the builder into an immutable spanned text, keeping the spans.
        return SpannedString(ssb)
    }

    // This check comes after the AI branch, so AI use takes precedence over a closed chat.
    if (!isSettingView && consult.isChatAvailable == false) {
        return context.getString(R.string.trust_info_chat_closed)
    }

    if (!hasValidData()) {
        return SpannableStringBuilder().apply {
            if (isSettingView) {
                append(context.getString(R.string.trust_info_response_prefix))
            }
            append(context.getString(R.string.trust_info_response_none))
        }.let { SpannedString(it) }
    }

    val time = responseTime ?: 0
    val displayTimeStr = formatResponseTime(context)
    val ssb = SpannableStringBuilder().apply {
        // A time of 300 or less is shown in green and without the prefix, even in the setting
        // view.
        if (time <= 300) {
            val textColor = ContextCompat.getColor(context, R.color.dayonly_green600s)
            val foregroundSpan = ForegroundColorSpan(textColor)
            val start = length
            append(displayTimeStr)
            setSpan(foregroundSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            if (isSettingView) {
                append(context.getString(R.string.trust_info_response_prefix))
            }
            append(displayTimeStr)
        }

        append(" · ")
        append(formatResponseRate(context))
    }

    return SpannedString(ssb)
}

/**
 * A null receiver passes null to AiResponseMode.getMode.
 */
fun PfProfileConsult?.aiMode(): AiResponseMode = AiResponseMode.getMode(this?.aiResponseMode)

// The contract lets callers use the receiver as non-null after a successful check.
@OptIn(ExperimentalContracts::class)
private fun ChatTrustedInfo?.hasValidData(): Boolean {
    contract { returns(true) implies (this@hasValidData != null) }
    // Zero counts as valid data; only null or negative rate or time fails.
    return this != null &&
            responseRate != null &&
            responseTime != null &&
            responseRate!! >= 0 &&
            responseTime!! >= 0
}
