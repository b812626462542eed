/*
 * Holds a link attachment's fields for kotlinx serialization; every field defaults to null or
 * zero, so missing keys still decode. getPostTitleOrText derives display text from the attached
 * post.
 */
package com.kakao.rocket.message

import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.Video
import kotlinx.serialization.Serializable

@Serializable
class LinkTypeAttachment(
    var linkName: String? = null,
    var linkUrl: String? = null,
    var shortenKey: String? = null,
    var postId: Int = 0,
    var couponId: Long = 0,
    var vid: String? = null,
    var clipId: Long = 0,
    var channelId: Long = 0,
    var liveLinkId: Long = 0,
    var clipLinkId: Long = 0,
    var post: PublishedPost? = null,
    var coupon: Coupon? = null,
    var videoId: Long = 0,
    var video: Video? = null,
) {
    fun getPostTitleOrText(): String? {
        val post = post ?: return null
        // A null or empty title falls through to the contents: title "" with contents [a, b]
        // returns a.value, and no post, title or contents returns null.
        if ((post.title?.length ?: 0) > 0) {
            return post.title
        } else if ((post.contents?.size ?: 0) > 0) {
            return post.contents!![0].value
        }
        return null
    }
}
