/*
 * Replaces the first item of the temporary media with a decoration built from the chosen template
 * image, keeping the video id already there; nothing is emitted when the image lacks an id or a
 * file URL.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.message.sender.layout.write.data.WriteDecorationViewData
import com.kakao.rocket.v3.ui.activity.MessageTemplateImageEntity

suspend fun MessageSenderViewModel.applyTemplateImage(imageEntity: MessageTemplateImageEntity) {
    val templateImageId = imageEntity.imageFile.id ?: return
    val templateImageFileUrl = imageEntity.imageFile.fileUrl ?: return

    val currentMedia = _temporaryMedia.value
    val newImageTemplateImage = imageEntity.imageFile.run {
        WriteDecorationViewData(
            id ?: 0L,
            templateImageFileUrl,
            width ?: 0,
            height ?: 0
        ).apply {
            this.templateImageId = templateImageId
            // Takes the video id from the current first item, or 0 when there is no first item.
            videoId = _temporaryMedia.value.first?.videoId ?: 0L
        }
    }

    _temporaryMedia.emit(currentMedia.copy(first = newImageTemplateImage))
}
