package com.kakao.rocket.tracker

/**
 * Save is logged under the header category, the same as back.
 */
data object MyStoreTagSaveClickEvent : Action(
    page = MyStoreTagPage,
    actionName = "저장_클릭",
    clickLayers = listOf("헤더")
)
