package com.kakao.rocket.tracker

// 업종_클릭
internal data object MyStoreBasicInfoBusinessTypeClickEvent:
    Action(
        page = MyStoreBasicInfoPage,
        actionName = "업종_클릭",
    )
