package com.kakao.rocket.tracker

/**
 * Plain click with no props or custom, like MyStorePhoneNumberMainNumberClickEvent.
 */
data object MyStorePhoneNumberGeneralNumberClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "일반_전화번호_클릭",
)
