/*
 * Singleton tracking page that returns LoginSection plus constant page and page-view labels.
 */
package com.kakao.rocket.tracker

data object LoginPage : Page {
    override val section: LoginSection
        get() = LoginSection
    override val page: String
        get() = "로그인"
    override val pageView: String
        get() = "로그인_조회"
}
