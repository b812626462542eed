package com.kakao.rocket.tracker

/**
 * eventCategory is left at the Action default. The trailing comma changes nothing.
 */
data object MyStoreTagDeleteClickEvent : Action(
    page = MyStoreTagPage,
    actionName = "태그_삭제_클릭",
)
