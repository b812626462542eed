package com.kakao.rocket.tracker

/**
 * Passes only page and action name, so the remaining Action arguments use defaults.
 */
data object MessageDetailSendHistoryTabClickEvent: Action(
    MessageDetailPage,
    "발송내역탭_클릭"
)
