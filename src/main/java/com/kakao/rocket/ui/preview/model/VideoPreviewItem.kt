/*
 * Maps a chat video attachment onto the preview model, reading URLs, comment, expiry and
 * dimensions from it. Thumbnail URLs are derived by suffixing ":thumbnail", and missing numbers
 * are replaced with 0.
 */
package com.kakao.rocket.ui.preview.model

import com.kakao.rocket.chat.attachment.VideoAttachment
import com.kakao.rocket.util.FileUtils

class VideoPreviewItem(id: Long, protected override val item: VideoAttachment) : BasePreviewItem(id, item) {
    override val from: PreviewItem.From
        get() = PreviewItem.From.CHAT
    override val thumbUrl: String?
        get() = item.url + ":thumbnail"
    override val originUrl: String?
        get() = item.url
    override val description: String?
        get() = item.comment
    override val isExpiredForPreview: Boolean
        get() = item.isExpired
    /**
     * Computed once at construction rather than on each read, and scaled by 1000, so a duration of
     * 12 becomes 12000; a null duration gives 0.
     */
    override val durationForPreview = (item.duration ?: 0) * 1000
    override val thumbHeightForPreview: Int
        get() = item.height ?: 0

    override val thumbWidthForPreview: Int
        get() = item.width ?: 0

    override val secureThumbUrl: String?
        get() = item.secureUrl + ":thumbnail"

    override val secureOriginUrl: String?
        get() = item.secureUrl

    override val fileParamsType: FileUtils.FileParams.Type
        get() = FileUtils.FileParams.Type.VIDEO

    override val sizeForPreview: Int
        get() = item.size ?: 0

    fun getUrlHq(): String? = item.urlHq
}
