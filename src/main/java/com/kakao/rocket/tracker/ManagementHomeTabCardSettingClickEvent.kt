package com.kakao.rocket.tracker

/**
 * The page is passed, not the section, which comes from ManagementPage.section.
 */
data object ManagementHomeTabCardSettingClickEvent : Action(
    page = ManagementPage,
    actionName = "홈_탭_카드_설정_클릭"
)
