package com.kakao.rocket.tracker

// 뒤로_클릭
internal data object MyStoreLinkBackClickEvent:
    Action(
        page = MyStoreLinkPage,
        actionName = "뒤로_클릭",
        clickLayers = listOf("헤더"),
    )
