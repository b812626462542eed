/*
 * Lists message filter choices, each pairing a label string resource with the attachment type it
 * filters on. Entries are looked up by that type or by ordinal position.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R
import com.kakao.rocket.message.MessageAttachType

enum class MessageFilterType(var text: Int, var code: MessageAttachType? = null) {
    /**
     * ALL has no type, so withCode never returns it, because its argument is non-null.
     */
    ALL(R.string.message_filter_type_all, null),
    TEXT(R.string.message_filter_type_feed, MessageAttachType.CA33),
    OLD_TEXT(R.string.message_filter_type_basic, MessageAttachType.CA25),
    WIDE(R.string.message_filter_type_wide, MessageAttachType.CA26),
    WIDE_LIST(R.string.message_filter_type_list, MessageAttachType.CA27),
    CAROUSEL_COMMERCE(R.string.message_filter_type_commerce, MessageAttachType.CA41),
    CAROUSEL_FEED(R.string.message_filter_type_carousel_feed, MessageAttachType.CA39),
    QUIZ(R.string.message_filter_type_quiz, MessageAttachType.CA45),
    PREMIUM_VIDEO(R.string.message_filter_type_premium_video, MessageAttachType.CA43);

    companion object {
        fun getEnableTypes(): List<MessageFilterType> = entries
        /**
         * Returns null when no entry carries the given type.
         */
        fun withCode(code: MessageAttachType) = entries.find { it.code == code }
        /**
         * With nine entries, any index outside 0 to 8 makes first throw NoSuchElementException.
         */
        fun withIndex(index: Int) = entries.first { it.ordinal == index }
    }
}
