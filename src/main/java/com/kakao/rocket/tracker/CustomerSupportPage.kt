/*
 * Supplies fixed page and view labels for customer support, grouped under CustomerSupportSection.
 */
package com.kakao.rocket.tracker

data object CustomerSupportPage : Page {

    override val page: String = "고객지원"

    override val section: Section
        get() = CustomerSupportSection

    override val pageView: String = "고객지원_조회"
}
