package com.kakao.rocket.tracker

/**
 * No actionLog is passed, so this search-bar click uses Action's default.
 */
data object SearchBarClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색바_클릭",
)
