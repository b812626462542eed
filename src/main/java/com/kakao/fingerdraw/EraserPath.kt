/*
 * A uniform stroke whose paint uses the CLEAR transfer mode, so drawing it wipes pixels to
 * transparent. While the path already has content, each new point also moves any attached
 * PointerMarker to that position, outlined but unfilled and sized by the pen width.
 */
package com.kakao.fingerdraw

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class EraserPath(penSize: Int) : UniformPath(ERASER_COLOR, penSize) {
    companion object {
        const val ERASER_COLOR = Color.TRANSPARENT
    }

    init {
        paint.apply {
            alpha = 0
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    var marker: PointerMarker? = null

    override fun add(x: Float, y: Float, scale: Float) {
        if (!isEmpty()) {
            marker?.set(x, y, penSize, false)
        }

        super.add(x, y, scale)
    }

    fun addPointerMarker(marker: PointerMarker) {
        this.marker = marker
    }
}
