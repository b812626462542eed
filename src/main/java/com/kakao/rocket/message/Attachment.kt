/*
 * Derives display values from an optional link: linkExtra, type and typeDescription each check
 * coupon first, then post, then fall back to the URL.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
class Attachment {
    @JvmField
    var link: LinkTypeAttachment? = null

    val linkExtra: String?
        get() {
            val link = link ?: return null

            return if (link.coupon != null) {
                link.coupon?.title
            } else if (link.post != null) {
                link.getPostTitleOrText()
            } else {
                link.linkUrl
            }
        }

    val linkName: String?
        get() {
            val link = link ?: return null

            return link.linkName
        }

    val linkUrl: String?
        get() {
            val link = link ?: return null

            return link.linkUrl
        }

    /**
     * Unlike the other getters this never yields null, because a missing link falls through to
     * url.
     */
    val type: MessageLinkType
        get() {
            return if (link?.coupon != null) {
                MessageLinkType.coupon
            } else if (link?.post != null) {
                MessageLinkType.post
            } else {
                MessageLinkType.url
            }
        }

    val typeDescription: String?
        get() {
            val link = link ?: return null

            return if (link.coupon != null) {
                "쿠폰"
            } else if (link.postId != 0) {
                "소식"
            } else {
                "URL"
            }
        }

    val isDeletedPost: Boolean
        get() {
            val link = link
            // True when link is null, or when postId is nonzero but no post is attached; e.g.
            // postId 5 with post null gives true, while postId 0 with post null gives false.
            return (link == null || link.postId != 0) && link?.post == null
        }

    val isVideoLink: Boolean
        get() = (null != link && 0L != link!!.clipId)
}
