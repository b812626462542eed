package com.kakao.rocket.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageContent(
    val title: String = "",
    val type: String = "",
    val titleType: String = "",
    val text: String = "",
    @SerialName("template_image_id")
    val messageTemplateImageId: Long? = null,
    val thumbnailLinkType: ThumbnailLinkType? = null
) {

    fun getType(): CouponContentType {
        // Matching is exact and case-sensitive; any other value, including a missing field, yields
        // UNKNOWN.
        return when (type) {
            "link" -> CouponContentType.LINK
            "talkstore" -> CouponContentType.TALK_STORE
            "channel" -> CouponContentType.CHANNEL
            else -> CouponContentType.UNKNOWN
        }
    }

    fun getTitleType(): CouponTitleType {
        // Only the exact string "none" maps to NONE; every other value, the empty default
        // included, is NOT_NONE.
        return when (titleType) {
            "none" -> CouponTitleType.NONE
            else -> CouponTitleType.NOT_NONE
        }
    }
}
