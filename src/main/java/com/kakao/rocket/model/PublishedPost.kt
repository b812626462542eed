/*
 * Models a published post on top of DraftPost, adding publish time, pin flag, engagement counters,
 * permalink, paged comments and author, and supports both Java and kotlinx serialization. The init
 * block turns a missing or draft status into published. getTitleForMessage picks display text from
 * the title, then the decorated contents. getTitleForMessageWithType builds on it and falls back
 * to a localized type-based message.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.util.DecoratorUtils
import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import java.io.Serializable
import java.util.Date
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
open class PublishedPost : DraftPost(), Serializable
{
    @KSerializable
    data class Author(
        val id: Long? = null,
        val name: String? = null,
        val encodedId: String? = null,
        val profileImage: Image? = null,
    ) : Serializable

    @JvmField
    @KSerializable(with = JavaDateAsMillisSerializer::class)
    var publishedAt: Date? = null

    @JvmField
    var pinned: Boolean = false

    // Runs after DraftPost is constructed, so a null or draft status becomes published and any
    // other status stays unchanged.
    init {
        //필수 입력 파라미터들이지만 혹시 없는 경우 기본값으로 처리한다.
        if (this.status == null || this.status == PostStatus.draft) this.status = PostStatus.published
    }

    @JvmField
    var likeCount: Int = 0

    @JvmField
    var commentCount: Int = 0

    @JvmField
    var shareCount: Int = 0

    @JvmField
    var storyLikeCount: Int = 0

    @JvmField
    var storyCommentCount: Int = 0

    @JvmField
    var storyShareCount: Int = 0

    @JvmField
    var permalink: String? = null

    @JvmField
    var comments: Pageable<Comment>? = null

    @JvmField
    var storyComments: Pageable<Comment>? = null

    @JvmField
    var author: Author? = null

    // Returns the title unless it is null or blank, then the decorated contents unless blank,
    // otherwise null; a title of "  " falls through to the contents.
    fun getTitleForMessage(): String? {
        // 1. use title
        val title = title
        if (title.isNullOrBlank().not()) return title
        // 2. use contents
        DecoratorUtils.getDecoratedTextForTextView(contents).also {
            // The decorated text is returned as a plain String.
            if (it.isNotBlank()) return it.toString()
        }
        return null
    }

    // Only used when getTitleForMessage gives null; the type's localized name fills the message,
    // and an unlisted type passes "" instead.
    fun getTitleForMessageWithType() : String = getTitleForMessage() ?: when (t) {
        Post.Type.image -> GlobalApplication.getInstance().resources.getString(
            R.string.message_post_not_contents_with_type,
            GlobalApplication.getInstance().resources.getString(R.string.posttype_image))
        Post.Type.video -> GlobalApplication.getInstance().resources.getString(
            R.string.message_post_not_contents_with_type,
            GlobalApplication.getInstance().resources.getString(R.string.posttype_video))
        Post.Type.card -> GlobalApplication.getInstance().resources.getString(
            R.string.message_post_not_contents_with_type,
            GlobalApplication.getInstance().resources.getString(R.string.posttype_card))
        Post.Type.link -> GlobalApplication.getInstance().resources.getString(
            R.string.message_post_not_contents_with_type,
            GlobalApplication.getInstance().resources.getString(R.string.posttype_link))
        else -> GlobalApplication.getInstance().resources.getString(
            R.string.message_post_not_contents_with_type, "")
    }

    // Lists only this class's fields, leaving out author and DraftPost's fields.
    override fun toString(): String {
        return "PublishedPost(publishedAt=$publishedAt, pinned=$pinned, likeCount=$likeCount, commentCount=$commentCount, shareCount=$shareCount, storyLikeCount=$storyLikeCount, storyCommentCount=$storyCommentCount, storyShareCount=$storyShareCount, permalink=$permalink, comments=$comments, storyComments=$storyComments)"
    }

    companion object {
        /**
         * Java deserialization accepts stored data only while this value stays unchanged.
         */
        private const val serialVersionUID: Long = -4974612023022078265L
    }
}
