/*
 * An image view that shows the spinning drawable and runs its animation only while the view is
 * attached to a window and visible. It stops the animation on detach or when the view is set to
 * GONE.
 */
package com.kakao.tv.sis.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

class KTVCircularProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var progressDrawable: KTVCircularProgressDrawable = KTVCircularProgressDrawable()

    init {
        setImageDrawable(progressDrawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) progressDrawable.startAnimation()
    }

    override fun onDetachedFromWindow() {
        progressDrawable.stopAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * INVISIBLE neither stops nor starts the animators, so a running spinner keeps animating while
     * hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) progressDrawable.stopAnimation()
        else if (ViewCompat.isAttachedToWindow(this) && visibility == View.VISIBLE) progressDrawable.startAnimation()
    }
}
