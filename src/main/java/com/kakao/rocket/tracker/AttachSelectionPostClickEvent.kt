package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta carries the clicked post id with type "소식".
 */
data class AttachSelectionPostClickEvent(private val postId: String)
    : Action(AttachSelectPage, "소식_클릭", eventMeta = Meta.Builder().id(postId).type("소식").build())
