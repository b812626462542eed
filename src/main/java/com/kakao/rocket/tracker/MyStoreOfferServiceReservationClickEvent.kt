package com.kakao.rocket.tracker

/**
 * The index becomes a string flag; the key is always present.
 */
data class MyStoreOfferServiceReservationClickEvent(
    private val index: Int?,
) : Action(
    page = MyStoreOfferServicePage,
    actionName = "예약_클릭",
    customProps = mapOf(
        "예약_가능" to when (index) {
            /**
             * A missing index still logs the literal string "null".
             */
            null -> "null"
            /**
             * Only index 0 counts as "true"; 1, 2, or -1 give "false".
             */
            0 -> "true"
            else -> "false"
        }
    ),
)
