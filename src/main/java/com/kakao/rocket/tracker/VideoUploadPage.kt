package com.kakao.rocket.tracker

/**
 * Shared by the seven VideoUpload events; editing these strings affects all seven.
 */
data object VideoUploadPage : Page {
    override val section: PostSection = PostSection
    override val page: String = "동영상_업로드"
    override val pageView: String = "동영상_업로드_조회"
}
