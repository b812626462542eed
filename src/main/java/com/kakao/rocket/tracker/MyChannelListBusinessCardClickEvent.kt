package com.kakao.rocket.tracker

/**
 * spaceId is sent as decimal text, so 42L becomes "42" under target_space_id.
 */
data class MyChannelListBusinessCardClickEvent(
    val spaceId: Long
) : Action(
    page = MyChannelListPage,
    actionName = """비즈니스카드_클릭""",
    customProps = mapOf(
        """target_space_id""" to spaceId.toString()
    ),
    omitCommonKeys = setOf("""space_id""")
)
