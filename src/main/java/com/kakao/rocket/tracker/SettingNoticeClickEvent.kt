/*
 * Singleton Action on SettingPage whose hash 228086836 sits one below
 * SettingCustomerCenterClickEvent's 228086837, so no two settings events share a hash.
 */
package com.kakao.rocket.tracker

object SettingNoticeClickEvent : Action(
    page = SettingPage,
    actionName = "공지사항_클릭"
) {
    override fun equals(other: Any?): Boolean {
        if (other is SettingNoticeClickEvent) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 228086836
    }

    override fun toString(): String {
        return "SettingNoticeClickEvent"
    }
}
