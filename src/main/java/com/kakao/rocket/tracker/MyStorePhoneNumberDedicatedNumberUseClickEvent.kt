package com.kakao.rocket.tracker

/**
 * The use, cancel and call management events share one name; only the 전용번호_설정 value differs.
 */
data object MyStorePhoneNumberDedicatedNumberUseClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "전용번호_클릭",
    customProps = mapOf("전용번호_설정" to "사용"),
)
