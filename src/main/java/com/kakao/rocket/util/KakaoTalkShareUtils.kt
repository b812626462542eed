/*
 * Builds deep-link strings and KakaoTalk share template data for published posts. getTemplateId
 * picks a template id from the post's type and how many non-null media it has. getTemplateArgs
 * then turns the post into a string map whose numbered image keys match that id, using the
 * kakaoplus post link as the content scheme. Callers should pass the id that getTemplateId
 * returned for the same post, because a different id fills a different number of image slots,
 * which can read past the end of the media list.
 */
package com.kakao.rocket.util

import android.net.Uri
import com.kakao.rocket.model.Card
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.Medium
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.Video

object KakaoTalkShareUtils {

    /**
     * Template ids returned by getTemplateId; getTemplateArgs compares its templateId argument
     * against these to decide how many image slots to fill.
     */
    private const val TEXT_POST_TEMPLATE = 7316L
    private const val MULTI_TWO_IMAGE_POST_TEMPLATE = 7317L
    private const val MULTI_THREE_IMAGE_POST_TEMPLATE = 7318L
    private const val SINGLE_IMAGE_POST_TEMPLATE = 6969L

    private fun getKakaoPlusSchemeUriBuilder(
        typeUrl: String,
        profileId: Long,
        from: String?,
        isTest: Boolean? = null,
        postStatus: PostStatus? = null,
    ): Uri.Builder {
        return Uri.Builder()
            .scheme("kakaoplus")
            .authority("plusfriend")
            .appendPath(typeUrl)
            .appendPath(profileId.toString())
            .apply {
                from?.let {
                    appendQueryParameter("from", it)
                }
                isTest?.let {
                    appendQueryParameter("isTest", it.toString())
                }
                postStatus?.let {
                    appendQueryParameter("postStatus", it.name)
                }
            }
    }

    /**
     * Sets no authority and no query, unlike the kakaoplus builder.
     */
    private fun getKakaoTalkSchemeUriBuilder(typeUrl: String): Uri.Builder {
        return Uri.Builder()
            .scheme("kakaotalk")
            .appendPath(typeUrl)
    }

    fun getPostSchemeUrlString(profileId: Long, postId: Int, from: String?, isTest: Boolean? = null, postStatus: PostStatus? = null): String {
        return getKakaoPlusSchemeUriBuilder("post", profileId, from, isTest, postStatus)
            .appendPath(postId.toString())
            .build().toString()
    }

    fun getCouponSchemeUrlString(profileId: Long, couponId: Long, from: String?, isTest: Boolean? = null): String {
        return getKakaoPlusSchemeUriBuilder("coupon", profileId, from, isTest)
            .appendPath(couponId.toString())
            .build().toString()
    }

    fun getDummyKakaoTalkSchemeUrlString(): String {
        return getKakaoTalkSchemeUriBuilder("dummy").build().toString()
    }

    /**
     * A null post or an unlisted type gets the text template. For image posts, counting non-null
     * media, null or empty media gives text, one medium gives single, two give two-image, and
     * three or more give three-image.
     */
    fun getTemplateId(post: PublishedPost?): Long = when (post?.getType()) {
        Post.Type.image -> {
            when (post?.media?.filterNotNull()?.size) {
                null, 0 -> TEXT_POST_TEMPLATE
                1 -> SINGLE_IMAGE_POST_TEMPLATE
                2 -> MULTI_TWO_IMAGE_POST_TEMPLATE
                else -> MULTI_THREE_IMAGE_POST_TEMPLATE
            }
        }

        Post.Type.link -> {
            val media = post?.media
            // Looks only at the first medium, which must be a Link. A link with a selected image
            // gets the single-image template, and one without gets text.
            if (media != null && (media[0] as Link).selectedImage != Link.Image.EMPTY_IMAGE) {
                SINGLE_IMAGE_POST_TEMPLATE
            } else {
                TEXT_POST_TEMPLATE
            }
        }

        // Card and video posts always get the single-image template, whatever their media count.
        Post.Type.card, Post.Type.video -> {
            SINGLE_IMAGE_POST_TEMPLATE
        }

        Post.Type.text -> TEXT_POST_TEMPLATE

        else -> TEXT_POST_TEMPLATE
    }


