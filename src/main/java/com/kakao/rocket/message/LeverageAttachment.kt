/*
 * Models one piece of a message, such as a thumbnail, text, item, button or coupon-book entry,
 * told apart by contentType. It carries optional links, ids of linked content and the loaded
 * objects for them. Nullable id fields are read through getters that turn null into 0, and the
 * derived properties treat 0 as absent. linkType, linkTypeDescription and linkExtra each scan the
 * linked objects in a fixed priority order to decide what a button points to and how to label it.
 * Companion factories build preset attachments, and the top-level extension functions pick
 * attachments of one kind from a collection.
 */
package com.kakao.rocket.message

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.UploadFile
import com.kakao.rocket.model.Video
import com.kakao.rocket.util.Strings
import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

/**
 * Each helper first filters into a new list, then runs action on the matches in their original
 * order.
 */
inline fun Iterable<LeverageAttachment>.forEachThumbnail(action: (LeverageAttachment) -> Unit) = filter { it.isThumbnail }.forEach(action)

inline fun Iterable<LeverageAttachment>.forEachText(action: (LeverageAttachment) -> Unit) = filter { it.isText }.forEach(action)

inline fun Iterable<LeverageAttachment>.forEachItem(action: (LeverageAttachment) -> Unit) = filter { it.isItem }.forEach(action)

inline fun Iterable<LeverageAttachment>.forEachButton(action: (LeverageAttachment) -> Unit) = filter { it.isButton }.forEach(action)

@KSerializable
class LeverageAttachment : Serializable {
    @JvmField var id: Long? = null
    @JvmField var messageId: Long? = null
    @JvmField var orderSeq: Int? = null
    @JvmField var androidLink: String? = null
    @JvmField var iosLink: String? = null
    @JvmField var pcLink: String? = null
    @JvmField var mobileLink: String? = null
    @JvmField var imageFileId: Long? = null
    @JvmField var title: String? = null
    @JvmField var description: String? = null
    @JvmField var postId: Int? = null
    @JvmField var musicId: Int? = null
    @JvmField var couponId: Long? = null
    @JvmField var videoId: Long? = null
    @JvmField var bizformId: Int? = null
    @JvmField var productId: Long? = null
    @JvmField var storeId: Long? = null
    @JvmField var contentType: MessageContentType? = null
    @JvmField var parentId: Long = 0
    @JvmField var parentOrderSeq: Int? = null

    @JvmField var imageFile: UploadFile? = null
    @JvmField var video: Video? = null
    @JvmField var post: PublishedPost? = null
    @JvmField var coupon: Coupon? = null
    @JvmField var product: CommerceProduct? = null
    @JvmField var store: CommerceStore? = null
    var music: Music? = null
    // The serialized key is bizform while the Kotlin property is bizForm; music and bizForm lack
    // @JvmField, so Java callers reach them through getters and setters.
    @SerialName("bizform")
    var bizForm: BizForm? = null
    @JvmField var content: MessageContent? = null

    val bizFormId: Int
        get() = bizformId ?: 0

    val commerceProductName: String?
        get() = product?.name

    // These getters map a missing value to 0, so callers cannot tell null from an explicit 0.
    fun getOrderSeq(): Int = orderSeq ?: 0

    fun getPostId(): Int = postId ?: 0

    fun getMusicId(): Int = musicId ?: 0

    fun getCouponId(): Long = couponId ?: 0

    fun getImageFileId(): Long = imageFileId ?: 0

    fun getVideoId(): Long = videoId ?: 0


    // True only when linkType falls through to url, so a coupon, music, post, bizform or store
    // link hides the PC link even if pcLink is set.
    val hasPcLink: Boolean
        get() = linkType == MessageLinkType.url && Strings.isNotBlankOrNull(this.pcLink)

    val isButton: Boolean
        get() = contentType == MessageContentType.button

    val isCouponBook: Boolean
        get() = contentType == MessageContentType.coupon_book

    val isCouponBookItem: Boolean
        get() = contentType == MessageContentType.coupon_book_item

    // A post id without a loaded post counts as a deleted post; for example, postId 5 with post
    // null gives true.
    val isDeletedPost: Boolean
        get() = getPostId() != 0 && post == null

    val isItem: Boolean
        get() = contentType == MessageContentType.item

    // Any of the four link strings counts, even an empty one, as does a nonzero post, coupon or
    // video id.
    val isLinkContent: Boolean
        get() = androidLink != null || iosLink != null || pcLink != null || mobileLink != null || getPostId() != 0 || getCouponId() != 0.toLong() ||
                getVideoId() != 0.toLong()

    val isText: Boolean
        get() = contentType == MessageContentType.text

    val isThumbnail: Boolean
        get() = contentType == MessageContentType.thumbnail

    val isVideoLink: Boolean
        get() = getVideoId() != 0.toLong()

