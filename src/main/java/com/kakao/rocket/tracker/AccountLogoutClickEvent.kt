package com.kakao.rocket.tracker

/**
 * Has no click layer or custom props. Only page and actionName identify it.
 */
data object AccountLogoutClickEvent : Action(
    page = AccountPage,
    actionName = "로그아웃_클릭"
)
