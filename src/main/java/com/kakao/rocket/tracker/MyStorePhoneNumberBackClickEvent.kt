package com.kakao.rocket.tracker

/**
 * Same name as the photo and review back clicks; only the page differs.
 */
data object MyStorePhoneNumberBackClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
