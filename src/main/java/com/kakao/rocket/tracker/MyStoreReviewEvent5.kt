package com.kakao.rocket.tracker

/**
 * pick.toString() always sends "true" or "false" as the PICK_설정 value.
 */
data class MyStoreReviewEvent5(
    private val pick: Boolean,
) : Action(
    page = MyStoreReviewPage,
    name = "PICK_클릭",
    props = mapOf("PICK_설정" to pick.toString()),
)
