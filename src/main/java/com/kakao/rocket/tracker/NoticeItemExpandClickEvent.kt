/*
 * Per-item action on NoticePage whose Tiara Meta carries the given id and is built once, when the
 * event is constructed.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class NoticeItemExpandClickEvent(
    val id: String,
) : Action(
    page = NoticePage,
    actionName = "공지사항_항목_펼치기_클릭",
    eventMeta = Meta.Builder().id(id).type("공지사항").build()
)
