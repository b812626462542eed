/*
 * Singleton tracking section that supplies a single fixed section name.
 */
package com.kakao.rocket.tracker

data object MyBusinessSection : Section {
    override val section: String = """내_비즈니스_정보"""
}
