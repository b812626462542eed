/*
 * Shows text with a badge drawable drawn just past the end of its longest line. It switches to a
 * smaller text size when the text would need more than shrinkOverLines lines at its original size.
 * onMeasure first calls applyTextSizeFor, which picks the base or shrink size from a cached
 * base-size line count before the normal measure. setVerified loads or drops the badge, reserves
 * its width as end padding, and requests layout and drawing. onDraw then places the badge from the
 * finished layout.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.kakao.rocket.R
import com.kakao.rocket.util.Metrics

import kotlin.math.max

/**
 * 텍스트 우측 끝 다음에 배지 Drawable을 그리는 [AppCompatTextView].
 *
 * 텍스트가 shrinkOverLines 줄 수를 초과하면 [shrinkTextSizePx]를 적용한다.
 */
class VerifiedBadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        // app:shrinkOverLines 미지정시 적용할 기본값
        private const val DEFAULT_SHRINK_OVER_LINES = 3

        private const val BADGE_SIZE_DP = 16
        private const val BADGE_MARGIN_START_DP = 4
    }

    private val badgeSize = Metrics.toPx(BADGE_SIZE_DP)
    private val badgeMarginStart = Metrics.toPx(BADGE_MARGIN_START_DP)
    /**
     * Captured once from the size in effect at construction; the size changes made by
     * applyTextSizeFor do not alter it.
     */
    private val baseTextSizePx = textSize
    private var shrinkOverLines = DEFAULT_SHRINK_OVER_LINES
    private var badge: Drawable? = null

    private var shrinkTextSizePx = 0f
    /**
     * Starting at -1 forces a cache miss on the first call, since applyTextSizeFor only proceeds
     * with a width above zero.
     */
    private var measuredWidthPx = -1
    private var measuredTextHash = 0
    private var measuredLineCount = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VerifiedBadgeTextView).apply {
            shrinkTextSizePx = getDimension(R.styleable.VerifiedBadgeTextView_shrinkTextSize, 0f)
            shrinkOverLines = getInt(R.styleable.VerifiedBadgeTextView_shrinkOverLines, DEFAULT_SHRINK_OVER_LINES)
            recycle()
        }
    }

    private fun applyTextSizeFor(widthMeasureSpec: Int) {
        if (shrinkTextSizePx <= 0f || baseTextSizePx <= 0f) return
        // paddingEnd includes the badge space from updatePadding, so lines are counted for the
        // width the text really gets; e.g. a spec of 300 with paddings 16 and 36 leaves 248.
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        if (availableWidth <= 0) return
        val text = text ?: return
        if (text.isEmpty()) return

        val target: Float = if (lineCountAtBaseSize(availableWidth) > shrinkOverLines) {
            shrinkTextSizePx
        } else {
            baseTextSizePx
        }

        // Setting the size only on a change avoids a text-size update on every measure.
        if (textSize != target) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, target)
        }
    }

    private fun lineCountAtBaseSize(availableWidth: Int): Int {
        val hash = text.hashCode()
        // The same text hash and width return the stored count without building a layout.
        if (hash == measuredTextHash && availableWidth == measuredWidthPx) return measuredLineCount

        // The paint is copied with the base size so the count reflects unshrunk text, built with
        // the view's own break, hyphenation, spacing and padding settings.
        val basePaint = TextPaint(paint).apply { textSize = baseTextSizePx }
        val source = text!!

        val lineCount = StaticLayout.Builder.obtain(source, 0, source.length, basePaint, availableWidth)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
            .lineCount

        measuredTextHash = hash
        measuredWidthPx = availableWidth
        measuredLineCount = lineCount

        return lineCount
    }

    private fun updatePadding() {
        val endPadding = if (badge != null) (badgeMarginStart + badgeSize) else 0
        setPaddingRelative(paddingStart, paddingTop, endPadding, paddingBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        applyTextSizeFor(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = badge ?: return
        val layout = layout ?: return
        val lastLine = layout.lineCount - 1
        if (lastLine < 0) return

        // 가장 긴 줄의 객체 우측 끝을 기준으로 삼기 위한 코드
        var lastWidth = layout.getLineRight(0)
        for (i in 1..lastLine) {
            lastWidth = max(lastWidth, layout.getLineRight(i))
        }

        // Centres the badge vertically on the whole text block, not on one line.
        val top = paddingTop + (layout.height - badgeSize) / 2f
        canvas.save()
        canvas.translate(paddingStart + lastWidth + badgeMarginStart, top)
        drawable.draw(canvas)
        canvas.restore()
    }

    fun setVerified(verified: Boolean) {
        val target = if (verified) {
            // Bounds are set once at load, and onDraw only translates the canvas, so the badge is
            // always drawn badgeSize square.
            badge ?: ContextCompat.getDrawable(context, R.drawable.badge_default)?.apply {
                setBounds(0, 0, badgeSize, badgeSize)
            }
        } else null
        // Returns early when nothing changes; e.g. a second setVerified(true) reuses the loaded
        // badge and skips relayout.
        if (badge === target) return
        badge = target
        updatePadding()
        requestLayout()
        invalidate()
    }
}