    val linkExtra: String?
        get() {
            if (coupon != null) {
                return coupon?.title
            }
            if (music != null) {
                return music?.getDescriptionString()
            }
            if (post?.getPostTitleOrText() != null) {
                return post?.getPostTitleOrText()
            }

            // Reached only when a post exists but getPostTitleOrText returned null.
            post?.let {
                return "(내용없음) ${it.typeDescription}"
            }

            if (isDeletedPost) {
                return GlobalApplication.getInstance().resources.getString(R.string.message_sender_write_button_error_post_delete)
            }

            if (video != null) {
                return video?.playUrl
            }
            if (bizForm != null) {
                return bizForm?.title
            }
            // A product counts only if its linkUrl is not blank; otherwise the mobile link is
            // used.
            return when (hasTalkStoreLink()) {
                true -> product?.linkUrl
                else -> mobileOrBlank
            }
        }

    val linkExtraInfo: String
        get() = linkTypeDescription + " : " + linkExtra


    val mobileOrBlank: String get() = this.mobileLink ?: ""

    val linkExtraInfoForPcLink: String
        get() = "PC" + linkTypeDescription + " : " + this.pcLink


    val linkType: MessageLinkType
        get() = when {
            coupon != null -> MessageLinkType.coupon
            music != null -> MessageLinkType.music
            getPostId() != 0 -> MessageLinkType.post
            bizFormId != 0 -> MessageLinkType.bizform
            hasTalkStoreLink() -> MessageLinkType.talk_store
            else -> MessageLinkType.url
        }

    // False when there is no product, or when its linkUrl is blank or null.
    private fun hasTalkStoreLink(): Boolean = product?.let{ Strings.isNotBlankOrNull(product?.linkUrl) } ?: false

    val linkTypeDescription: String
        get() = when {
            coupon != null -> GlobalApplication.getInstance().resources.getString(R.string.message_sender_button_type_coupon)

            getPostId() != 0 -> GlobalApplication.getInstance().resources.getString(R.string.message_sender_button_type_post)

            getMusicId() != 0 -> GlobalApplication.getInstance().resources.getString(R.string.message_sender_button_type_music)

            bizFormId != 0 -> GlobalApplication.getInstance().resources.getString(R.string.message_sender_button_type_bizform)

            else -> GlobalApplication.getInstance().resources.getString(R.string.message_sender_button_type_link)
        }


    // A missing image file yields 0 dimensions and an empty URL.
    val imageHeight: Int
        get() = imageFile?.height ?: 0

    val imageWidth: Int
        get() = imageFile?.width ?: 0

    val imageUrl: String
        get() = imageFile?.fileUrl ?: ""

    companion object {

        /**
         * Fixed so that Java-serialized attachments stay readable for as long as this value is
         * unchanged.
         */
        private const val serialVersionUID = -1319206465085759052L

        /**
         * The other button factories start here, so coupon, link, music and post buttons all carry
         * contentType button with the given order and title.
         */
        fun newInstanceForButton(order: Int, title: String): LeverageAttachment {
            return LeverageAttachment().apply {
                contentType = MessageContentType.button
                this.title = title
                this.orderSeq = order
            }
        }

        fun newInstanceForCoupon(order: Int, title: String, couponId: Long): LeverageAttachment {
            return newInstanceForButton(order, title).apply {
                this.couponId = couponId
            }
        }

        fun newInstanceForLink(order: Int, title: String, link: String?, pcLink: String?): LeverageAttachment {
            return newInstanceForButton(order, title).apply {
                this.mobileLink = link
                this.pcLink = pcLink
            }
        }

        fun newInstanceForMusic(order: Int, title: String, musicId: Int): LeverageAttachment {
            return newInstanceForButton(order, title).apply {
                this.musicId = musicId
            }
        }

        fun newInstanceForPost(order: Int, title: String, postId: Int): LeverageAttachment {
            return newInstanceForButton(order, title).apply {
                this.postId = postId
            }
        }

        /**
         * Also records the template image id inside content, which newInstanceForThumbnail does
         * not do.
         */
        fun newInstanceForTemplateImageThumbnail(templateImageId: Long, imageFileId: Long): LeverageAttachment {
            return LeverageAttachment().apply {
                contentType = MessageContentType.thumbnail
                this.imageFileId = imageFileId
                content = MessageContent(messageTemplateImageId = templateImageId)
            }
        }

        fun newInstanceForText(text: String?): LeverageAttachment {
            return LeverageAttachment().apply {
                contentType = MessageContentType.text
                description = text
            }
        }

        fun newInstanceForThumbnail(imageFileId: Long): LeverageAttachment {
            return LeverageAttachment().apply {
                contentType = MessageContentType.thumbnail
                this.imageFileId = imageFileId
            }
        }

        /**
         * Typed as a thumbnail, so forEachThumbnail includes it; a nonzero videoId also makes
         * isVideoLink and isLinkContent true.
         */
        fun newInstanceForVideo(imageFileId: Long, videoId: Long, pcLink: String?): LeverageAttachment {
            return LeverageAttachment().apply {
                contentType = MessageContentType.thumbnail
                this.imageFileId = imageFileId
                this.videoId = videoId
                this.pcLink = pcLink
            }
        }
    }

}
