/*
 * Base model for preview pager items, wrapping one PreviewItem and exposing the URLs, sizes and
 * flags each subclass fills in. The factory turns one source item into one or more preview items.
 * getFileInContent builds a cache key from the chosen URL and media type and looks up the local
 * file under the item id.
 */
package com.kakao.rocket.ui.preview.model

import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.AudioAttachment
import com.kakao.rocket.chat.attachment.MultiPhotoAttachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.chat.attachment.VideoAttachment
import com.kakao.rocket.model.Decorator
import com.kakao.rocket.model.Image
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.Repository

import java.io.File

abstract class BasePreviewItem(
        val id: Long,
        protected open val item: PreviewItem
) {
    companion object {
        /**
         * Checks run in order, so a SendingPreviewItem always becomes a photo. A multi-photo
         * attachment gives one entry per photo, e.g. 3 photos give positions 0, 1, 2, ignoring
         * childPosition. Any other type throws.
         */
        fun createPreviewItem(id: Long, item: PreviewItem, childPosition: Int = 0): List<BasePreviewItem> {
            return when {
                item is SendingPreviewItem
                        || item is PhotoAttachment -> {
                    listOf(PhotoPreviewItem(id, item, childPosition))
                }
                item is MultiPhotoAttachment -> {
                    (0 until item.getPhotoSize()).map { PhotoPreviewItem(id, item, it) }
                }
                item is VideoAttachment -> {
                    listOf(VideoPreviewItem(id, item))
                }
                item is AudioAttachment -> {
                    listOf(AudioPreviewItem(id, item))
                }
                item is Image -> {
                    listOf(PostPhotoPreviewItem(id, item))
                }
                else -> throw IllegalArgumentException("Unknown type")
            }
        }
    }

    abstract val originUrl: String?
    abstract val secureThumbUrl: String?
    abstract val secureOriginUrl: String?
    abstract val thumbUrl: String?
    abstract val thumbWidthForPreview: Int
    abstract val thumbHeightForPreview: Int
    abstract val sizeForPreview: Int
    open val durationForPreview = 0
    open val caption: List<Decorator>? = null
    abstract val description: String?
    abstract val from: PreviewItem.From
    abstract val isExpiredForPreview: Boolean
    abstract val fileParamsType: FileUtils.FileParams.Type

    val typeForPreview get() = item.getTypeForPreview()
    val isSendingPreview get() = item is SendingPreviewItem

    /**
     * Defaults to the id in decimal and is used as the log part of the cache key.
     */
    open val logId
        get() = id.toString()

    fun getFileInContent(
            isSecure: Boolean = true,
            isOrigin: Boolean = false,
            width: Int = 0,
            height: Int = 0
    ): File? {
        // SendingPreview는 파일이 없다. 당연한 소리이다.
        if (isSendingPreview) return null
        return Repository.getFileInContent(getKeyForFileInContent(isSecure, isOrigin, width, height), id.toString())
    }

    /**
     * The two flags pick one of four URLs, e.g. isSecure false and isOrigin true give originUrl; a
     * null URL becomes empty.
     */
    fun getKeyForFileInContent(isSecure: Boolean, isOrigin: Boolean, width: Int = 0, height: Int = 0): String {
        var baseUrl = (if (isSecure) {
            if (isOrigin) secureOriginUrl else secureThumbUrl
        } else {
            if (isOrigin) originUrl else thumbUrl
        }) ?: ""

        // Size is applied only when both width and height are non-zero.
        if (width != 0 && height != 0) {
            baseUrl = PhotoAttachment.convertThumbUriWithSize(baseUrl, width, height, true)
        }

        // Photo and video keys differ between origin and thumb, while audio and other types ignore
        // isOrigin.
        val type = when (typeForPreview) {
            PreviewItem.PreviewType.PHOTO -> {
                if (isOrigin) "PHOTO" else "PHOTO_THUMB"
            }
            PreviewItem.PreviewType.VIDEO -> {
                if (isOrigin) "VIDEO" else "VIDEO_THUMB"
            }
            PreviewItem.PreviewType.AUDIO -> {
                "AUDIO"
            }
            else -> "ETC"
        }

        return Attachment.getUriForKey(type, id.toString(), logId, baseUrl)
    }
}
