package com.kakao.rocket.tracker

// 반려동물동반출입_클릭
internal data class MyStoreOfferServicePetClickEvent(
    private val index: Int?,
): Action(
    page = MyStoreOfferServicePage,
    actionName = "반려동물동반출입_클릭",
    customProps = mapOf("반려동물_동반출입_가능" to when(index) {
        /**
         * Null is sent as the text "null"; only index 0 sends true.
         */
        null -> "null"
        0 -> "true"
        else -> "false"
    })
)
