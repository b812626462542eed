package com.kakao.rocket.tracker

/**
 * Header back action, scoped to the tag page by its page field.
 */
data object MyStoreTagBackClickEvent : Action(
    page = MyStoreTagPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
