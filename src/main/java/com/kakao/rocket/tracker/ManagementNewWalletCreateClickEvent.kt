package com.kakao.rocket.tracker

/**
 * The section comes through ManagementPage, so this reports under channel management.
 */
data object ManagementNewWalletCreateClickEvent : Action(
    page = ManagementPage,
    actionName = "새로운_월렛_만들기_클릭"
)
