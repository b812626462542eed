/*
 * Enumerates message attachment types and sorts them into overlapping groups, each offered both as
 * an is… predicate and as a list-returning function. It also maps a type code to a title and to a
 * display label. The title is null for CA1–CA24, which is what deprecatedChatTypes filters on, and
 * CA31 and CA32 sit in both the new-chat and carousel-commerce groups. Lookups by code match on
 * the constant's name.
 */
package com.kakao.rocket.message

import com.google.common.collect.Lists.newArrayList

/**
 * title is the string getType hands to the searcher's filter; constants sharing a title are
 * declared side by side, so entries are not in numeric order.
 */
enum class MessageAttachType(val title: String?) {
    CA1(null), CA2(null), CA3(null), CA4(null),
    CA5(null), CA6(null), CA7(null), CA8(null),
    CA9(null), CA10(null), CA11(null), CA12(null),
    CA13(null), CA14(null), CA15(null), CA16(null),
    CA17(null), CA18(null), CA19(null), CA20(null),
    CA21(null), CA22(null), CA23(null), CA24(null),
    CA25("basic"), CA28("basic"),
    CA26("wide"), CA29("wide"),
    CA27("widelist"), CA30("widelist"),
    CA31("commerce"), CA32("commerce"),
    CA33("feed"), CA34("feed"),
    CA39("carousel_feed"), CA40("carousel_feed"),
    CA41("carousel_commerce"), CA42("carousel_commerce"),
    CA43("premium_video"), CA45("quiz");

    companion object {
        /**
         * Each predicate builds a fresh list per call and returns false for null, since no list
         * holds null.
         */
        @JvmStatic
        fun isNewChatBubble(attachType: MessageAttachType?) = newArrayList(CA25, CA26, CA27, CA28, CA29, CA30, CA31, CA32).contains(attachType)
        @JvmStatic
        fun isCarouselFeed(attachType: MessageAttachType?) = newArrayList(CA39, CA40).contains(attachType)
        @JvmStatic
        fun isCarouselCommerce(attachType: MessageAttachType?) = newArrayList(CA31, CA32, CA41, CA42).contains(attachType)
        @JvmStatic
        fun isNewBasicChatBubble(attachType: MessageAttachType?) = newArrayList(CA33, CA34).contains(attachType)

        @JvmStatic
        fun isDeprecatedChatBubble(attachType: MessageAttachType?) = newArrayList(
                CA1, CA2, CA3, CA4, CA5, CA6, CA7, CA8, CA9, CA10,
                CA11, CA12, CA13, CA14, CA15, CA16, CA17, CA18, CA19, CA20,
                CA21, CA22, CA23, CA24
        ).contains(attachType)

        /**
         * Holds the same two types as isNewBasicChatBubble.
         */
        @JvmStatic
        fun isWritableMessage(attachType: MessageAttachType?) = newArrayList(CA33, CA34).contains(attachType)

        @JvmStatic
        fun isBasicChatBubble(attachType: MessageAttachType?) = newArrayList(
                CA1, CA2, CA3, CA4, CA5, CA6, CA7, CA8, CA9, CA10,
                CA11, CA12, CA13, CA14, CA15, CA16, CA17, CA18, CA19, CA20,
                CA21, CA22, CA23, CA24, CA25, CA28
        ).contains(attachType)

        @JvmStatic
        fun isBigChatBubble(attachType: MessageAttachType?) = newArrayList(CA26, CA29).contains(attachType)

        @JvmStatic
        fun isListChatBubble(attachType: MessageAttachType?) = newArrayList(CA27, CA30).contains(attachType)

        /**
         * Covers the wide, widelist, commerce, feed and carousel types, but neither the basic CA25
         * and CA28 nor CA43 and CA45.
         */
        @JvmStatic
        fun isLeverageMessage(attachType: MessageAttachType?) = newArrayList(CA26, CA27, CA29, CA30, CA31, CA32, CA33, CA34, CA39, CA40, CA41, CA42).contains(attachType)

        // The type groups read by the MessageAttachType extensions (MessageEnumTypes.kt), the same
        // lists as the checks above. The message filter names CA43 as premium video and CA45 as
        // quiz.
        fun newChatTypes(): List<MessageAttachType> = listOf(CA25, CA26, CA27, CA28, CA29, CA30, CA31, CA32)

        fun carouselFeedTypes(): List<MessageAttachType> = listOf(CA39, CA40)

        fun carouselCommerceTypes(): List<MessageAttachType> = listOf(CA31, CA32, CA41, CA42)

        fun newBasicChatTypes(): List<MessageAttachType> = listOf(CA33, CA34)

        /**
         * Picks the types without a title, which in the declaration above are exactly CA1 through
         * CA24, in declaration order.
         */
        fun deprecatedChatTypes(): List<MessageAttachType> = entries.filter { it.title == null }

        fun writableTypes(): List<MessageAttachType> = listOf(CA33, CA34)

        /**
         * Yields 26 types, CA1–CA24 followed by CA25 and CA28, the same set isBasicChatBubble
         * checks.
         */
        fun basicChatTypes(): List<MessageAttachType> = deprecatedChatTypes() + listOf(CA25, CA28)

        fun bigChatTypes(): List<MessageAttachType> = listOf(CA26, CA29)

        fun listChatTypes(): List<MessageAttachType> = listOf(CA27, CA30)

        fun leverageTypes(): List<MessageAttachType> = listOf(CA26, CA27, CA29, CA30, CA31, CA32, CA33, CA34, CA39, CA40, CA41, CA42)

        fun premiumVideoTypes(): List<MessageAttachType> = listOf(CA43)

        fun quizTypes(): List<MessageAttachType> = listOf(CA45)

        // Every type with a chat bubble of the current kinds: all but the deprecated ones.
        fun previewAllowedTypes(): List<MessageAttachType> = entries - deprecatedChatTypes().toSet()

        @JvmStatic
        fun displayText(attachType: MessageAttachType?): String {
            // Labels by group; null, CA1–CA24, CA33, CA34, CA43 and CA45 all fall to the else
            // label. CA31 has its own branch that gives the same label as CA32, CA41 and CA42.
            return when (attachType) {
                CA25, CA28 -> {
                    "(구) 기본 텍스트"
                }
                CA26, CA29 -> {
                    "와이드 이미지"
                }
                CA27, CA30 -> {
                    "와이드 리스트"
                }
                CA32, CA41, CA42 -> {
                    "캐러셀 커머스"
                }
                CA39, CA40 -> {
                    "캐러셀 피드"
                }
                CA31 -> {
                    "캐러셀 커머스"
                }
                else -> "기본 텍스트"
            }
        }

        @JvmStatic
        fun displayText(code: String): String? {
            // Returns null for a code that names no constant, and otherwise the label from the
            // overload above; for example "CA39" gives the carousel feed label.
            return values().firstOrNull({
                it.name == code
            })?.let {
                displayText(it)
            }
        }

        @JvmStatic
        fun getType(code: String?): String? {
            // Returns the constant's title, so null comes back both for an unknown or null code
            // and for CA1–CA24; for example "CA29" gives "wide".
            return values().firstOrNull({
                it.name == code
            })?.title
        }
    }
}
