/*
 * Tracking page that groups app-scheme launch actions under AppSchemeSection.
 */
package com.kakao.rocket.tracker

data object AppSchemePage : Page {
    override val section: AppSchemeSection = AppSchemeSection
    override val page: String = "앱스킴"
    override val pageView: String = ""
}
