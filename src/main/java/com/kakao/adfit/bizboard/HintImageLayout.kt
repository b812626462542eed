/*
 * Shows a hint image pinned to the bottom-end corner of a frame and scales it with the frame's
 * exact height. Setting hintImageResId loads the drawable and requests a layout. onMeasure then
 * sizes the image from an 88.5 by 37 shape relative to an 82 base height. startHintAnimation and
 * stopHintAnimation act only when the current drawable is Animatable.
 */
package com.kakao.adfit.bizboard

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.kakao.adfit.ads.R
import kotlin.math.roundToInt

internal class HintImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * -1 means no image. Each assignment clears or reloads the drawable and then requests a
     * layout, even when the value is unchanged.
     */
    var hintImageResId: Int = -1
        set(value) {
            field = value
            applyHintImage()
            requestLayout()
        }

    var hintImageType: Int = 0

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        contentDescription = resources.getText(R.string.adfit_talk_bizboard_expand_ad)
    }

    /**
     * The image starts at 0x0 and only gets a real size in onMeasure when the height is exact.
     */
    init {
        addView(
            imageView,
            LayoutParams(
                0, 0,
                Gravity.BOTTOM or Gravity.END
            )
        )
    }

    private fun applyHintImage() {
        if (hintImageResId == -1) {
            imageView.setImageDrawable(null)
            return
        }
        imageView.setImageResource(hintImageResId)
    }

    /**
     * Does nothing if the drawable is not Animatable or is already running. repeatCount is applied
     * only when the drawable is an AnimatedImageDrawable.
     */
    fun startHintAnimation(repeatCount: Int = 0) {
        if (imageView.drawable is Animatable) {
            val animatable = imageView.drawable as Animatable
            if (!animatable.isRunning) {
                if (imageView.drawable is AnimatedImageDrawable) {
                    (imageView.drawable as AnimatedImageDrawable).repeatCount = repeatCount
                }
                (animatable).start()
            }
        }
    }

    fun stopHintAnimation() {
        if (imageView.drawable is Animatable) {
            val animatable = imageView.drawable as Animatable
            if (animatable.isRunning) {
                animatable.stop()
                // After stopping, the drawable is set again from hintImageResId, so the view shows
                // a freshly loaded copy of the image.
                applyHintImage()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            if (heightSize > 0) {
                // For example, an exact height of 164px gives a factor of 2, so the image becomes
                // 177x74px. With a non-exact or zero height, the previous size is kept.
                val scaleFactor = heightSize / BASE_HEIGHT

                imageView.updateLayoutParams {
                    width = (IMAGE_WIDTH * scaleFactor).roundToInt()
                    height = (IMAGE_HEIGHT * scaleFactor).roundToInt()
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    internal companion object {
        private const val IMAGE_WIDTH = 88.5f
        private const val IMAGE_HEIGHT = 37f
        private const val BASE_HEIGHT = 82f
    }
}
