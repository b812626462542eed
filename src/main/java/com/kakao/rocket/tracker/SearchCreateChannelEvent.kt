/*
 * Global-search click action whose custom properties always carry the permission flag as a string.
 */
package com.kakao.rocket.tracker

data class SearchCreateChannelEvent(
  val hasMasterPermission: Boolean,
  val entryCase: String?,
) : Action(
  page = GlobalSearchPage,
  actionName = "검색_채널개설하기_클릭",
  clickLayers = listOf("기능_검색결과"),
  customProps = buildMap {
    put("has_master_permission", hasMasterPermission.toString())
    /**
     * A null entryCase omits the key rather than storing null.
     */
    if (entryCase != null) {
      put("entry_case", entryCase)
    }
  },
)
