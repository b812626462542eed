/*
 * Carries one immutable chatRoomId value as a single parameter object.
 */
package com.kakao.rocket.db.plusfriend

class SendingChatLogParamsForFind(
    val chatRoomId: Long
)
