package com.kakao.rocket.tracker

/**
 * Sent without props or custom; only the name identifies this click.
 */
data object MyStorePhoneNumberAddClickEvent : Action(
    page = MyStorePhoneNumberPage,
    actionName = "전화번호_추가_클릭",
)
