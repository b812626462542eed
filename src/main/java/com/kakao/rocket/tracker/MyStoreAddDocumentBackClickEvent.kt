package com.kakao.rocket.tracker

/**
 * Same eventId and tiara as MyChannelListBackClickEvent; only page differs, and the objects stay unequal.
 */
data object MyStoreAddDocumentBackClickEvent : Action(
    page = MyStoreAddDocumentPage,
    actionName = """뒤로_클릭""",
    clickLayers = listOf("""헤더""")
)
