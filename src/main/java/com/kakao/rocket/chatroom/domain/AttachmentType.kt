package com.kakao.rocket.chatroom.domain

/**
 * Internal to this module: the send use case and its callbacks in this package use it.
 */
internal enum class AttachmentType {
    PHOTO,
    VIDEO,
    FILE
}
