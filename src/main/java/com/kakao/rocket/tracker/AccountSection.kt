/*
 * Singleton section descriptor with one fixed label, used by AccountPage as its section.
 */
package com.kakao.rocket.tracker

data object AccountSection : Section {
    override val section: String = "계정"
}
