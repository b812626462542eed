package com.kakao.rocket.count

/**
 * Unread chat counts as the drawer and channel lists show them.
 */
class UnreadCountController {
    /** The unread chats of one channel (profile). */
    data class ProfileChatCountPair(val channelId: Long, val unreadCount: Int)
}
