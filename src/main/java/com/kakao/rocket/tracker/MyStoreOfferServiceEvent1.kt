package com.kakao.rocket.tracker

// 뒤로_클릭
internal data object MyStoreOfferServiceEvent1:
    Action(
        page = MyStoreOfferServicePage,
        event = "뒤로_클릭",
        idList = listOf("헤더"),
    )
