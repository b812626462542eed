package com.kakao.rocket.tracker

/**
 * pick.toString() always sends "true" or "false" as the PICK_설정 value.
 */
data class MyStoreReviewPickClickEvent(
    private val pick: Boolean,
) : Action(
    page = MyStoreReviewPage,
    actionName = "PICK_클릭",
    customProps = mapOf("PICK_설정" to pick.toString()),
)
