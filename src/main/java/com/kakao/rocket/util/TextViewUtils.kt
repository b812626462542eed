/*
 * TextView helpers that rebuild the shown text as spanned text: bold on or off, a colored, bold or
 * clickable substring, and typeface style changes. The clickable variants also install
 * LinkMovementMethod, without which a ClickableSpan never receives taps. Color arguments are
 * resource ids, resolved through the view's context.
 */
package com.kakao.rocket.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kakao.rocket.R

/**
 * When flag is true, the whole current text is wrapped in one bold span; length is 0 because the
 * builder starts empty. When false, the typeface is reset to normal or italic, and only spans
 * whose style is exactly BOLD are removed, so BOLD_ITALIC spans stay.
 */
fun TextView.setBold(flag: Boolean) {
    val spannableStringBuilder = SpannableStringBuilder()
    if (flag) {
        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        val length = spannableStringBuilder.length
        spannableStringBuilder.append(this.text)
        spannableStringBuilder.setSpan(boldStyleSpan, length, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        this.setTypeface(null, if (typeface != null && typeface.isItalic) Typeface.ITALIC else Typeface.NORMAL)

        spannableStringBuilder.append(this.text)
        val styleSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, StyleSpan::class.java)
        for (styleSpan in styleSpans) {
            if (styleSpan.style == Typeface.BOLD) {
                spannableStringBuilder.removeSpan(styleSpan)
            }
        }
    }

    this.text = SpannedString(spannableStringBuilder)
}

fun TextView.setHighlightColor(fullStr: String, pointStr: String, pointColor: Int) {
    val span = SpannableString(fullStr)

    // pointStr must occur in fullStr, because a miss yields startIndex -1, which setSpan rejects.
    // Only the first occurrence is colored.
    val startIndex = span.indexOf(pointStr)
    val endIndex = startIndex + pointStr.length
    span.setSpan(ForegroundColorSpan(this.context.getColor(pointColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.text = span
}

fun TextView.setLink(fullStr: String, pointStr: String, pointColor: Int, onClick: () -> Unit) {
    val span = SpannableString(fullStr)

    // Unlike setHighlightColor, the link goes on the last occurrence of pointStr.
    val startIndex = span.lastIndexOf(pointStr)
    val endIndex = startIndex + pointStr.length
    span.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
            ds.color = context.getColor(pointColor)
        }
    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.text = span
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setSpannableStringWithLink(
    fullText: String?,
    linkText: String?,
    linkAction: (() -> Unit)? = null,
    isUnderline: Boolean = false,
    isBold: Boolean = false,
    linkColor: Int = R.color.store_link_text,
) {
    if (fullText.isNullOrEmpty()) return

    // U+200B is inserted after each character of both texts, as preventAutoLineBreak does, so the
    // link is searched for in the expanded text. Example: "ab" with link "b" becomes a, ZWSP, b,
    // ZWSP, and the link b, ZWSP spans 2 to 4.
    val preventAutoLineBreakText = buildString(fullText.length * 2) {
        for (i in 0 until fullText.length) {
            this.append(fullText[i])
            this.append("\u200B")
        }
    }
    val spannable = SpannableString(preventAutoLineBreakText)

    // A blank link text still shows the expanded text, just without spans. A null or empty
    // fullText returned earlier, leaving the view's text untouched.
    if (linkText.isNullOrBlank()) {
        this.text = spannable
        return
    }

    val preventAutoLineBreakLinkText = buildString(linkText.length * 2) {
        for (i in 0 until linkText.length) {
            this.append(linkText[i])
            this.append("\u200B")
        }
    }


    val startIdx = preventAutoLineBreakText.indexOf(preventAutoLineBreakLinkText)
    val endIdx = startIdx + preventAutoLineBreakLinkText.length

    spannable.setSpan(
        object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, linkColor)
                ds.isUnderlineText = isUnderline
            }

            override fun onClick(widget: View) {
                linkAction?.invoke()
            }
        }, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    if (isBold) {
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIdx,
            endIdx,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without linkAction the link is only styled; no movement method is installed here, so it does
    // not react to taps.
    if (linkAction != null) {
        this.isClickable = true
        this.movementMethod = LinkMovementMethod.getInstance()
    }

    this.text = spannable
}

fun TextView.setTextWithBold(fullStr: String, pointStr: String) {
    val span = SpannableString(fullStr)

    val startIndex = span.indexOf(pointStr)
    val endIndex = startIndex + pointStr.length
    span.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.text = span
}


/**
 * Typeface.create derives a variant of the current typeface with the given style, for example
 * Typeface.ITALIC.
 */
fun TextView.updateTypeface(style : Int) {
    this.typeface = Typeface.create(this.typeface, style)
}
