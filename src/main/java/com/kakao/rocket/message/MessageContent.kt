/*
 * Decodes one message content entry with kotlinx.serialization, with every field defaulted so that
 * missing keys still decode. The private type and titleType codes are mapped to enums each time
 * their public properties are read.
 */
package com.kakao.rocket.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageContent(
    val title: String = "",
    @SerialName("type")
    private val typeCode: String = "",
    @SerialName("titleType")
    private val titleTypeCode: String = "",
    val text: String = "",
    @SerialName("template_image_id")
    val messageTemplateImageId: Long? = null,
    val thumbnailLinkType: ThumbnailLinkType? = null
) {

    /**
     * Any code other than the three listed, the empty default included, yields UNKNOWN.
     */
    val type: CouponContentType get() {
        return when (typeCode) {
            "link" -> CouponContentType.LINK
            "talkstore" -> CouponContentType.TALK_STORE
            "channel" -> CouponContentType.CHANNEL
            else -> CouponContentType.UNKNOWN
        }
    }

    /**
     * Only the exact code "none" gives NONE, and every other code is NOT_NONE.
     */
    val titleType: CouponTitleType get() {
        return when (titleTypeCode) {
            "none" -> CouponTitleType.NONE
            else -> CouponTitleType.NOT_NONE
        }
    }
}
