/*
 * Singleton Action on SettingPage passing only page and action name; toString returns the object's
 * name, and hashCode returns 228086834 from the settings run.
 */
package com.kakao.rocket.tracker

object SettingNotificationSettingClickEvent : Action(
    page = SettingPage,
    actionName = "알림_설정_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingNotificationSettingClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086834
    }

    override fun toString(): String {
        return "SettingNotificationSettingClickEvent"
    }
}
