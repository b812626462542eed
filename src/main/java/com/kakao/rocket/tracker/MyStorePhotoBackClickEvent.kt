package com.kakao.rocket.tracker

/**
 * Header back click; every field matches the phone page's except page.
 */
data object MyStorePhotoBackClickEvent : Action(
    page = MyStorePhotoPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
