/*
 * Section object that NotificationPage points to, holding only the section name string.
 */
package com.kakao.rocket.tracker

data object NotificationSection : Section {
    override val section: String = "알림"
}
