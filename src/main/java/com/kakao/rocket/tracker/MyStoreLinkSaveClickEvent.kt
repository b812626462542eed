package com.kakao.rocket.tracker

// 저장_클릭
internal data object MyStoreLinkSaveClickEvent:
    Action(
        page = MyStoreLinkPage,
        actionName = "저장_클릭",
        clickLayers = listOf("헤더"),
    )
