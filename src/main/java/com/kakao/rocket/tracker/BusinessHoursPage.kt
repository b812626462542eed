/*
 * A page descriptor that the business-hours actions reference, nested under BusinessHoursSection.
 */
package com.kakao.rocket.tracker

data object BusinessHoursPage : Page {
    override val section: Section = BusinessHoursSection
    override val page: String = "영업시간"
    override val pageView: String = "영업시간_조회"
}
