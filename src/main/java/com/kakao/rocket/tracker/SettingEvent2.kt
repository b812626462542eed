package com.kakao.rocket.tracker

object SettingEvent2 : Action(
    page = SettingPage,
    actionName = "내_계정_정보_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingEvent2) {
            return true
        } else {
            return false
        }
    }

    /**
     * Constants run from 228086831 for SettingEvent1 up to 228086839 for SettingEvent9.
     */
    override fun hashCode(): Int {
        return 228086832
    }

    override fun toString(): String {
        return "SettingEvent2"
    }
}
