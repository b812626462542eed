/*
 * Presents an Image from a post in the preview model: the thumbnail, origin URL, dimensions and
 * caption come straight from the image. The secure URLs and description are always null, and the
 * item never reports itself expired.
 */
package com.kakao.rocket.ui.preview.model

import com.kakao.rocket.model.Decorator
import com.kakao.rocket.model.Image
import com.kakao.rocket.util.FileUtils

class PostPhotoPreviewItem(id: Long, override val item: Image) : BasePreviewItem(id, item) {
    override val from: PreviewItem.From
        get() = PreviewItem.From.POST
    override val description: String?
        get() = null
    override val thumbUrl: String?
        get() = item.smallUrl
    override val originUrl: String?
        get() = item.originUrl
    override val secureOriginUrl: String?
        get() = null
    override val isExpiredForPreview: Boolean
        get() = false
    override val thumbHeightForPreview: Int
        get() = item.height
    override val thumbWidthForPreview: Int
        get() = item.width
    override val secureThumbUrl: String?
        get() = null
    override val fileParamsType: FileUtils.FileParams.Type
        get() = FileUtils.FileParams.Type.PHOTO
    /**
     * No byte size is read from the Image, so previews get 0.
     */
    override val sizeForPreview: Int
        get() = 0

    override val caption: List<Decorator>?
        get() = item.caption
}
