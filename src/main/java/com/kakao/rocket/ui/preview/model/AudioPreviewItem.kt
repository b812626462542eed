/*
 * Adapts an audio attachment for the preview pager: only originUrl is set, from the attachment
 * URL, with no thumbnail or secure URLs and zero sizes. Duration falls back to 0 when absent, and
 * expiry is read from the attachment on each access.
 */
package com.kakao.rocket.ui.preview.model

import com.kakao.rocket.chat.attachment.AudioAttachment
import com.kakao.rocket.util.FileUtils

class AudioPreviewItem(
        id: Long,
        override val item: AudioAttachment
) : BasePreviewItem(id, item) {
    override val thumbUrl: String? = null
    override val originUrl: String?
        get() = item.url
    override val secureThumbUrl: String? = null
    override val secureOriginUrl: String? = null
    override val durationForPreview: Int = item.duration ?: 0
    override val thumbWidthForPreview = 0
    override val thumbHeightForPreview = 0
    override val sizeForPreview = 0
    override val description = null
    override val from = PreviewItem.From.CHAT
    override val isExpiredForPreview
        get() = item.isExpired
    override val fileParamsType = FileUtils.FileParams.Type.AUDIO
}
