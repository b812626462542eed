/*
 * Describes the image or video attached to a message and derives its media kind from which of
 * three ids is set. mediaType checks templateImageId first, then videoId, then imageId, so
 * templateImageId 7 with videoId 3 reports TemplateImage.
 */
package com.kakao.rocket.message.sender.layout.write.data

import com.kakao.rocket.ui.fragment.MessageMediaSelectType

data class WriteDecorationViewData(
        var imageId: Long,
        var imageUrl: String,
        var width: Int,
        var height: Int
) {
    var pcLink: String? = null

    var videoId: Long = 0
    var templateImageId = -1L

    var duration = 0

    val mediaType: MessageMediaSelectType
        get() = if (templateImageId != -1L) {
            MessageMediaSelectType.TemplateImage
        } else if (videoId == 0L) {
            if (imageId == 0L) {
                MessageMediaSelectType.None
            } else MessageMediaSelectType.MyImage
        } else MessageMediaSelectType.Video

    /**
     * True in exactly the cases where mediaType is not None.
     */
    fun hasThumbnail() = (imageId != 0L) || (templateImageId != -1L) || (videoId != 0L)

}
