/*
 * Section constant whose string Tracker sends with each StatisticPage packet.
 */
package com.kakao.rocket.tracker

@Suppress("unused")
data object StatisticSection : Section {
    override val section: String = "통계"
}
