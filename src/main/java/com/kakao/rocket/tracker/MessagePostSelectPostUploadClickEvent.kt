package com.kakao.rocket.tracker

/**
 * Passes only page and action name, so the remaining Action arguments use defaults.
 */
data object MessagePostSelectPostUploadClickEvent: Action(
    MessagePostSelectPage,
    "소식_올리기_클릭")
