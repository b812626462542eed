/*
 * Section singleton that MenuTabPage reports as its section, holding only the section name.
 */
package com.kakao.rocket.tracker

data object MenuTabSection : Section {
    override val section: String = "전체_메뉴"
}
