package com.kakao.rocket.tracker

// 주소 클릭
internal data object MyStoreBasicInfoAddressClickEvent:
    Action(
        page = MyStoreBasicInfoPage,
        actionName = "주소_클릭",
    )
