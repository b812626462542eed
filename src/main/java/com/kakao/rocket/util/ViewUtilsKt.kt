/*
 * Collects view helpers: click listeners that drop repeated taps, gradient backgrounds, keyword
 * highlighting in a TextView, a top-anchored message popup and a lifecycle-bound toast. The tap
 * filter keeps one process-wide last accepted time and view hash, so every caller of isGentleClick
 * shares one throttle window. Keyword display runs in two passes: setSearchKeyword first lays out
 * measuring text, then on the next layout change works out where to cut the message, and
 * getSearchKeywordSpannableString with subMessage builds the trimmed, colored text. Work that
 * needs the view's size waits for a one-shot layout listener when that size is not yet known.
 */
package com.kakao.rocket.util

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.log.Logger

import java.text.Normalizer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

/**
 * Drops a second tap on this same view within 300 ms of its last accepted tap; the tap is recorded
 * even when the listener is null, because isGentleClick runs first.
 */
fun View.setOnGentleClickListener(onClickListener: ((View) -> Unit)?) {
    setOnClickListener {
        if (isGentleClick(viewHashCode = hashCode())) {
            onClickListener?.invoke(this)
        }
    }
}

/**
 * Same filter, but with a caller-chosen window in milliseconds.
 */
fun View.setOnGentleClickListener(interval: Long, onClickListener: ((View) -> Unit)?) {
    setOnClickListener {
        if (isGentleClick(interval, hashCode())) {
            onClickListener?.invoke(this)
        }
    }
}

/**
 * A positive direction asks about content below, so this is false once the list is at its end.
 */
fun RecyclerView.canScrollToBottom() = canScrollVertically(1)

/**
 * A negative direction asks about content above, so this is false at the top.
 */
fun RecyclerView.canScrollToTop() = canScrollVertically(-1)

/**
 * Paints a linear gradient over the full height (vertical) or width (horizontal). If colors and
 * position differ in length, or building the drawable fails, defaultRes is applied when given;
 * otherwise the background is left as it was.
 */
fun View.setBackgroundGradationDrawable(
    colors: IntArray,
    position: FloatArray,
    isVertical: Boolean = true,
    defaultRes: Int? = null
) {
    // Size is usable only after layout with no relayout pending; drawing earlier would use a zero
    // or stale width or height.
    if (isLaidOut && !isLayoutRequested) {
        // The gradient runs from (0,0) to (0, height) when vertical or to (width, 0) when
        // horizontal; a 300 px tall view gives a line from (0,0) to (0,300).
        val x = if (isVertical) 0f else this.width.toFloat()
        val y = if (isVertical) this.height.toFloat() else 0f
        runCatching {
            // A length mismatch throws here, is caught by runCatching and sends control to the
            // fallback below.
            require(colors.size == position.size)

            ShapeDrawable(RectShape()).apply {
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    x,
                    y,
                    colors,
                    position,
                    Shader.TileMode.CLAMP
                )
                background = this
            }
        }.onFailure {
            if (defaultRes != null) {
                background = ResourcesCompat.getDrawable(resources, defaultRes, null)
            }
        }
    } else {
        // Removes itself before doing anything, so the background is built once per call and not
        // again on later relayouts.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                val x = if (isVertical) 0f else this@setBackgroundGradationDrawable.width.toFloat()
                val y = if (isVertical) this@setBackgroundGradationDrawable.height.toFloat() else 0f
                runCatching {
                    require(colors.size == position.size)

                    background = ShapeDrawable(RectShape()).apply {
                        paint.shader = LinearGradient(
                            0f,
                            0f,
                            x,
                            y,
                            colors,
                            position,
                            Shader.TileMode.CLAMP
                        )
                    }
                }.onFailure {
                    if (defaultRes != null) {
                        background = ResourcesCompat.getDrawable(resources, defaultRes, null)
                    }
                }
            }
        })
    }
}

