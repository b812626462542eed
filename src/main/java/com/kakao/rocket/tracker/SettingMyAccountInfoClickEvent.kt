/*
 * Singleton Action on SettingPage with an action name and no click layers passed, kept consistent
 * by a type-based equals and a constant hash.
 */
package com.kakao.rocket.tracker

object SettingMyAccountInfoClickEvent : Action(
    page = SettingPage,
    actionName = "내_계정_정보_클릭"
) {
    override fun equals(other: Any?): Boolean {
        // With one instance of this type, the is-check amounts to identity, and null fails it and
        // yields false.
        if (other is SettingMyAccountInfoClickEvent) {
            return true
        } else {
            return false
        }
    }

    /**
     * Constants run from 228086831 for SettingBackClickEvent up to 228086839 for SettingOpenSourceLicenseClickEvent.
     */
    override fun hashCode(): Int {
        return 228086832
    }

    override fun toString(): String {
        return "SettingMyAccountInfoClickEvent"
    }
}
