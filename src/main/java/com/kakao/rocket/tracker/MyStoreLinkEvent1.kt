package com.kakao.rocket.tracker

// 뒤로_클릭
internal data object MyStoreLinkEvent1:
    Action(
        page = MyStoreLinkPage,
        actionName = "뒤로_클릭",
        clickLayers = listOf("헤더"),
    )
