package com.kakao.rocket.tracker

/**
 * No actionLog is passed, so Action's default applies to this exit event.
 */
data object SearchCommonExitEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_종료",
)
