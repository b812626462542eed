/*
 * Image view that starts its drawable's frame animation when attached to a window and stops it
 * when detached.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class KTVAnimationImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr) {

    private fun getImageDrawable(): AnimationDrawable? {
        val drawable = drawable
        // Null for any other drawable or none, which turns both lifecycle calls into no-ops.
        return if (drawable is AnimationDrawable) drawable else null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only a drawable already set at attach time is started.
        getImageDrawable()?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        getImageDrawable()?.stop()
    }
}
