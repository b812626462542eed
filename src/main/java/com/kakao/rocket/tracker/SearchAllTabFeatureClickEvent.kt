package com.kakao.rocket.tracker

data class SearchAllTabFeatureClickEvent(
  val profileId: Long,
  val rank: Int,
  val resultType: String,
  val menuId: String?,
) : Action(
  page = GlobalSearchPage,
  actionName = "검색_전체탭_기능_클릭",
  clickLayers = listOf("검색결과", "기능_검색결과"),
  customProps = buildMap {
    /**
     * Map values are strings, so rank is stored as text, e.g. 3 → "3".
     */
    put("result_type", resultType)
    /**
     * menu_id is left out when null; profileId feeds only the referrer.
     */
    if (menuId != null) {
      put("menu_id", menuId)
    }
    put("rank", rank.toString())
  },
  eventMeta = buildChannelProviderMeta(profileId),
)
