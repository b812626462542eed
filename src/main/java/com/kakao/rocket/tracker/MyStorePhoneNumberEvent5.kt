package com.kakao.rocket.tracker

/**
 * Plain click with no props or custom, like MyStorePhoneNumberEvent3.
 */
data object MyStorePhoneNumberEvent5 : Action(
    page = MyStorePhoneNumberPage,
    actionName = "일반_전화번호_클릭",
)
