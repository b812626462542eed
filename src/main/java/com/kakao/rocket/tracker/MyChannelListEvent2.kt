package com.kakao.rocket.tracker

/**
 * Uses the same header tiara list as MyChannelListEvent1 on this page.
 */
data object MyChannelListEvent2 : Action(
    page = MyChannelListPage,
    actionName = """검색바_클릭""",
    clickLayers = listOf("""헤더""")
)
