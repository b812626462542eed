package com.kakao.rocket.tracker

// 저장_클릭
internal data object MyStoreOfferServiceEvent2:
    Action(
        page = MyStoreOfferServicePage,
        actionName = "저장_클릭",
        clickLayers = listOf("헤더"),
    )
