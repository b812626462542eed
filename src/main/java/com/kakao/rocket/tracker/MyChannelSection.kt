/*
 * Singleton tracking section whose name MyChannelListPage reports through its section property.
 */
package com.kakao.rocket.tracker

data object MyChannelSection : Section {
    override val section: String = """내_비즈니스_목록"""
}
