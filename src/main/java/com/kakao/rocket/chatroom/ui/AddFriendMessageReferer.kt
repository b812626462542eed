/*
 * Enum pairing each referer for add-friend messages with the lowercase string value carried for
 * it.
 */
package com.kakao.rocket.chatroom.ui

@Suppress("ENUM_ENTRY_NAME_CASE")
enum class AddFriendMessageReferer(val value: String) {
    AppIcon("app_icon"),
    AppLayer("app_layer"),
}
