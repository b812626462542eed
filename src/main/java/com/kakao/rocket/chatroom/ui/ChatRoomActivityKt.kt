/*
 * Declares an empty class with no members or behaviour.
 */
package com.kakao.rocket.chatroom.ui

class ChatRoomActivityKt
