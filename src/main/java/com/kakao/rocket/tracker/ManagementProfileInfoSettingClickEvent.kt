package com.kakao.rocket.tracker

/**
 * Shares ManagementPage with the other numbered events; the action string tells them apart.
 */
data object ManagementProfileInfoSettingClickEvent : Action(
    page = ManagementPage,
    actionName = "프로필_정보_설정_클릭"
)
