package com.kakao.rocket.tracker

// 저장 클릭
internal data object MyStoreBasicInfoEvent2:
    Action(
        page = MyStoreBasicInfoPage,
        event = "저장_클릭",
        idList = listOf("헤더"),
    )
