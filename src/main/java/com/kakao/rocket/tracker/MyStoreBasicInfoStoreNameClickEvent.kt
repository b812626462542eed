package com.kakao.rocket.tracker

// 매장명 클릭
internal data object MyStoreBasicInfoStoreNameClickEvent:
    Action(
        page = MyStoreBasicInfoPage,
        actionName = "매장명_클릭",
    )
