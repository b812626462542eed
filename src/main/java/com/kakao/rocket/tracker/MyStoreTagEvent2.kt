package com.kakao.rocket.tracker

/**
 * Save is logged under the header category, the same as back.
 */
data object MyStoreTagEvent2 : Action(
    page = MyStoreTagPage,
    eventName = "저장_클릭",
    eventCategory = listOf("헤더")
)
