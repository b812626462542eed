package com.kakao.rocket.tracker

/**
 * Meta is computed once, from profileId, when the instance is constructed.
 */
data class SearchFeatureTabClickEvent(
    val profileId: Long,
) : Action(
    page = GlobalSearchPage,
    actionName = "검색_기능탭_클릭",
    clickLayers = listOf("서브탭"),
    eventMeta = buildChannelProviderMeta(profileId)
)
