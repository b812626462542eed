package com.kakao.rocket.tracker

/**
 * Differs from MyStorePhoneNumberDedicatedNumberUseClickEvent only in its prop value, so keep the names identical.
 */
data object MyStorePhoneNumberDedicatedNumberCancelClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "전용번호_클릭",
    customProps = mapOf("전용번호_설정" to "취소"),
)
