package com.kakao.rocket.tracker

// 저장_클릭
internal data object MyStoreOfferServiceSaveClickEvent:
    Action(
        page = MyStoreOfferServicePage,
        actionName = "저장_클릭",
        clickLayers = listOf("헤더"),
    )
