package com.kakao.rocket.tracker

/**
 * Passes only page and action name, so the remaining Action arguments use defaults.
 */
data object MessageDetailStatisticsTabClickEvent: Action(
    MessageDetailPage,
    "통계탭_클릭")
