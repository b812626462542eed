package com.kakao.rocket.tracker

/**
 * Uses the same header tiara list as MyChannelListBackClickEvent on this page.
 */
data object MyChannelListSearchBarClickEvent : Action(
    page = MyChannelListPage,
    actionName = """검색바_클릭""",
    clickLayers = listOf("""헤더""")
)
