/*
 * Builds the alpha-highlight shimmer for skeleton placeholders, sized from the screen. create
 * scales the display width by 1.5 and clamps the result to 1400–2000. It passes that width as the
 * fixed width of an endlessly repeating, auto-starting shimmer.
 */
package com.kakao.rocket.bubble.leverage.view.content.skeleton

import android.animation.ValueAnimator
import android.content.Context
import com.facebook.shimmer.Shimmer
import com.kakao.rocket.util.MetricsUtils

object ShimmerFactory {

    private const val SCREEN_WIDTH_RATIO = 1.5f
    private const val MIN_WIDTH = 1400 // 최소 가로사이즈 제한
    private const val MAX_WIDTH = 2000 // 최대 가로사이즈 제한

    /**
     * Each call returns a new Shimmer with a 750 ms sweep, then a 750 ms pause, restarting
     * forever.
     */
    private fun createColorHighlightShimmer(fixedWidth: Int): Shimmer{
        return Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(0f)
                .setHighlightAlpha(0.7f)
                .setTilt(11.3f)
                .setRepeatDelay(750)
                .setDuration(750)
                .setHeightRatio(1.0f)
                .setFixedWidth(fixedWidth)
                .setRepeatCount(ValueAnimator.INFINITE)
                .setRepeatMode(ValueAnimator.RESTART)
                .setAutoStart(true)
                .setDirection(0)
                .setShape(0)
                .build()
    }

    fun create(context: Context): Shimmer {
        // toInt truncates before the clamp is applied. A 1080-wide display gives 1620, which is
        // kept. A 720-wide display gives 1080, raised to 1400. A 1440-wide display gives 2160,
        // lowered to 2000.
        val width = (MetricsUtils.getDisplayWidth(context) * SCREEN_WIDTH_RATIO)
                .toInt()
                .coerceIn(MIN_WIDTH, MAX_WIDTH)
        return createColorHighlightShimmer(width)
    }

}
