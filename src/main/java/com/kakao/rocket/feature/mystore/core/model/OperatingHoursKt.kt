@file:JvmName("OperatingHoursKt")

package com.kakao.rocket.feature.mystore.core.model

/**
 * 영업일/영업시간 시작 시간 hour, minute 값을 모두 입력한 경우 true
 */
val OperatingHours.hasStartTimeInput: Boolean
    get() {
        return sHour != null && sMinute != null
    }

/**
 * 영업일/영업시간 종료 시간의 Hour 을 정규화 하여 return, 종료 시간이 "00:00" 이면 "24"
 */
val OperatingHours.normalizedEndHour: String?
    get() {
        // Both parts must parse to 0, so hour "00" with minute "0" gives "24". An unparseable part
        // keeps eHour.
        if (eHour?.toIntOrNull() == 0 && eMinute?.toIntOrNull() == 0) {
            return "24"
        } else {
            return eHour
        }
    }
