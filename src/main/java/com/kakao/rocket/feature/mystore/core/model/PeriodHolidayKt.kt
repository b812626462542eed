/*
 * Treats a holiday as one day when start and end match and at least one part is set.
 */
@file:JvmName("PeriodHolidayKt")

package com.kakao.rocket.feature.mystore.core.model

val PeriodHoliday.isSingleDay: Boolean
    get() =
        sYear == eYear &&
            sMonth == eMonth &&
            sDay == eDay &&
            (sYear != null || sMonth != null || sDay != null)
