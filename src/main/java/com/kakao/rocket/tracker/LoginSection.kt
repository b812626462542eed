/*
 * Singleton section giving the constant label that LoginPage reports as its section.
 */
package com.kakao.rocket.tracker

data object LoginSection : Section {
    override val section: String
        get() = "로그인"
}
