package com.kakao.rocket.tracker

/**
 * Being a data class, two instances are equal only when filterLabel matches; it is passed on as
 * refer.
 */
data class MyChannelListServiceTypeFilterClickEvent(
    val filterLabel: String
) : Action(
    page = MyChannelListPage,
    actionName = """서비스타입필터_클릭""",
    clickLayers = listOf("""서브탭"""),
    clickCopy = filterLabel
)