    /**
     * Fills fixed title, description, social and profile keys, then adds numbered image keys from
     * the post's media. Some values can be null, for example when the post has no author.
     */
    fun getTemplateArgs(permalink: String?, post: PublishedPost, templateId: Long): Map<String, String?> {

        // Sets IMAGE_URL, IMAGE_WIDTH and IMAGE_HEIGHT for slot i, plus the shared
        // SINGLE_MEDIA_SCHEME and SINGLE_MEDIA_URL keys. When fill is called more than once, later
        // calls overwrite the shared keys.
        fun fill(map: MutableMap<String, String?>, post: PublishedPost, i: Int, medium: Medium, s: String) {
            when (medium) {
                is Image -> {
                    map["IMAGE_URL_$i"] = medium.url
                    map["IMAGE_WIDTH_$i"] = medium.width.toString()
                    map["IMAGE_HEIGHT_$i"] = medium.height.toString()
                    map["SINGLE_MEDIA_SCHEME"] = s
                    map["SINGLE_MEDIA_URL"] = post.permalink
                }
                is Video -> {
                    // A video slot always gets a fixed 400 by 200 size, and its playUrl takes the
                    // place of s as the media scheme.
                    map["IMAGE_URL_$i"] = medium.thumbnail
                    map["IMAGE_WIDTH_$i"] = "400"
                    map["IMAGE_HEIGHT_$i"] = "200"
                    map["DURATION"] = medium.duration.toString()
                    map["SINGLE_MEDIA_SCHEME"] = medium.playUrl
                    map["SINGLE_MEDIA_URL"] = post.permalink
                }
                is Card -> {
                    // The !! throws if the card has no inner medium.
                    map["IMAGE_URL_$i"] = medium.medium!!.url
                    map["IMAGE_WIDTH_$i"] = medium.medium!!.width.toString()
                    map["IMAGE_HEIGHT_$i"] = medium.medium!!.height.toString()
                    map["SINGLE_MEDIA_SCHEME"] = s
                    map["SINGLE_MEDIA_URL"] = post.permalink
                }
                is Link -> {
                    // A link without a selected image sets no image keys, only the shared scheme
                    // and URL.
                    if (medium.selectedImage != Link.Image.EMPTY_IMAGE) {
                        map["IMAGE_URL_$i"] = medium.selectedImage.url
                        map["IMAGE_WIDTH_$i"] = medium.selectedImage.width.toString()
                        map["IMAGE_HEIGHT_$i"] = medium.selectedImage.height.toString()
                    }
                    map["SINGLE_MEDIA_SCHEME"] = s
                    map["SINGLE_MEDIA_URL"] = post.permalink
                }
            }
        }

        val postUrl = getPostSchemeUrlString(post.authorProfileId, post.id, "chatroom")
        // With no author, the template writes the text null before the slash, for example null/5.
        val path = "${post.author?.encodedId}/${post.id}"
        // Takes the first content entry's value, or null when contents is null or empty.
        val descriptionText = post.contents?.let {
            if (it.size > 0) {
                it[0].value
            } else {
                null
            }
        } ?: null
        var homeUrl = permalink

        if (permalink == null) {
            val uri = Uri.parse(post.permalink)
            homeUrl = "${uri.scheme}://${uri.host}/${uri.pathSegments[0]}"
        }

        val arguments = HashMap<String, String?>()
        arguments["CONTENT_TITLE"] = post.title
        arguments["CONTENT_DESCRIPTION"] = descriptionText
        arguments["CONTENT_URL_SCHEME"] = postUrl
        arguments["CONTENT_PATH"] = path
        arguments["SOCIAL_LIKES"] = post.likeCount.toString()
        arguments["SOCIAL_SHARES"] = post.shareCount.toString()
        arguments["PROFILE_NAME"] = post.author?.name

        arguments["PROFILE_HOME_URL"] = homeUrl
        arguments["PROFILE_HOME_PATH"] = post.author?.encodedId
        arguments["PROFILE_IMAGE_URL"] = post.author?.profileImage?.mediumUrl

        // Nulls are removed first, matching how getTemplateId counts media, so index 2 exists
        // whenever the three-image id came from that method. Media past the third are ignored, and
        // a text template id on an image post fills no slots.
        post.media?.filterNotNull()?.let {
            when (post.getType()) {
                Post.Type.image -> {
                    if (templateId == SINGLE_IMAGE_POST_TEMPLATE) {
                        fill(arguments, post, 0, it[0], postUrl)
                    } else if (templateId == MULTI_TWO_IMAGE_POST_TEMPLATE) {
                        fill(arguments, post, 0, it[0], postUrl)
                        fill(arguments, post, 1, it[1], postUrl)
                    } else if (templateId == MULTI_THREE_IMAGE_POST_TEMPLATE) {
                        fill(arguments, post, 0, it[0], postUrl)
                        fill(arguments, post, 1, it[1], postUrl)
                        fill(arguments, post, 2, it[2], postUrl)
                    }
                }
                // These types fill only slot 0, from the first non-null medium.
                Post.Type.link, Post.Type.card, Post.Type.video -> {
                    fill(arguments, post, 0, it[0], postUrl)
                }
                else -> {}
            }
        }

        return arguments
    }
}
