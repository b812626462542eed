/*
 * Singleton Section supplying the settings section name for SettingPage, and its section string is
 * the same text as SettingPage's page name.
 */
package com.kakao.rocket.tracker

object SettingSection : Section {
    override val section: String = "설정"

    override fun equals(other: Any?): Boolean {
        if (other is SettingSection) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return 1827501709
    }

    override fun toString(): String {
        return "SettingSection"
    }
}
