package com.kakao.rocket.tracker

/**
 * Header save click that mirrors MyStorePhoneNumberEvent2 on a different page.
 */
data object MyStorePhotoEvent2 : Action(
    page = MyStorePhotoPage,
    actionName = "저장_클릭",
    clickLayers = listOf("헤더"),
)
