package com.kakao.rocket.chatroom.domain

/**
 * Private to this file, so no code elsewhere can refer to it.
 */
private enum class AttachmentType {
    PHOTO,
    VIDEO,
    FILE
}
