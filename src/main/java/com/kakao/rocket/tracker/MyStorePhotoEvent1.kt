package com.kakao.rocket.tracker

/**
 * Header back click; every field matches the phone page's except page.
 */
data object MyStorePhotoEvent1 : Action(
    page = MyStorePhotoPage,
    name = "뒤로_클릭",
    custom = listOf("헤더"),
)
