/*
 * Chooses which RollingTransition plays for a decrease or an increase, and sets the timing; by
 * default all chars start together and the whole roll lasts 200 ms.
 */
package com.kakao.rocket.ui.comment.util

interface RollingStrategy {
    fun decreaseTransition(): RollingTransition
    fun increaseTransition(): RollingTransition

    fun getCharDelay(length: Int): Long = 0L
    fun getTotalAnimationDuration(length: Int): Long = 200L

    object VerticalRollingStrategy : RollingStrategy {
        override fun decreaseTransition(): RollingTransition = RollingTransition.DownVerticalSlide
        override fun increaseTransition(): RollingTransition = RollingTransition.UpVerticalSlide
    }

    object BounceVerticalRollingStrategy : RollingStrategy {
        override fun decreaseTransition(): RollingTransition = RollingTransition.BounceUpVerticalSlide
        override fun increaseTransition(): RollingTransition = RollingTransition.BounceDownVerticalSlide
        override fun getCharDelay(length: Int): Long = 95L
        /**
         * Each char runs 283 ms and starts 95 ms after the one before: length 3 gives 283 + 190 =
         * 473 ms, while length 0 or 1 gives 283 ms.
         */
        override fun getTotalAnimationDuration(length: Int): Long =
            (200L + 83L) + (getCharDelay(length) * (length - 1)).coerceAtLeast(0L)
    }
}
