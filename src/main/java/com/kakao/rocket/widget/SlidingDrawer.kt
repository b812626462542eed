package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A panel that slides down into place (the album list over the picker) and back up out of sight.
 * It starts closed (gone); animateOpen and animateClose slide it by its own height.
 */
class SlidingDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var opened = false

    init {
        visibility = GONE
    }

    fun isOpened(): Boolean = opened

    fun animateOpen() {
        if (opened) return
        opened = true
        animate().cancel()
        visibility = VISIBLE
        translationY = -height.toFloat()
        animate().translationY(0f).setDuration(ANIMATION_DURATION).withEndAction(null).start()
    }

    fun animateClose() {
        if (!opened) return
        opened = false
        animate().cancel()
        animate().translationY(-height.toFloat()).setDuration(ANIMATION_DURATION)
            .withEndAction { if (!opened) visibility = GONE }
            .start()
    }

    private companion object {
        const val ANIMATION_DURATION = 250L
    }
}
