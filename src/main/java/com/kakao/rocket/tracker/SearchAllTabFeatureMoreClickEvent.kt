package com.kakao.rocket.tracker

/**
 * Shares SearchAllTabFeatureClickEvent's actionLog but sends no meta and no referrer.
 */
data object SearchAllTabFeatureMoreClickEvent : Action(
  page = GlobalSearchPage,
  actionName = "검색_전체탭_기능_더보기_클릭",
  clickLayers = listOf("검색결과", "기능_검색결과"),
)
