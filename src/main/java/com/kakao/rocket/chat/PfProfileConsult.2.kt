package com.kakao.rocket.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * A null receiver or a null isAiAvailable yields false; AI counts as in use only when the mode is
 * USE and availability is explicitly true.
 */
fun PfProfileConsult?.useAi() = this?.run {
    aiMode == AiMode.USE && isAiAvailable == true
} ?: false

fun PfProfileConsult.isDotGreen(): Boolean = when {
    // The dot needs the consult flag in both branches; a null isChatAvailable does not count as
    // available.
    useAi() && isConsultFlag -> true
    isConsultFlag && isChatAvailable == true -> true
    else -> false
}

/**
 * The checks run in order: chat off wins over AI, and AI wins over missing data.
 */
fun ChatTrustedInfo?.formatSettingDesc(context: Context, consult: PfProfileConsult): String {
    if (!consult.isConsultFlag) return context.getString(R.string.trust_info_desc_chat_off)
    if (consult.useAi()) return context.getString(R.string.trust_info_desc_ai)
    if (!hasValidData()) return context.getString(R.string.trust_info_desc_no_data)

    val time = responseTime ?: 0
    // Both bounds are inclusive. For example, rate 80 with time 3000 passes both checks.
    val rateOk = (responseRate ?: 0) >= 80
    val timeOk = time <= 3000

    return when {
        // Example: rate 85 with time 500 gives the within_10m string, while rate 70 with time 200
        // gives low_rate.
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
            // Capture start before appending, so the gray span covers only the divider.
            val start = length

            append(context.getString(R.string.trust_info_ai_divider))
            // INCLUSIVE_EXCLUSIVE keeps later appends at the end from inheriting the gray color.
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
        return SpannedString(ssb)
    }

    // Only an explicit false shows the closed text, and the setting view skips this check.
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
        // Fast times are colored green and, even in the setting view, get no prefix.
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

fun PfProfileConsult?.aiMode(): AiResponseMode = AiResponseMode.getMode(this?.aiResponseMode)

// The contract lets callers use the receiver as non-null after a successful check.
@OptIn(ExperimentalContracts::class)
private fun ChatTrustedInfo?.hasValidData(): Boolean {
    contract { returns(true) implies (this@hasValidData != null) }
    return this != null &&
            responseRate != null &&
            responseTime != null &&
            responseRate!! >= 0 &&
            responseTime!! >= 0
}
