package com.kakao.rocket.tracker

object SettingEvent10 : Action(
    page = SettingPage,
    actionName = "버전정보_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingEvent10) {
            return true
        } else {
            return false
        }
    }

    /**
     * Fixed constant, one below SettingEvent11's -1519242782, so the two hashes stay distinct and
     * stable.
     */
    override fun hashCode(): Int {
        return -1519242783
    }

    override fun toString(): String {
        return "SettingEvent10"
    }
}
