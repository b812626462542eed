/*
 * Singleton Action on SettingPage whose constructor passes an action name and a single click
 * layer, with identity fixed by a type check and a constant hash.
 */
package com.kakao.rocket.tracker

object SettingBackClickEvent : Action(
    page = SettingPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingBackClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086831
    }

    override fun toString(): String {
        return "SettingBackClickEvent"
    }
}
