package com.kakao.kampplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.kakao.kampplayer.R

import kotlin.math.abs

/**
 * Frame that sizes itself to the video's aspect ratio inside the space it is given, following the
 * resize mode (PlayerView.RESIZE_MODE_*): FIT shrinks one side, FIXED_WIDTH and FIXED_HEIGHT keep
 * that side, FILL ignores the ratio, ZOOM grows one side so the frame covers the space.
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var videoAspectRatio = 0f
    private var resizeMode = PlayerView.RESIZE_MODE_FIT

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, 0, 0).apply {
                try {
                    resizeMode = getInt(R.styleable.AspectRatioFrameLayout_resize_mode, PlayerView.RESIZE_MODE_FIT)
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setAspectRatio(widthHeightRatio: Float) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio
            requestLayout()
        }
    }

    fun setResizeMode(resizeMode: Int) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode
            requestLayout()
        }
    }

    fun getResizeMode(): Int = resizeMode

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoAspectRatio <= 0) {
            // Aspect ratio not set.
            return
        }

        var width = measuredWidth
        var height = measuredHeight
        if (width == 0 || height == 0) return
        val viewAspectRatio = width.toFloat() / height
        val aspectDeformation = videoAspectRatio / viewAspectRatio - 1
        if (abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            return
        }

        when (resizeMode) {
            PlayerView.RESIZE_MODE_FIXED_WIDTH -> height = (width / videoAspectRatio).toInt()
            PlayerView.RESIZE_MODE_FIXED_HEIGHT -> width = (height * videoAspectRatio).toInt()
            PlayerView.RESIZE_MODE_ZOOM ->
                if (aspectDeformation > 0) width = (height * videoAspectRatio).toInt()
                else height = (width / videoAspectRatio).toInt()
            PlayerView.RESIZE_MODE_FIT ->
                if (aspectDeformation > 0) height = (width / videoAspectRatio).toInt()
                else width = (height * videoAspectRatio).toInt()
            PlayerView.RESIZE_MODE_FILL -> return
            else -> return
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
    }

    private companion object {
        /**
         * Below this deformation the frame keeps the size it was given (as media3's frame does).
         */
        const val MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f
    }
}
