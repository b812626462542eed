package com.kakao.rocket.tracker

// 뒤로_클릭
internal data object MyStoreLinkEvent1:
    Action(
        page = MyStoreLinkPage,
        event = "뒤로_클릭",
        idList = listOf("헤더"),
    )
