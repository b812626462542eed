package com.kakao.rocket.tracker

/**
 * Header back action, scoped to the tag page by its page field.
 */
data object MyStoreTagEvent1 : Action(
    page = MyStoreTagPage,
    eventName = "뒤로_클릭",
    eventCategory = listOf("헤더")
)
