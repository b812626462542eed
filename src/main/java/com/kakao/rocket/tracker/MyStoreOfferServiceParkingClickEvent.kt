package com.kakao.rocket.tracker

// 주차_클릭
internal data class MyStoreOfferServiceParkingClickEvent(
    private val index: Int?,
): Action(
    page = MyStoreOfferServicePage,
    actionName = "주차_클릭",
    customProps = mapOf("주차_가능" to when(index) {
        /**
         * Null sends "null"; 0 sends 유료, 1 sends 무료, others false.
         */
        null -> "null"
        0 -> "유료"
        1 -> "무료"
        else -> "false"
    })
)
