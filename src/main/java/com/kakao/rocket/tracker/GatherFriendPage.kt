/*
 * Singleton tracking page that pairs GatherFriendSection with constant page and page-view labels.
 */
package com.kakao.rocket.tracker

data object GatherFriendPage : Page {
    override val section: GatherFriendSection
        get() = GatherFriendSection
    override val page: String
        get() = "링크_공유"
    override val pageView: String
        get() = "링크_공유_조회"
}
