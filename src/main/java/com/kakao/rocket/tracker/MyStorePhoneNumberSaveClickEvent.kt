package com.kakao.rocket.tracker

/**
 * Carries the same header tag in custom as the back click above.
 */
data object MyStorePhoneNumberSaveClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "저장_클릭",
    clickLayers = listOf("헤더"),
)
