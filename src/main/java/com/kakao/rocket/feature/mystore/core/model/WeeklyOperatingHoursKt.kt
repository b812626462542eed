/*
 * Lets callers walk the seven days in order, with index 0 for monday through 6 for sunday,
 * including null days.
 */
@file:JvmName("WeeklyOperatingHoursKt")

package com.kakao.rocket.feature.mystore.core.model

fun WeeklyOperatingHours.forEachIndexed(action: (index: Int, operatingHours: OperatingHours?) -> Unit) {
    listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
        .forEachIndexed { index, operatingHours ->
            action(index, operatingHours)
        }
}
