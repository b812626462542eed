/*
 * Holds one published post as decoded by kotlinx.serialization and turns it into a dashboard
 * model. Every property has a default, so keys missing from the payload decode to zero, null or
 * false, except commentable, which defaults to true. The caller sets cardType after decoding,
 * since it is not serialized, and then calls toModel, which picks one of two converters. Both
 * converters copy the same scalar fields and turn epoch millisecond values into Date. They convert
 * nested lists and comment pages through those types' own converters, and they map the status and
 * type strings onto enums, using a fallback value for any other string.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.CommentContent
import com.kakao.rocket.model.DashBoardContent
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PostContent
import com.kakao.rocket.model.PostStatus
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PublishedPostDTO(
    val sort: Int = 0,
    val title: String? = null,
    val id: Int = 0,
    val createdAt: Long = 0L,
    val type: String? = null,
    val status: String? = null,
    val contents: List<DecoratorDTO>? = null,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val shareCount: Int = 0,
    val media: List<MediumDTO>? = null,
    val adultOnly: Boolean = false,
    val pinned: Boolean = false,
    val commentable: Boolean = true,
    val unlisted: Boolean = false,
    val publishedAt: Long = 0L,
    val notice: Boolean = false,
    val `private`: Boolean = false,
    val titleColor: String? = null,
    val writer: String? = null,
    val comment: String? = null,
    val description: String? = null,
    val authorProfileId: Long = 0L,
    val storyLikeCount: Int = 0,
    val storyCommentCount: Int = 0,
    val storyShareCount: Int = 0,
    val permalink: String? = null,
    val isNotice: Boolean = false,
    val updatedAt: Long = 0L,
    val descriptionColor: String? = null,
    val viewCount: Int = 0,
    val comments: PageableDTO<CommentDTO>? = null,
    var exposureEndAt: Long = 0L,
) : DashBoardContentDTO {
    // Not serialized; selects which model toModel() builds.
    @Transient
    var cardType: String? = null

    /**
     * Uppercasing with Locale.ROOT makes the match ignore case and the device locale. For example,
     * "comment" becomes "COMMENT" and selects toCommentContent, while null, "post" or any other
     * value such as "story" falls through to toPostContent.
     */
    override fun toModel(): DashBoardContent {
        return when (cardType?.uppercase(Locale.ROOT)) {
            "POST" -> toPostContent()
            "COMMENT" -> toCommentContent()
            else -> toPostContent()
        }
    }

    /**
     * Builds a comment card. It differs from toPostContent only in its contents fallback and in
     * leaving exposureEndAt unset.
     */
    fun toCommentContent(): CommentContent {
        return CommentContent().apply {
            this.id = this@PublishedPostDTO.id
            this.authorProfileId = this@PublishedPostDTO.authorProfileId
            this.title = this@PublishedPostDTO.title
            // If contents is null, the plain comment text is wrapped through DecoratorDTO.fromText
            // into a one-element list. If both are null, contents stays null. An empty but present
            // contents list is kept as empty, and comment is then ignored.
            this.contents = this@PublishedPostDTO.contents?.map { it.toModel() }?.toMutableList()
                ?: this@PublishedPostDTO.comment?.let {
                    mutableListOf(DecoratorDTO.fromText(it).toModel())
                }
            // Date(Long) reads the value as milliseconds since the epoch, so the default of 0
            // yields the epoch itself rather than null. The same applies to createdAt and
            // updatedAt.
            this.publishedAt = Date(this@PublishedPostDTO.publishedAt)
            this.pinned = this@PublishedPostDTO.pinned
            this.likeCount = this@PublishedPostDTO.likeCount
            this.commentCount = this@PublishedPostDTO.commentCount
            this.shareCount = this@PublishedPostDTO.shareCount
            this.storyLikeCount = this@PublishedPostDTO.storyLikeCount
            this.storyCommentCount = this@PublishedPostDTO.storyCommentCount
            this.storyShareCount = this@PublishedPostDTO.storyShareCount
            this.permalink = this@PublishedPostDTO.permalink
            // Taken from the notice property. The separate isNotice property is not read by either
            // converter.
            this.isNotice = this@PublishedPostDTO.notice
            this.createdAt = Date(this@PublishedPostDTO.createdAt)
            this.updatedAt = Date(this@PublishedPostDTO.updatedAt)
            // The match is exact and case-sensitive against the enum names. Null, "published",
            // "Draft" or any unrecognised string all become published.
            this.status = when (this@PublishedPostDTO.status) {
                PostStatus.scheduled.name -> PostStatus.scheduled
                PostStatus.draft.name -> PostStatus.draft
                else -> PostStatus.published
            }
            this.commentable = this@PublishedPostDTO.commentable
            this.unlisted = this@PublishedPostDTO.unlisted
            this.adultOnly = this@PublishedPostDTO.adultOnly
            this.isPrivate = this@PublishedPostDTO.`private`
            // Widened from Int to Long to fit the model's field, with no loss of value.
            this.sort = this@PublishedPostDTO.sort.toLong()
            // The match is exact and case-sensitive. A null or unlisted type string, for example
            // "VIDEO" in capitals, becomes Post.Type.unknown instead of failing.
            this.setType(
                when (this@PublishedPostDTO.type) {
                    Post.Type.coupon.name -> Post.Type.coupon
                    Post.Type.card.name -> Post.Type.card
                    Post.Type.link.name -> Post.Type.link
                    Post.Type.text.name -> Post.Type.text
                    Post.Type.image.name -> Post.Type.image
                    Post.Type.video.name -> Post.Type.video
                    else -> Post.Type.unknown
                },
            )
            this.media = this@PublishedPostDTO.media?.map { it.toModel() }
            // A null page stays null. Otherwise the page is converted by
            // PageableDTO.toCommentPageable.
            this.comments = this@PublishedPostDTO.comments?.let { it.toCommentPageable() }
        }
    }

    /**
     * Builds a post card with the same field mapping as toCommentContent. Here contents has no
     * fallback to comment text, and exposureEndAt is also set.
     */
    fun toPostContent(): PostContent {
        return PostContent().apply {
            this.id = this@PublishedPostDTO.id
            this.authorProfileId = this@PublishedPostDTO.authorProfileId
            this.title = this@PublishedPostDTO.title
            this.contents = this@PublishedPostDTO.contents?.map { it.toModel() }?.toMutableList()
            this.publishedAt = Date(this@PublishedPostDTO.publishedAt)
            this.pinned = this@PublishedPostDTO.pinned
            this.likeCount = this@PublishedPostDTO.likeCount
            this.commentCount = this@PublishedPostDTO.commentCount
            this.shareCount = this@PublishedPostDTO.shareCount
            this.storyLikeCount = this@PublishedPostDTO.storyLikeCount
            this.storyCommentCount = this@PublishedPostDTO.storyCommentCount
            this.storyShareCount = this@PublishedPostDTO.storyShareCount
            this.permalink = this@PublishedPostDTO.permalink
            this.isNotice = this@PublishedPostDTO.notice
            this.createdAt = Date(this@PublishedPostDTO.createdAt)
            this.updatedAt = Date(this@PublishedPostDTO.updatedAt)
            this.status = when (this@PublishedPostDTO.status) {
                PostStatus.scheduled.name -> PostStatus.scheduled
                PostStatus.draft.name -> PostStatus.draft
                else -> PostStatus.published
            }
            this.commentable = this@PublishedPostDTO.commentable
            this.unlisted = this@PublishedPostDTO.unlisted
            this.adultOnly = this@PublishedPostDTO.adultOnly
            this.isPrivate = this@PublishedPostDTO.`private`
            this.sort = this@PublishedPostDTO.sort.toLong()
            this.setType(
                when (this@PublishedPostDTO.type) {
                    Post.Type.coupon.name -> Post.Type.coupon
                    Post.Type.card.name -> Post.Type.card
                    Post.Type.link.name -> Post.Type.link
                    Post.Type.text.name -> Post.Type.text
                    Post.Type.image.name -> Post.Type.image
                    Post.Type.video.name -> Post.Type.video
                    else -> Post.Type.unknown
                },
            )
            this.media = this@PublishedPostDTO.media?.map { it.toModel() }
            this.comments = this@PublishedPostDTO.comments?.let { it.toCommentPageable() }

            // Set only on PostContent. A missing value defaults to 0, so this is always a Date
            // (the epoch) and never null.
            this.exposureEndAt = Date(this@PublishedPostDTO.exposureEndAt)
        }
    }
}
