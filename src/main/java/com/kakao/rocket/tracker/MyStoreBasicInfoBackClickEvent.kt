package com.kakao.rocket.tracker

/**
 * Same eventId and tiara as the back events on other pages; page distinguishes them.
 */
data object MyStoreBasicInfoBackClickEvent : Action(
    page = MyStoreBasicInfoPage,
    actionName = """뒤로_클릭""",
    clickLayers = listOf("""헤더""")
)
