/*
 * Represents an unpublished post in draft state, with a notice flag and timestamps serialized as
 * milliseconds. For attachment lists it takes a thumbnail URL from its first non-null medium. It
 * can also turn itself into a published or scheduled post by copying its shared fields into a new
 * object.
 */
package com.kakao.rocket.model

import com.kakao.rocket.message.sender.model.AttachmentListItem
import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import java.io.Serializable
import java.util.Date

@kotlinx.serialization.Serializable
open class DraftPost : UnpublishedPost(), Serializable, AttachmentListItem {
    @JvmField
    var isNotice: Boolean = false

    @JvmField
    @kotlinx.serialization.Serializable(with = JavaDateAsMillisSerializer::class)
    var createdAt: Date? = null

    @JvmField
    @kotlinx.serialization.Serializable(with = JavaDateAsMillisSerializer::class)
    var updatedAt: Date? = null

    /**
     * Sets draft only when the status is still null after the superclass has initialized.
     */
    init {
        if (status == null) {
            status = PostStatus.draft
        }
    }

    /**
     * Only the first non-null medium counts. Its reported type picks the cast, so the type must
     * match the medium's real class.
     */
    override fun getPostItemImageUrl(): String? {
        if (media != null && !media!!.isEmpty()) {
            val mediumOptional = media!!.filterNotNull().firstOrNull()

            if (mediumOptional != null) {
                val medium = mediumOptional
                val type = PostItemType.from(medium.type())

                when (type) {
                    PostItemType.text -> return null
                    PostItemType.image -> return (medium as Image).thumbUrl
                    PostItemType.video -> return (medium as Video).thumbUrl
                    // Links report the URL of their selected image.
                    PostItemType.link -> return (medium as Link).selectedImage.url
                    PostItemType.card -> return (medium as Card).thumbUrl
                    PostItemType.couponCard -> return (medium as CouponCard).thumbUrl
                    PostItemType.unknown -> return null
                }
            }
        }
        return null
    }

    /**
     * Each read builds a new PublishedPost whose publishedAt is the read time, so two reads give
     * different timestamps; isNotice is not copied.
     */
    val publishedPost: PublishedPost
        get() {
            val post = PublishedPost()
            post.id = id
            post.authorProfileId = authorProfileId
            post.title = title
            post.contents = contents
            post.t = t
            post.publishTo = publishTo
            post.commentable = commentable
            post.sort = sort
            post.createdAt = createdAt
            post.updatedAt = updatedAt
            post.publishAt = publishAt
            post.publishedAt = Date(System.currentTimeMillis())
            return post
        }

    /**
     * Copies the same fields as publishedPost but leaves publishedAt unset.
     */
    val scheduledPost: ScheduledPost
        get() {
            val post = ScheduledPost()
            post.id = id
            post.authorProfileId = authorProfileId
            post.title = title
            post.contents = contents
            post.t = t
            post.publishTo = publishTo
            post.commentable = commentable
            post.sort = sort
            post.createdAt = createdAt
            post.updatedAt = updatedAt
            post.publishAt = publishAt
            return post
        }

    companion object {
        /**
         * A fixed serialVersionUID lets Java deserialization accept previously stored instances.
         */
        private const val serialVersionUID = -219783159338734971L
    }
}
