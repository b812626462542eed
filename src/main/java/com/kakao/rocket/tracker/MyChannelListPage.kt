/*
 * Singleton tracking page under MyChannelSection; its page string equals that section's name.
 */
package com.kakao.rocket.tracker

data object MyChannelListPage : Page {
    override val section: MyChannelSection = MyChannelSection
    override val page: String = """내_비즈니스_목록"""
    override val pageView: String = """내_비즈니스_목록_조회"""
}
