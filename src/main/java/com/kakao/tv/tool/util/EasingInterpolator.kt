package com.kakao.tv.tool.util

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Interpolator that follows the [easing] curve (Robert Penner's easing equations), from 0 at the
 * start to 1 at the end.
 */
class EasingInterpolator(private val easing: Easing) : Interpolator {

    override fun getInterpolation(input: Float): Float = ease(easing, input.toDouble()).toFloat()

    companion object {
        private const val BACK = 1.70158
        private const val ELASTIC_PERIOD = 0.3

        internal fun ease(easing: Easing, t: Double): Double = when (easing) {
            Easing.LINEAR -> t
            Easing.SIN_IN -> 1 - cos(t * PI / 2)
            Easing.SIN_OUT -> sin(t * PI / 2)
            Easing.SIN_IN_OUT -> -0.5 * (cos(PI * t) - 1)
            Easing.QUAD_IN -> t * t
            Easing.QUAD_OUT -> -t * (t - 2)
            Easing.QUAD_IN_OUT -> inOut(t) { it * it }
            Easing.CUBIC_IN -> t * t * t
            Easing.CUBIC_OUT -> out(t) { it * it * it }
            Easing.CUBIC_IN_OUT -> inOut(t) { it * it * it }
            Easing.QUART_IN -> t.pow(4)
            Easing.QUART_OUT -> out(t) { it.pow(4) }
            Easing.QUART_IN_OUT -> inOut(t) { it.pow(4) }
            Easing.QUINT_IN -> t.pow(5)
            Easing.QUINT_OUT -> out(t) { it.pow(5) }
            Easing.QUINT_IN_OUT -> inOut(t) { it.pow(5) }
            Easing.EXP_IN -> expIn(t)
            Easing.EXP_OUT -> out(t) { expIn(it) }
            Easing.EXP_IN_OUT -> inOut(t) { expIn(it) }
            Easing.CIRC_IN -> circIn(t)
            Easing.CIRC_OUT -> out(t) { circIn(it) }
            Easing.CIRC_IN_OUT -> inOut(t) { circIn(it) }
            Easing.BACK_IN -> backIn(t)
            Easing.BACK_OUT -> out(t) { backIn(it) }
            Easing.BACK_IN_OUT -> inOut(t) { backIn(it) }
            Easing.ELASTIC_IN -> elasticIn(t)
            Easing.ELASTIC_OUT -> out(t) { elasticIn(it) }
            Easing.ELASTIC_IN_OUT -> inOut(t) { elasticIn(it) }
            Easing.BOUNCE_IN -> 1 - bounceOut(1 - t)
            Easing.BOUNCE_OUT -> bounceOut(t)
            Easing.BOUNCE_IN_OUT -> if (t < 0.5) (1 - bounceOut(1 - 2 * t)) / 2 else (1 + bounceOut(2 * t - 1)) / 2
        }

        /** The ease-in curve [f] mirrored: fast at the start, slow at the end. */
        private inline fun out(t: Double, f: (Double) -> Double): Double = 1 - f(1 - t)

        /** The ease-in curve [f] on the first half and its mirror on the second. */
        private inline fun inOut(t: Double, f: (Double) -> Double): Double =
            if (t < 0.5) f(2 * t) / 2 else 1 - f(2 - 2 * t) / 2

        private fun expIn(t: Double): Double = if (t == 0.0) 0.0 else 2.0.pow(10 * (t - 1))

        private fun circIn(t: Double): Double = 1 - sqrt(1 - t * t)

        private fun backIn(t: Double): Double = t * t * ((BACK + 1) * t - BACK)

        private fun elasticIn(t: Double): Double {
            if (t == 0.0 || t == 1.0) return t
            val s = ELASTIC_PERIOD / (2 * PI) * asin(1.0)
            val u = t - 1
            return -(2.0.pow(10 * u) * sin((u - s) * (2 * PI) / ELASTIC_PERIOD))
        }

        private fun bounceOut(t: Double): Double = when {
            t < 1 / 2.75 -> 7.5625 * t * t
            t < 2 / 2.75 -> (t - 1.5 / 2.75).let { 7.5625 * it * it + 0.75 }
            t < 2.5 / 2.75 -> (t - 2.25 / 2.75).let { 7.5625 * it * it + 0.9375 }
            else -> (t - 2.625 / 2.75).let { 7.5625 * it * it + 0.984375 }
        }
    }
}
