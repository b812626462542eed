/*
 * Singleton Action on StatisticPage with an action name and one click layer, whose negative hash
 * constant lies outside the settings run and whose equals returns true only for this type.
 */
package com.kakao.rocket.tracker

/**
 * Same actionContext as SettingBackClickEvent, but reported under StatisticPage rather than SettingPage.
 */
object StatisticTabMainMenuClickEvent : Action(
    page = StatisticPage,
    actionName = "메인메뉴_클릭",
    clickLayers = listOf("헤더")
) {
    override fun equals(other: Any?): Boolean {
        if (other is StatisticTabMainMenuClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return -2118171276
    }

    override fun toString(): String {
        return "StatisticTabMainMenuClickEvent"
    }
}
