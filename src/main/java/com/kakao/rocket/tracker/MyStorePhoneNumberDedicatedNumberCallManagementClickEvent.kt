package com.kakao.rocket.tracker

/**
 * Third value of the shared 전용번호_설정 key; the name matches the use and cancel events.
 */
data object MyStorePhoneNumberDedicatedNumberCallManagementClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "전용번호_클릭",
    customProps = mapOf("전용번호_설정" to "콜관리"),
)
