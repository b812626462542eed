package com.kakao.tv.player.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.kakao.tv.player.R

/**
 * @description Video 제목에 어떤 효과가 적용된 제목을 생성할 빌더
 * isFullVod = true 한뷰가 설정 되었다면 제목 앞에 * scale icon 을 붙입니다
 *
 */
class VideoTitleBuilder(
    private val context: Context,
    private val title: String,
    private val isFullVod: Boolean = false,
    private val drawableMargin: Int = 0
) {
    private var fullIconRes = R.drawable.ktv_ic_full_l

    fun fullIcon(@DrawableRes fullIconRes: Int): VideoTitleBuilder {
        this.fullIconRes = fullIconRes
        return this
    }

    fun build(): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        // insert a zero-width space after every character but the last so the title can wrap anywhere
        val spaceAddedTitle = title.replace(".(?!$)".toRegex(), "$0\u200B")
        if (isFullVod) {
            // The leading "*" is a placeholder. The image span over index 0 to 1 draws the icon in
            // its place.
            spannableStringBuilder.append("*$spaceAddedTitle")
            val drawable = ContextCompat.getDrawable(context, fullIconRes)
            val start = 0
            val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            // This throws if the icon resource resolves to no drawable.
            val dynamicCenterImageSpan = DynamicCenterImageSpan(drawable!!, drawableMargin)
            spannableStringBuilder.setSpan(dynamicCenterImageSpan, start, start + 1, flags)
        } else {
            spannableStringBuilder.append(spaceAddedTitle)
        }
        return SpannedString(spannableStringBuilder)
    }
}
