package com.kakao.rocket.tracker

// 저장 클릭
internal data object MyStoreBasicInfoSaveClickEvent:
    Action(
        page = MyStoreBasicInfoPage,
        actionName = "저장_클릭",
        clickLayers = listOf("헤더"),
    )
