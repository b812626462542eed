/*
 * Contract each tracked screen implements: its owning section, page name and page-view name.
 */
package com.kakao.rocket.tracker

interface Page {
    val section: Section
    val page: String
    val pageView: String
}
