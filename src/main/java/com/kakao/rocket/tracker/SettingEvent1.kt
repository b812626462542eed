package com.kakao.rocket.tracker

/**
 * Among the SettingPage events, only this one passes actionContext; the rest use Action's default.
 */
object SettingEvent1 : Action(
    page = SettingPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingEvent1) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086831
    }

    override fun toString(): String {
        return "SettingEvent1"
    }
}
