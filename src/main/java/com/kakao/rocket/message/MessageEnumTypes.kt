/*
 * Predicates that classify a MessageAttachType by whether it belongs to groups returned by the
 * enum's companion functions, plus nullable wrappers that give a fixed answer when no type is
 * present. Each extension calls its group function on every check and tests the result with
 * contains. The @JvmName annotations give the wrappers distinct JVM names, because each extension
 * compiles to a static method that takes the same parameter and would otherwise clash.
 */
package com.kakao.rocket.message

/**
 * Decides by membership in MessageAttachType.entries: a receiver in that set gives false, and
 * anything else gives true.
 */
fun MessageAttachType.isUnSupportedType(): Boolean {
    return when (this) {
        in MessageAttachType.entries -> false
        else -> true
    }
}

fun MessageAttachType.isWritableMessage(): Boolean {
    return MessageAttachType.writableTypes().contains(this)
}

/**
 * Inverted test: a type has statistics unless it is in the carousel commerce, carousel feed,
 * premium video or quiz group. The four lists are concatenated into a new list on each call.
 */
fun MessageAttachType.isStatisticsProvided(): Boolean {
    return !(MessageAttachType.carouselCommerceTypes() +
        MessageAttachType.carouselFeedTypes() +
        MessageAttachType.premiumVideoTypes() +
        MessageAttachType.quizTypes()).contains(this)
}

fun MessageAttachType.canShowPreview(): Boolean {
    return MessageAttachType.previewAllowedTypes().contains(this)
}

fun MessageAttachType.isDeprecatedChatBubble(): Boolean {
    return MessageAttachType.deprecatedChatTypes().contains(this)
}

fun MessageAttachType.isListChatBubble(): Boolean {
    return MessageAttachType.listChatTypes().contains(this)
}

fun MessageAttachType.isBigChatBubble(): Boolean {
    return MessageAttachType.bigChatTypes().contains(this)
}

fun MessageAttachType.isBasicChatBubble(): Boolean {
    return MessageAttachType.basicChatTypes().contains(this)
}

fun MessageAttachType.isLeverageMessage(): Boolean {
    return MessageAttachType.leverageTypes().contains(this)
}

fun MessageAttachType.isCarouselFeed(): Boolean {
    return MessageAttachType.carouselFeedTypes().contains(this)
}

fun MessageAttachType.isCarouselCommerce(): Boolean {
    return MessageAttachType.carouselCommerceTypes().contains(this)
}

fun MessageAttachType.isPremiumVideo(): Boolean {
    return MessageAttachType.premiumVideoTypes().contains(this)
}

fun MessageAttachType.isNewBasicChatBubble(): Boolean {
    return MessageAttachType.newBasicChatTypes().contains(this)
}

fun MessageAttachType.isNewChatBubble(): Boolean {
    return MessageAttachType.newChatTypes().contains(this)
}

/**
 * Quiz types are one of the groups excluded in isStatisticsProvided, so when isQuiz is true,
 * isStatisticsProvided is false.
 */
fun MessageAttachType.isQuiz(): Boolean {
    return MessageAttachType.quizTypes().contains(this)
}

// The same checks for a type that may be missing (Message.attachType): no type counts as
// unsupported and as having statistics, and as none of the other groups.
@JvmName("isUnSupportedTypeOrNone")
fun isUnSupportedType(attachType: MessageAttachType?): Boolean = attachType?.isUnSupportedType() ?: true

@JvmName("isWritableMessageOrNone")
fun isWritableMessage(attachType: MessageAttachType?): Boolean = attachType?.isWritableMessage() ?: false

/**
 * Defaulting to true gives a missing type the same result that the extension gives any type
 * outside the four excluded groups.
 */
@JvmName("isStatisticsProvidedOrNone")
fun isStatisticsProvided(attachType: MessageAttachType?): Boolean = attachType?.isStatisticsProvided() ?: true

@JvmName("canShowPreviewOrNone")
fun canShowPreview(attachType: MessageAttachType?): Boolean = attachType?.canShowPreview() ?: false

@JvmName("isListChatBubbleOrNone")
fun isListChatBubble(attachType: MessageAttachType?): Boolean = attachType?.isListChatBubble() ?: false

@JvmName("isLeverageMessageOrNone")
fun isLeverageMessage(attachType: MessageAttachType?): Boolean = attachType?.isLeverageMessage() ?: false

@JvmName("isCarouselFeedOrNone")
fun isCarouselFeed(attachType: MessageAttachType?): Boolean = attachType?.isCarouselFeed() ?: false

@JvmName("isCarouselCommerceOrNone")
fun isCarouselCommerce(attachType: MessageAttachType?): Boolean = attachType?.isCarouselCommerce() ?: false

@JvmName("isQuizOrNone")
fun isQuiz(attachType: MessageAttachType?): Boolean = attachType?.isQuiz() ?: false
