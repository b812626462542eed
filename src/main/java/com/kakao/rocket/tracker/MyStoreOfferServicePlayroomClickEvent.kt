package com.kakao.rocket.tracker

// 놀이방_클릭
internal data class MyStoreOfferServicePlayroomClickEvent(
    private val index: Int?,
): Action(
    page = MyStoreOfferServicePage,
    actionName = "놀이방_클릭",
    customProps = mapOf("놀이방_가능" to when(index) {
        /**
         * Null is sent as the text "null"; only index 0 sends true.
         */
        null -> "null"
        0 -> "true"
        else -> "false"
    })
)
