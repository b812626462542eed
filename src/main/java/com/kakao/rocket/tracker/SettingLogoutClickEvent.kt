/*
 * Singleton Action on SettingPage, whose hash constant lies outside the 228086831 run and sits one
 * above SettingVersionInfoClickEvent's.
 */
package com.kakao.rocket.tracker

object SettingLogoutClickEvent : Action(
    page = SettingPage,
    actionName = "로그아웃_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingLogoutClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return -1519242782
    }

    override fun toString(): String {
        return "SettingLogoutClickEvent"
    }
}
