package com.kakao.rocket.tracker

/**
 * No props or custom, so the name and page alone identify this click.
 */
data object MyStorePhoneNumberMainNumberClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "대표_전화번호_클릭",
)
