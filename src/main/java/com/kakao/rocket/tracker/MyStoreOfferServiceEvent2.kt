package com.kakao.rocket.tracker

// 저장_클릭
internal data object MyStoreOfferServiceEvent2:
    Action(
        page = MyStoreOfferServicePage,
        event = "저장_클릭",
        idList = listOf("헤더"),
    )
