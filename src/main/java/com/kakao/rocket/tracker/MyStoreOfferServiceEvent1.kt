package com.kakao.rocket.tracker

// 뒤로_클릭
internal data object MyStoreOfferServiceEvent1:
    Action(
        page = MyStoreOfferServicePage,
        actionName = "뒤로_클릭",
        clickLayers = listOf("헤더"),
    )
