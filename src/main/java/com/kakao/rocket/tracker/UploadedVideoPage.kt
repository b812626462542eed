/*
 * Section, page and page-view names that the UploadedVideo actions report under.
 */
package com.kakao.rocket.tracker

data object UploadedVideoPage : Page {
    override val section: PostSection = PostSection
    override val page: String = "올린영상"
    override val pageView: String = "올린영상_조회"
}
