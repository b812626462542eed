/*
 * Defines the channel creation page, placed in the my-channel section.
 */
package com.kakao.rocket.tracker

data object CreateChannelPage : Page {
    override val section: MyChannelSection = MyChannelSection
    override val page: String = "채널_개설하기"
    override val pageView: String = "채널_개설하기_조회"
}
