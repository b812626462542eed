package com.kakao.rocket.tracker

/**
 * No eventCategory is passed, so the Action default applies.
 */
data object MyStoreTagSearchFieldClickEvent : Action(
    page = MyStoreTagPage,
    actionName = "태그검색창_클릭"
)
