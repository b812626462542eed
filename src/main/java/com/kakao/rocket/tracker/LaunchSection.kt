/*
 * Singleton section with one constant label, also used as MaintenanceNotificationPage's section.
 */
package com.kakao.rocket.tracker

data object LaunchSection : Section {
    override val section: String
        get() = "론치"
}
