/*
 * Singleton Action on SettingPage passing only a page and action name, so clickLayers is not set
 * here; equals is a type check, matched by a constant hash.
 */
package com.kakao.rocket.tracker

object SettingCustomerCenterClickEvent : Action(
    page = SettingPage,
    actionName = "고객센터_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingCustomerCenterClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086837
    }

    override fun toString(): String {
        return "SettingCustomerCenterClickEvent"
    }
}
