package com.kakao.rocket.tracker

// 뒤로_클릭
internal data object MyStoreOfferServiceBackClickEvent:
    Action(
        page = MyStoreOfferServicePage,
        actionName = "뒤로_클릭",
        clickLayers = listOf("헤더"),
    )
