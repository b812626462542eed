package com.kakao.rocket.tracker

object SettingVersionInfoClickEvent : Action(
    page = SettingPage,
    actionName = "버전정보_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingVersionInfoClickEvent) {
            return true
        } else {
            return false
        }
    }

    /**
     * Fixed constant, one below SettingLogoutClickEvent's -1519242782, so the two hashes stay distinct and
     * stable.
     */
    override fun hashCode(): Int {
        return -1519242783
    }

    override fun toString(): String {
        return "SettingVersionInfoClickEvent"
    }
}
