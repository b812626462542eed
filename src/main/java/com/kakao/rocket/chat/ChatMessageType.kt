/*
 * Maps numeric message type ids to entries that carry a sort order and a MIME type. A value
 * flagged as deleted-for-all must go through getOriginalType before convert, because convert
 * matches ids exactly and otherwise returns UNDEFINED.
 */
package com.kakao.rocket.chat

enum class ChatMessageType(val id: Int, val order: Int, val mimeType: String) {
    UNDEFINED(-999999, Int.MAX_VALUE, "undefined/*"),
    TimeLine(-1, 3, "undefined/*"),
    LastRead(-3, 2, "undefined/*"),
    LostChatLogsFeed(-5, 1, "undefined/*"),
    Feed(0, Int.MAX_VALUE, "undefined/*"),
    Text(1, Int.MAX_VALUE, "text/plain"),
    Photo(2, Int.MAX_VALUE, "image/*"),
    Video(3, Int.MAX_VALUE, "video/*"),
    Audio(5, Int.MAX_VALUE, "audio/*"),
    Link(9, Int.MAX_VALUE, "text/plain"),
    File(18, Int.MAX_VALUE, "application/*"),
    MultiPhoto(27, Int.MAX_VALUE, "image/*"),
    Leverage(71, Int.MAX_VALUE, "text/leverage"),
    PlusLeverage(73, Int.MAX_VALUE, "text/leverage");

    val isLeverageType: Boolean
        get() {
            return this == Leverage || this == PlusLeverage
        }

    val isVideo: Boolean
        get() {
            return this == Video
        }

    companion object {
        const val DELETED_ALL_CHAT_TYPE: Int = 0x4000

        @JvmStatic
        fun convert(type: Int): ChatMessageType {
            for (t in entries) {
                if (t.id == type) {
                    return t
                }
            }

            return UNDEFINED
        }

        fun isDeletedAllChatType(v: Int): Boolean {
            // The positive check rules out negative values such as -1, whose two's-complement form
            // also has bit 0x4000 set.
            return v > 0 && ((v and (DELETED_ALL_CHAT_TYPE)) != 0)
        }

        // Strips the deleted-for-all flag bit from a type value
        fun getOriginalType(t: Int): Int {
            if (isDeletedAllChatType(t)) {
                // For 16385 (0x4001), clearing bit 0x4000 leaves 1, which converts to Text.
                return t and DELETED_ALL_CHAT_TYPE.inv()
            }
            return t
        }

        fun isCustomType(type: ChatMessageType): Boolean {
            // Only UNDEFINED, TimeLine, LastRead and LostChatLogsFeed have ids below Feed's 0.
            return (type.id < Feed.id)
        }

        fun isNotCustomType(type: ChatMessageType): Boolean {
            return !isCustomType(type)
        }
    }
}
