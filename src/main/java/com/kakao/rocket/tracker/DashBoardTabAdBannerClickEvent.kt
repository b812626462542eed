package com.kakao.rocket.tracker

/**
 * An object because it takes no id, so meta is not passed.
 */
data object DashBoardTabAdBannerClickEvent : Action(
    page = DashBoardPage,
    actionName = "광고_배너_클릭",
    clickLayers = listOf("배너_영역")
)
