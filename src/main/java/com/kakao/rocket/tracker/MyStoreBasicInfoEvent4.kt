package com.kakao.rocket.tracker

// 주소 클릭
internal data object MyStoreBasicInfoEvent4:
    Action(
        page = MyStoreBasicInfoPage,
        actionName = "주소_클릭",
    )
