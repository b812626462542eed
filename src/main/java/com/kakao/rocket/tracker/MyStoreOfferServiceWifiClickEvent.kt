package com.kakao.rocket.tracker

/**
 * Same index-to-flag mapping as the reservation, takeout and delivery events.
 */
data class MyStoreOfferServiceWifiClickEvent(
    private val index: Int?,
) : Action(
    page = MyStoreOfferServicePage,
    actionName = "WIFI_클릭",
    customProps = mapOf(
        "WIFI_가능" to when (index) {
            /**
             * A missing index is logged as the literal string "null".
             */
            null -> "null"
            /**
             * Only index 0 yields "true"; any other value gives "false".
             */
            0 -> "true"
            else -> "false"
        }
    ),
)
