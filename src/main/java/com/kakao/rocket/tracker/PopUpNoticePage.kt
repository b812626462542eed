package com.kakao.rocket.tracker

/**
 * Grouped under LaunchSection; PopUpNoticeCloseEvent, PopUpNoticeDontShowAgainClickEvent and PopUpNoticeLearnMoreClickEvent
 * all report against this page.
 */
data object PopUpNoticePage : Page {
    override val section: LaunchSection = LaunchSection
    override val page = "공지_팝업"
    override val pageView = "공지_팝업_조회"
}