fun TextView.setSearchKeyword(
    message: String,
    searchKeyword: String,
    isMatchParent: Boolean = true,
    foregroundColor: Int = ContextCompat.getColor(GlobalApplication.getInstance(), R.color.dayonly_blue500s)
) {
    var lineMaxTextCount: Int? = null
    // Placeholder text used to measure how many characters fit on one line
    text = if (isMatchParent) {
        "ㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁㅁ"
    } else {
        // Without the measuring text the real message is laid out, and its own ellipsis point
        // drives the cut.
        message
    }

    maxLines = maxLines
    // End ellipsizing is what lets getEllipsisStart report where visible text stops on the last
    // line.
    ellipsize = TextUtils.TruncateAt.END

    // Newlines become spaces so the message is one run, and NFC composes characters before the
    // keyword is searched.
    val replaceMessage = Normalizer.normalize(message.replace("\n", " "), Normalizer.Form.NFC)

    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            layout?.let { l ->
                if (isMatchParent) {
                    // Characters on the first line times (maxLines - 1), e.g. 20 per line and
                    // maxLines 3 gives 40; subMessage uses this to move the cut further back.
                    lineMaxTextCount = (l.getLineEnd(0) - l.getLineStart(0)) * (maxLines - 1)
                }
                // Offset within the last line where the ellipsis begins, 0 when nothing is cut or
                // the call throws; the name shadows the layout property.
                val layout = runCatching {
                    l.getEllipsisStart(lineCount - 1)
                }.getOrDefault(0)

                // A missing keyword gives -1, which leaves the range below empty and the cut at 0.
                val index = StringUtils.indexOfIgnoreCase(replaceMessage, searchKeyword)
                // Cuts only when something is ellipsized and the match lies at or past that point.
                // Example: ellipsis at 20, keyword length 4, match at 50: (20 - 4) shr 1 = 8, so
                // the cut starts at 42, placing the match near mid-view; min caps it at index + 1,
                // max keeps it non-negative.
                val subStringStartIndex = if (layout in 1..index) {
                    maxOf(0, minOf(index + 1, index - ((layout - searchKeyword.length) shr 1)))
                } else {
                    0
                }
                text = getSearchKeywordSpannableString(
                    message = replaceMessage,
                    searchKeyword = searchKeyword,
                    subStringStartIndex = subStringStartIndex,
                    foregroundColor = foregroundColor,
                    lineMaxTextCount = lineMaxTextCount
                )
            }
        }
    })
}

fun showPopupWindow(
    parents: View,
    strResId: Int,
    yOffset: Int,
    bgResId: Int? = null,
    isCancelable: Boolean = true,
    dismissTimeMillis: Long = 0L,
    isVisibleConfirmBtn: Boolean = false,
    startEndMarginDp: Int = 40
) {
    // If the display is 1080 px and Metrics.toPx(80) gives 220, the popup is 860 px wide.
    val displayWidth = MetricsUtils.getDisplayWidth()
    val windowWidth = displayWidth - Metrics.toPx(startEndMarginDp * 2)
    // The view passed here is replaced by the inflated layout before showing, and the width is
    // overwritten next.
    val popUpWindow = PopupWindow(parents, MATCH_PARENT, WRAP_CONTENT, false)
    popUpWindow.width = windowWidth
    val popUpWindowView = LayoutInflater.from(parents.context)
        .inflate(R.layout.message_sender_custom_popup_layout, null)
    val tvContent = popUpWindowView.findViewById<TextView>(R.id.popup_message)
    tvContent.setText(strResId)
    // A custom background also switches the text to white.
    bgResId?.let {
        popUpWindowView.setBackgroundResource(it)
        tvContent.setTextColor(Color.WHITE)
    }

    // With a confirm button only that button dismisses; without it, the button and its divider are
    // hidden and a tap anywhere on the popup dismisses it.
    if (isVisibleConfirmBtn) {
        popUpWindowView.findViewById<View>(R.id.button_upper_line).visibility = VISIBLE
        popUpWindowView.findViewById<View>(R.id.confirm_btn).apply {
            visibility = VISIBLE
            isFocusable = true
            onClick {
                popUpWindow.dismiss()
            }
        }
    } else {
        popUpWindowView.findViewById<View>(R.id.confirm_btn).visibility = GONE
        popUpWindowView.findViewById<View>(R.id.button_upper_line).visibility = GONE
        popUpWindowView.apply {
            isFocusable = true
            onClick {
                popUpWindow.dismiss()
            }
        }
    }

    popUpWindow.contentView = popUpWindowView
    // isCancelable decides whether the popup handles touches outside its bounds.
    popUpWindow.isOutsideTouchable = isCancelable
    popUpWindow.showAtLocation(
        parents,
        Gravity.TOP,
        0,
        yOffset + Metrics.toPx(5)
    )

    // Zero or negative keeps the popup until tapped; the isShowing check skips a popup already
    // closed.
    if (dismissTimeMillis > 0L) {
        popUpWindowView.postDelayed({
            if (popUpWindow.isShowing) {
                popUpWindow.dismiss()
            }
        }, dismissTimeMillis)
    }
}

