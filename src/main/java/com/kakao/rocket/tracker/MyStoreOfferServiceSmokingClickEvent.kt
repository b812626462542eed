package com.kakao.rocket.tracker

// 흡연_클릭
internal data class MyStoreOfferServiceSmokingClickEvent(
    private val index: Int?,
): Action(
    page = MyStoreOfferServicePage,
    actionName = "흡연_클릭",
    customProps = mapOf("흡연_가능" to when(index) {
        /**
         * Null is sent as the text "null"; only index 0 sends true.
         */
        null -> "null"
        0 -> "true"
        else -> "false"
    })
)
