package com.kakao.rocket.tracker

/**
 * No actionContext is passed, so Action's default value applies to this event.
 */
object SettingManagerInviteListClickEvent : Action(
    page = SettingPage,
    actionName = "매니저_초대_목록_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingManagerInviteListClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086833
    }

    override fun toString(): String {
        return "SettingManagerInviteListClickEvent"
    }
}
