/*
 * Provides lenses that read nested parts of an OpenHour and return changed copies: its off day,
 * its legal-holiday hours, one indexed opening period, and a period's weekly hours. The private
 * base lenses are exposed through focus functions. The indexed one is built by composing the
 * period-list lens with an index lens through nullableCompose.
 */
package com.kakao.rocket.feature.mystore.domain.optic

import com.kakao.rocket.core.optic.Lens
import com.kakao.rocket.core.optic.nullableCompose
import com.kakao.rocket.feature.mystore.core.model.OffDay
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.WeeklyOperatingHours

object MyStoreLens {

    /**
     * A null period list reads as empty, so get never returns null.
     */
    private val openHourToOpenHourPeriod = Lens<OpenHour, List<OpenHourPeriod>>(
        get = { it.openHourPeriods.orEmpty() },
        set = { s, a -> s.copy(openHourPeriods = a) }
    )

    private val openHourToOffDay = Lens<OpenHour, OffDay?>(
        get = { it.offDay },
        set = { s, a -> s.copy(offDay = a) }
    )

    private val openHourToLegalHolidayOpenHour = Lens<OpenHour, OperatingHours?>(
        get = { it.legalHolidayOpenHour },
        set = { s, a -> s.copy(legalHolidayOpenHour = a) }
    )

    private val openHourPeriodToWeeklyOperatingHours = Lens<OpenHourPeriod, WeeklyOperatingHours?>(
        get = { it.dayOfWeeks },
        set = { s, a -> s.copy(dayOfWeeks = a) }
    )

    /**
     * Setting with an out-of-range index or a null value leaves the list unchanged; e.g. index 3
     * on a two-element list maps every element to itself.
     */
    private fun openHourPeriodsToOpenHourPeriod(periodIndex: Int) =
        Lens<List<OpenHourPeriod>, OpenHourPeriod?>(
            get = { it.getOrNull(periodIndex) },
            set = { s, a -> s.mapIndexed { index, oldValue -> if (index == periodIndex && a != null) a else oldValue } }
        )

    fun focusOpenHourToOffday() = openHourToOffDay
    fun focusOpenHourToOpenHourPeriod(periodIndex: Int) = openHourToOpenHourPeriod.nullableCompose(
        openHourPeriodsToOpenHourPeriod(periodIndex)
    )

    fun focusOpenHourToLegalHolidayOpenHour() = openHourToLegalHolidayOpenHour

    fun focusOpenHourPeriodToWeeklyOperatingHours() = openHourPeriodToWeeklyOperatingHours
}
