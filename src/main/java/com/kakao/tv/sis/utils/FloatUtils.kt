package com.kakao.tv.sis.utils

import java.math.RoundingMode

object FloatUtils {
    /**
     * This truncates rather than rounds, through the decimal of the string form, so 1.23456 gives
     * 1.234, also where the string form has an exponent.
     */
    fun fixedFloatingPoint(target: Float, point: Int = 3): Float {
        return target.toBigDecimal().setScale(point, RoundingMode.DOWN).toFloat()
    }
}
