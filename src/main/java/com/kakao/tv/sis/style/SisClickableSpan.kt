package com.kakao.tv.sis.style

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link span that runs [onClick] when tapped; it keeps the text's own colour and draws no underline.
 */
internal class SisClickableSpan(
    private val onClick: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
