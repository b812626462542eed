/*
 * Singleton section that supplies the section name string MainMenuPage refers to.
 */
package com.kakao.rocket.tracker

data object MainMenuSection : Section {
    override val section: String = "메인_메뉴"
}
