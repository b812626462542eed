/*
 * Singleton section supplying the constant label that GlobalSearchPage reports as its section.
 */
package com.kakao.rocket.tracker

data object GlobalSearchSection : Section {
    override val section: String
        get() = "글로벌검색"
}
