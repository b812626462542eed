/*
 * Holds a chat room label's id, name and room-count text, passing isEditable to
 * EditableLabelEntity's constructor.
 */
package com.kakao.rocket.v3.ui.viewmodel

data class ChatRoomLabelEntity(
    val id: Long,
    val name: String,
    val chatRoomCount: String,
    override val isEditable: Boolean
) : EditableLabelEntity(isEditable)
