package com.kakao.rocket.tracker

/**
 * Header save click that mirrors MyStorePhoneNumberEvent2 on a different page.
 */
data object MyStorePhotoEvent2 : Action(
    page = MyStorePhotoPage,
    name = "저장_클릭",
    custom = listOf("헤더"),
)
