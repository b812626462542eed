package com.kakao.rocket.tracker

/**
 * Passes only page and action name, so the remaining Action arguments use defaults.
 */
data object MessageDetailButtonLinkInfoClickEvent: Action(
    MessageDetailPage,
    "버튼_연결_정보_클릭"
)
