package com.kakao.tv.sis.utils

import kotlin.math.min

object FloatUtils {
    /**
     * This truncates rather than rounds, through the string form, so 1.23456 gives 1.234.
     */
    fun fixedFloatingPoint(target: Float, point: Int = 3): Float {
        return target.toString().run {
            substring(0, min(length, indexOf('.') + point + 1))
        }.toFloat()
    }
}
