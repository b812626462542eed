package com.kakao.rocket.tracker

/**
 * Shares the header tiara list with MyStoreAddDocumentBackClickEvent.
 */
data object MyStoreAddDocumentSaveClickEvent : Action(
    page = MyStoreAddDocumentPage,
    actionName = """저장_클릭""",
    clickLayers = listOf("""헤더""")
)
