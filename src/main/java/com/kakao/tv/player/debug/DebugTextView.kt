/*
 * Paints a filled rectangle in the ktv_c_CC000000 color behind each laid-out line of text, then
 * draws the text itself on top.
 */
package com.kakao.tv.player.debug

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.kakao.tv.player.R

class DebugTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun draw(canvas: Canvas) {
        // Until a layout exists, nothing is drawn, not even the text.
        if (layout == null) return
        val lineCount = layout.lineCount
        val rect = Rect()
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.ktv_c_CC000000)
        for (i in 0 until lineCount) {
            rect.top = layout.getLineTop(i)
            rect.left = layout.getLineLeft(i).toInt()
            rect.right = layout.getLineRight(i).toInt()
            // Every line but the last drops the extra line spacing from its bottom, so
            // neighbouring rectangles stay separated by that gap.
            rect.bottom = layout.getLineBottom(i) - if (i + 1 == lineCount) 0 else layout.spacingAdd.toInt()
            canvas.drawRect(rect, paint)
        }

        // Runs after the rectangles so the text is painted over them.
        super.draw(canvas)
    }
}
