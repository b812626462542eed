/*
 * Singleton Action on SettingPage with hash 228086838, one below
 * SettingOpenSourceLicenseClickEvent's, using equality by type and a toString that yields the
 * object name.
 */
package com.kakao.rocket.tracker

object SettingTermsAndPoliciesClickEvent : Action(
    page = SettingPage,
    actionName = "약관_및_정책_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingTermsAndPoliciesClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086838
    }

    override fun toString(): String {
        return "SettingTermsAndPoliciesClickEvent"
    }
}