/** Receiver form of [showToast]. */
@JvmName("showToastOn")
fun View.showToast(textRes: Int, duration: Int = Toast.LENGTH_SHORT) = showToast(this, textRes, duration)

/**
 * Shows the toast on the main dispatcher in the view's lifecycle scope; with no lifecycle owner
 * found, nothing is shown.
 */
fun showToast(view: View, textRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    view.apply {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            Toast.makeText(context, textRes, duration).show()
        }
    }
}

/**
 * Shared by every gentle-click check, so an accepted tap on one view resets the window for all.
 */
private var lastGentleClickTime = 0L
private var lastGentleClickHash: Int? = null
private const val GENTLE_CLICK_INTERVAL = 300L

// Returns false when the same view hash is clicked again within the interval
fun isGentleClick(interval: Long = GENTLE_CLICK_INTERVAL, viewHashCode: Int? = null) : Boolean {
    val clickTime = System.currentTimeMillis()
    val elapsedTime = clickTime - lastGentleClickTime

    // Example: last accepted tap at 1000 ms on hash 42, interval 300; a tap at 1200 on hash 42 is
    // rejected, at 1350 or on another hash it is accepted.
    val isGentleClick = elapsedTime in 1..<interval && (viewHashCode == lastGentleClickHash)

    // Rejected taps leave the state untouched, so the window counts from the last accepted tap.
    if (isGentleClick) return false

    lastGentleClickHash = viewHashCode

    lastGentleClickTime = clickTime

    return true
}

/**
 * Passes a null hash, which matches only when the last accepted check also had none.
 */
fun isGentleClick(): Boolean = isGentleClick(GENTLE_CLICK_INTERVAL)

/**
 * Trims the message via subMessage, colors every non-overlapping match, then prefixes "…" when the
 * front was cut.
 */
private fun getSearchKeywordSpannableString(
    message: String,
    searchKeyword: String,
    subStringStartIndex: Int,
    foregroundColor: Int,
    lineMaxTextCount: Int?
): CharSequence {
    val (startIndex, subMessage) = subMessage(message, subStringStartIndex, lineMaxTextCount)
    var spannable = SpannableStringBuilder(subMessage)

    // A blank keyword returns the trimmed text with no color and no "…" prefix.
    if (searchKeyword.isBlank()) {
        return spannable
    }

    val fromIndex = StringUtils.indexOfIgnoreCase(subMessage, searchKeyword)

    if (fromIndex > -1) {
        val lastFromIndex = StringUtils.lastIndexOfIgnoreCase(subMessage, searchKeyword)
        var start = fromIndex

        while (start > -1 && start <= lastFromIndex) {
            val span = object : CharacterStyle() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = foregroundColor
                }
            }

            runCatching {
                spannable.setSpan(span, start, start + searchKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.onFailure { Logger.e("[SearchChatLogViewHolder] getSearchKeywordSpannableString : $it") }

            if (start >= lastFromIndex) {
                break
            }
            // The next search starts after the current match, so overlaps are skipped: in "aaa"
            // with "aa" only 0..2 is colored.
            start =
                StringUtils.indexOfIgnoreCase(subMessage.toString(), searchKeyword, start + searchKeyword.length)
        }
    }

    // Mark that the beginning of the message was cut off
    if (startIndex > 0) {
        // SpannableStringBuilder shifts existing spans on insert, so the colored ranges still
        // cover their matches.
        spannable = spannable.insert(0, "…")
    }

    return spannable
}

/**
 * Returns the index the cut was based on and the text to show from one code point before it.
 */
private fun subMessage(message: String, startIndex: Int, lineMaxTextCount: Int?): Pair<Int, String> {
    val decomposedMessage = Normalizer.normalize(message, Normalizer.Form.NFC)
    return runCatching {
        if (startIndex < 1) {
            startIndex to decomposedMessage
        } else {
            // Example: startIndex 42 with lineMaxTextCount 40 gives 2, so the text is shown from
            // index 1 and 2 is returned.
            val modifyStartIndex = if (lineMaxTextCount != null && lineMaxTextCount < startIndex) {
                startIndex - lineMaxTextCount
            } else {
                startIndex
            }
            val offsetStartIndex = decomposedMessage.offsetByCodePoints(modifyStartIndex, -1)
            modifyStartIndex to decomposedMessage.substring(offsetStartIndex)
        }
    }.onFailure {
        Logger.e("[SearchChatLogViewHolder] subString : $it")
    }.getOrDefault(startIndex to decomposedMessage)
}
