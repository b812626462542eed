/*
 * Binding helpers that fill TextViews: like icons, badge-prefixed text, play-count or paid-status
 * lines, relative times, abbreviated counts and text whose timestamps become clickable. Styled
 * text is built on a SpannableStringBuilder and frozen into a SpannedString; LINK_REGEX finds the
 * clickable times.
 */
package com.kakao.tv.sis.binding

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.widget.DynamicCenterImageSpan
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.original.comment.LinkTimeListener
import com.kakao.tv.sis.style.SisClickableSpan
import com.kakao.tv.sis.utils.ConvertUtils
import com.kakao.tv.tool.format.ShortNumberFormat

/**
 * Matches m:ss or h:mm:ss times with seconds 00 to 59; the lookarounds reject times joined to
 * digits or colons, so "1:23:45:6" yields nothing while "see 12:05" yields "12:05".
 */
private val LINK_REGEX = "(?<!\\d|:)(?:\\d{1,2}:)?(?:[0-5]?\\d):[0-5]\\d(?!:|\\d)".toRegex()

internal fun TextView.bindIsLike(value: Boolean?) = value?.let {
    setCompoundDrawablesWithIntrinsicBounds(if (it) R.drawable.ktv_sis_ic_like_on else R.drawable.ktv_sis_ic_like, 0, 0, 0)
}

internal fun TextView.bindText(value: String, badgeRes: Int?, margin: Float = 0f) {
    text = if (badgeRes == null || badgeRes == 0) {
        value
    } else {
        SpannedString(SpannableStringBuilder().apply {
            // The badge is an image span over one placeholder "*" put before value; margin is
            // truncated by toInt, and the !! throws if badgeRes has no drawable.
            val spanImage = ContextCompat.getDrawable(context, badgeRes)!!
            val imageSpan = DynamicCenterImageSpan(spanImage, margin.toInt())
            val start = length
            append("*")
            setSpan(imageSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(value)
        })
    }
}

internal fun TextView.bindVideoPlayingInfo(model: VideoUiModel?) {
    model ?: return
    // Free videos show the abbreviated view count; paid ones show the pay label, then " • " and
    // the pre-release text in the highlight color only when that text isn't blank.
    val text = if (model.isFree) {
        context.getString(R.string.sis_video_list_item_play_count, ShortNumberFormat.getInstance(context).format(model.viewCount))
    } else {
        SpannedString(SpannableStringBuilder().apply {
            append(context.getString(R.string.sis_pay))
            if (model.preReleaseText.isNotBlank()) {
                append(" • ")

                val highlightColor = ContextCompat.getColor(context, R.color.sis_FBDD0D)
                val colorSpan = ForegroundColorSpan(highlightColor)
                val start = length
                append(model.preReleaseText)
                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        })
    }
    setText(text)
}

internal fun TextView.shortFormDate(
    timestamp: Long?,
) {
    // A null timestamp leaves the current text unchanged.
    if (null != timestamp) {
        val gap = System.currentTimeMillis() - timestamp
        text = ConvertUtils.convertMillisToShortForm(context.resources, gap)
    }
}

internal fun TextView.shortFormText(
    number: Long?,
    zeroRes: Int?,
) = if (number != null) {
    if (number <= 0 && zeroRes != null) {
        setText(context.getString(zeroRes))
    } else {
        setText(ShortNumberFormat.getInstance(context).format(number))
    }
    number
} else {
    null
}

internal fun TextView.timeLinkText(
    s: String?,
    listener: LinkTimeListener?,
) {
    when {
        s.isNullOrBlank() -> {
            // Null or blank input clears and hides the view.
            text = null
            visibility = View.GONE
        }

        else -> {
            visibility = View.VISIBLE
            val spannable: Spannable = SpannableString.valueOf(s)
            LINK_REGEX.findAll(s)
                .forEach {
                    // Regex ranges are inclusive, so last + 1 is the exclusive end; for "at 1:05"
                    // the span covers 3 to 7 and a click passes "1:05" to the listener.
                    spannable.setSpan(
                        SisClickableSpan { listener?.onLinked(it.value) },
                        it.range.first,
                        it.range.last + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            text = spannable
        }
    }
}
