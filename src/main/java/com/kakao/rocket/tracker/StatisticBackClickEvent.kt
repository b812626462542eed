/*
 * Action on StatisticPage whose single click layer becomes Click layer1 when tracked.
 */
package com.kakao.rocket.tracker

@Suppress("unused")
data object StatisticBackClickEvent: Action(
    page = StatisticPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
