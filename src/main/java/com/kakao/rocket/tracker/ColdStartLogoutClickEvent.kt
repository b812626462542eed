/*
 * Defines a single Action reported from ColdStartPage under a fixed action name.
 */
package com.kakao.rocket.tracker

data object ColdStartLogoutClickEvent : Action(
    page = ColdStartPage,
    actionName = "로그아웃_클릭",
)
