/*
 * Singleton page filed under the shared LaunchSection rather than its own section, with constant
 * labels.
 */
package com.kakao.rocket.tracker

data object MaintenanceNotificationPage : Page {
    override val section: Section
        get() = LaunchSection
    override val page: String
        get() = "점검_안내"
    override val pageView: String
        get() = "점검_안내_조회"
}
