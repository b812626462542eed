package com.kakao.rocket.tracker

/**
 * The same eventId and tiara recur on other pages, so only page tells them apart.
 */
data object MyChannelListBackClickEvent : Action(
    page = MyChannelListPage,
    actionName = """뒤로_클릭""",
    clickLayers = listOf("""헤더""")
)
