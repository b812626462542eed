package com.kakao.rocket.tracker

/**
 * Same mapping as MyStoreOfferServiceReservationClickEvent: null→"null", 0→"true", else "false".
 */
data class MyStoreOfferServiceTakeoutClickEvent(
    private val index: Int?,
) : Action(
    page = MyStoreOfferServicePage,
    actionName = "포장_클릭",
    customProps = mapOf(
        "포장_가능" to when (index) {
            /**
             * A missing index is logged as the literal string "null".
             */
            null -> "null"
            /**
             * Only index 0 yields "true"; any other value, negatives included, "false".
             */
            0 -> "true"
            else -> "false"
        }
    ),
)
