/*
 * Builds styled text for TextViews from decorator lists, and colors whole strings. The decorator
 * list is walked in order: text, link and unknown types are appended unchanged, and each sticker
 * becomes a fixed placeholder message tinted gray. The builder is then frozen into an immutable
 * SpannedString.
 */
package com.kakao.rocket.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.Decorator
import com.kakao.rocket.model.DecoratorType
import org.apache.commons.lang3.StringUtils

object DecoratorUtils {
    /**
     * This is a var, so callers can replace the sticker placeholder text, and the change applies
     * only to later calls.
     */
    var EMOTICON_REPLACE_MSG = "이모티콘이 포함된 댓글은 카카오톡 모바일앱에서 확인할 수 있습니다."

    @JvmStatic
    fun getDecoratedTextForTextView(decorators: List<Decorator?>?): CharSequence {
        if (decorators.isNullOrEmpty()) return ""
        val builder = SpannableStringBuilder()
        // Null decorators and empty values are skipped entirely, so they add no text and no line
        // break.
        decorators.forEachIndexed { index, decorator ->
            if (decorator == null || StringUtils.isEmpty(decorator.value)) {
                return@forEachIndexed
            }
            if (null == decorator.value) {
                builder.append(decorator.value)
                return@forEachIndexed
            }
            val value = decorator.value
            when (decorator.type) {
                DecoratorType.TEXT -> builder.append(value)
                DecoratorType.STICKER -> {
                    // A sticker starts a new line unless its index is 0, even when the items
                    // before it were skipped.
                    if (index != 0) {
                        builder.append("\n")
                    }
                    // The span starts at the current length so that only the placeholder is
                    // tinted. EXCLUSIVE_EXCLUSIVE keeps text appended afterwards uncolored.
                    val start: Int = builder.toString().length
                    builder.append(EMOTICON_REPLACE_MSG)
                    builder.setSpan(
                        ForegroundColorSpan(GlobalApplication.instance.getColor(R.color.dayonly_gray570s)),
                        start,
                        builder.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                DecoratorType.LINK -> builder.append(value)
                else -> {
                    builder.append(value)
                }
            }
        }
        return SpannedString(builder)
    }


    fun getColorSpannableString(context: Context, text: String, colorId: Int): SpannableString {

        val ss = SpannableString(text)

        // A flag of 0 is used for the span over the full text, and colorId must be a color
        // resource.
        ss.setSpan(
            ForegroundColorSpan(
                context.getColor(colorId)
            ), 0, ss.length, 0
        )
        return ss
    }
}
