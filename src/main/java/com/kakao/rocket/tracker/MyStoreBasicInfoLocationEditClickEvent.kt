package com.kakao.rocket.tracker

// 위치_수정하기_클릭
internal data object MyStoreBasicInfoLocationEditClickEvent:
    Action(
        page = MyStoreBasicInfoPage,
        actionName = "위치_수정하기_클릭",
    )
