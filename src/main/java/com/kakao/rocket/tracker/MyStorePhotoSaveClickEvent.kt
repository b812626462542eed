package com.kakao.rocket.tracker

/**
 * Header save click that mirrors MyStorePhoneNumberSaveClickEvent on a different page.
 */
data object MyStorePhotoSaveClickEvent : Action(
    page = MyStorePhotoPage,
    actionName = "저장_클릭",
    clickLayers = listOf("헤더"),
)
