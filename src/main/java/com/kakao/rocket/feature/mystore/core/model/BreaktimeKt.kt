@file:JvmName("BreaktimeKt")

package com.kakao.rocket.feature.mystore.core.model

import kotlin.text.toIntOrNull

/**
 * 시작 시간(시, 분)이 모두 입력되었는지 여부
 */
val Breaktime.hasStartTimeInput: Boolean
    get() = sHour != null && sMinute != null

/**
 * 마감시간이 00시 00분이면 마감 시를 "24"로 변환해주기 위한 프로퍼티
 */
val Breaktime.normalizedEndHour: String?
    get() {
        // The values are parsed as numbers, so "00" and "0" both match. For example, 00:00 gives
        // "24".
        return if (eHour?.toIntOrNull() == 0 && eMinute?.toIntOrNull() == 0) {
            "24"
        } else {
            eHour
        }
    }
