package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

// 댓글_클릭
data class DashBoardTabCommentClickEvent(
    val id: String,
    val commentId: String,
    val channelReplied: Boolean
) : Action(
    page = DashBoardPage,
    actionName = "댓글_클릭",
    clickLayers = listOf("댓글_영역"),
    customProps = mapOf(
        "댓글_답글여부" to if (channelReplied) "답글완료" else "답글미완료"
    ),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").id(commentId).type("댓글").build()
)
