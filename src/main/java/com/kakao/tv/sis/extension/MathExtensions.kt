package com.kakao.tv.sis.extension

/**
 * min 값이 max 값보다 같거나 큰 경우 min 을 반환하고, 그 외에는 min..max 범위로 제한한 값을 반환
 */

internal fun Int.clamp(min: Int, max: Int): Int = if(min >= max) min else coerceIn(min, max)
