package com.kakao.rocket.tracker

/**
 * Props values are strings, so the yes/no outcome is sent as text.
 */
data class MyStoreOfferServiceWheelchairClickEvent(
    private val index: Int?,
) : Action(
    page = MyStoreOfferServicePage,
    actionName = "휠체어사용_클릭",
    customProps = mapOf(
        "휠체어_사용_가능" to when (index) {
            /**
             * A null index still sends the key, with the literal text "null".
             */
            null -> "null"
            /**
             * Only index 0 maps to "true"; every other index, including negatives, gives "false".
             */
            0 -> "true"
            else -> "false"
        },
    ),
)
