package com.kakao.rocket.tracker

/**
 * Shares the header tiara list with MyStoreAddDocumentEvent1.
 */
data object MyStoreAddDocumentEvent2 : Action(
    page = MyStoreAddDocumentPage,
    actionName = """저장_클릭""",
    clickLayers = listOf("""헤더""")
)
