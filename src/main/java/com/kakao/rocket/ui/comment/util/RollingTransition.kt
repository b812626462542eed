package com.kakao.rocket.ui.comment.util

import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Class responsible for Rolling effects
 */
interface RollingTransition {
    /**
     * p runs from 0 to 1 and lineH is the line height. Negative dy moves up; 0 is the resting
     * position.
     */
    fun forOldSeg(progress: Float, lineH: Float): RollingTransform
    fun forNewSeg(progress: Float, lineH: Float): RollingTransform
    val charWaveDirectionLeftToRight: Boolean get() = true

    /**
     * Slide up vertically
     * New value slides from bottom to top
     * Old value slides up out of view
     */
    object UpVerticalSlide : RollingTransition {
        override fun forOldSeg(p: Float, h: Float) =
            RollingTransform(dy = -h * p)       // 기존 값(위로 p×h 이동)
        override fun forNewSeg(p: Float, h: Float) =
            RollingTransform(dy = h * (1f - p)) // 새 값(h → 0)
    }

    /**
     * Slide down vertically
     * New value slides from top to bottom
     * Old value slides down out of view
     */
    object DownVerticalSlide : RollingTransition {
        override fun forOldSeg(p: Float, h: Float) =
            RollingTransform(dy = h * p)        // 기존 값(아래로 p×h)
        override fun forNewSeg(p: Float, h: Float) =
            RollingTransform(dy = -h * (1f - p))// 새 값(-h → 0)
    }

    /**
     * Bounce up vertically
     */
    object BounceUpVerticalSlide : RollingTransition {
        private val phaseInterpolator = AccelerateDecelerateInterpolator()
        private const val BOUNCE_PIXELS = 3f
        /**
         * Phase 1 uses the first 0.7067 of progress and phase 2 the rest.
         */
        private const val PHASE1_END = 0.7067f

        /**
         * Sliding animation in two phases:
         *   Slide up to the top of the bounce line
         *   Slide down to the center as the bounce reverses
         */
        override fun forOldSeg(p: Float, h: Float): RollingTransform {
            // The old segment reaches -h at the end of phase 1 and stays there while the new
            // segment settles.
            return if (p <= PHASE1_END) {
                // Phase 1: slide upwards 0 → -h
                val t = phaseInterpolator.getInterpolation(p / PHASE1_END)
                val y = -h * t
                RollingTransform(dy = y)
            } else {
                // Phase 2: keep offset -h
                RollingTransform(dy = -h)
            }
        }

        override fun forNewSeg(p: Float, h: Float): RollingTransform {
            return if (p <= PHASE1_END) {
                // Phase 1: slide offset h → (-BOUNCE_PIXELS)
                val t = phaseInterpolator.getInterpolation(p / PHASE1_END)
                // At the end of phase 1, y overshoots to -BOUNCE_PIXELS. With h = 40: 40 - 43 =
                // -3.
                val y = h - (h + BOUNCE_PIXELS) * t
                RollingTransform(dy = y)
            } else {
                // Phase 2: bounce down -BOUNCE_PIXELS → 0
                val t2 = phaseInterpolator.getInterpolation((p - PHASE1_END) / (1f - PHASE1_END))
                val y = -BOUNCE_PIXELS * (1f - t2)
                RollingTransform(dy = y)
            }
        }
    }

    /**
     * Bounce down vertically
     */
    object BounceDownVerticalSlide : RollingTransition {
        private val phaseInterpolator = AccelerateDecelerateInterpolator()
        private const val BOUNCE_PIXELS = 3f
        private const val PHASE1_END = 0.7067f

        /**
         * Sliding animation in two phases:
         *   Slide down to the bottom of the bounce line (Phase 1)
         *   Slide back up to the center with a bounce (Phase 2)
         */
        override fun forOldSeg(p: Float, h: Float): RollingTransform {
            // The old segment reaches +h at the end of phase 1 and stays there while the new
            // segment settles.
            return if (p <= PHASE1_END) {
                // Phase 1: slide downwards 0 → h
                val t = phaseInterpolator.getInterpolation(p / PHASE1_END)
                val y = h * t
                RollingTransform(dy = y)
            } else {
                // Phase 2: keep offset h
                RollingTransform(dy = h)
            }
        }

        override fun forNewSeg(p: Float, h: Float): RollingTransform {
            return if (p <= PHASE1_END) {
                // Phase 1: slide offset (-h) → (+BOUNCE_PIXELS)
                val t = phaseInterpolator.getInterpolation(p / PHASE1_END)
                // This mirrors the upward bounce. With h = 40, y goes from -40 to -40 + 43 = +3.
                val y = -h + (h + BOUNCE_PIXELS) * t
                RollingTransform(dy = y)
            } else {
                // Phase 2: bounce back to (+BOUNCE_PIXELS) → 0
                val t2 = phaseInterpolator.getInterpolation((p - PHASE1_END) / (1f - PHASE1_END))
                val y = BOUNCE_PIXELS * (1f - t2)
                RollingTransform(dy = y)
            }
        }
    }
}
