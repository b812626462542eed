/*
 * Singleton Page that every settings event refers to, narrowing section to SettingSection and
 * giving the page and page-view names as plain strings.
 */
package com.kakao.rocket.tracker

object SettingPage : Page {
    override val section: SettingSection = SettingSection
    override val page: String = "설정"
    override val pageView: String = "설정_조회"

    override fun equals(other: Any?): Boolean {
        if (other is SettingPage) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return -696661017
    }

    override fun toString(): String {
        return "SettingPage"
    }
}
