package com.kakao.rocket.tracker

// 저장_클릭
internal data object MyStoreLinkEvent2:
    Action(
        page = MyStoreLinkPage,
        event = "저장_클릭",
        idList = listOf("헤더"),
    )
