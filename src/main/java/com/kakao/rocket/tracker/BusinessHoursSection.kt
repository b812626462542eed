/*
 * The section object that BusinessHoursPage returns as its section value.
 */
package com.kakao.rocket.tracker

data object BusinessHoursSection : Section {
    override val section: String = "영업시간"
}
