package com.kakao.rocket.tracker

/**
 * A singleton with no meta, so no channel id is attached.
 */
data object DashBoardTabReviewExposureSettingClickEvent : Action(
    page = DashBoardPage,
    actionName = "후기_노출설정_클릭",
    clickLayers = listOf("매장후기_영역")
)
