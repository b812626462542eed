/*
 * Singleton Action on SettingPage whose hash 228086839 tops the settings run, and whose equals
 * returns true only for an argument of this object's type.
 */
package com.kakao.rocket.tracker

object SettingOpenSourceLicenseClickEvent : Action(
    page = SettingPage,
    actionName = "오픈소스_라이선스_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingOpenSourceLicenseClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086839
    }

    override fun toString(): String {
        return "SettingOpenSourceLicenseClickEvent"
    }
}
