package com.kakao.rocket.tracker

/**
 * Events 4_1, 4_2 and 4_3 share one name; only the 전용번호_설정 value differs.
 */
data object MyStorePhoneNumberEvent4_1 : Action(
    page = MyStorePhoneNumberPage,
    actionName = "전용번호_클릭",
    customProps = mapOf("전용번호_설정" to "사용"),
)
