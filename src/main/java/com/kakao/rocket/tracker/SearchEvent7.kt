package com.kakao.rocket.tracker

/**
 * Meta is computed once, from profileId, when the instance is constructed.
 */
data class SearchEvent7(
    val profileId: Long,
) : Action(
    section = GlobalSearchPage,
    actionType = "검색_기능탭_클릭",
    impressionIds = listOf("서브탭"),
    meta = buildChannelProviderMeta(profileId)
)
