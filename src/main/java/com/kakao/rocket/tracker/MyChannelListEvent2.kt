package com.kakao.rocket.tracker

/**
 * Uses the same header tiara list as MyChannelListEvent1 on this page.
 */
data object MyChannelListEvent2 : Action(
    page = MyChannelListPage,
    eventId = """검색바_클릭""",
    tiara = listOf("""헤더""")
)
