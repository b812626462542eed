/*
 * Uploads a local image for a message and, on success, replaces the first entry of the temporary
 * media pair with the uploaded image's view data. A request is built only when the image passes
 * validation. Preparation exceptions and upload errors both post the same unknown-image alert.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.MessageImage
import com.kakao.rocket.message.sender.layout.write.data.WriteDecorationViewData
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered

internal suspend fun MessageSenderViewModel.uploadImage(localImage: LocalImageMedia) {
    var req: PlusFriendApiDeffered<MessageImage>? = null

    try {
        when {
            // A file or needApply() takes priority over a bare uri; the prepared file, not the
            // original, is validated and uploaded, and a null result or failed validation sends no
            // request.
            localImage.file != null || localImage.needApply() -> {
                localImage.applyImageSettingToCrateFileIfNeedBySuspend()?.let {
                    if (checkImageValidationForUpload(it)) {
                        req = messageSenderRepository.uploadFile(localImage, it)
                    }
                }
            }

            localImage.uri != null -> {
                if (checkImageValidationForUpload(localImage)) {
                    req = messageSenderRepository.uploadFile(localImage, null)
                }
            }

            else -> {
                showAlertMessageId.post(R.string.message_sender_image_error_unknown)
            }
        }
    } catch (e: Exception) {
        // Any exception during preparation leaves req null, so no upload runs.
        Logger.e(e)
        showAlertMessageId.post(R.string.message_sender_image_error_unknown)
    }

    req
        ?.onSuccess { messageImage ->
            val temp = _temporaryMedia.value

            _temporaryMedia.emit(
                temp.copy(
                    first = WriteDecorationViewData(
                        messageImage.id,
                        messageImage.url ?: ""
                        , messageImage.width
                        , messageImage.height
                    ).apply {
                        // Keeps the video id of the current first entry, or 0 when there is none.
                        videoId = _temporaryMedia.value.first?.videoId ?: 0
                    })
            )
        }
        ?.onError {
            showAlertMessageId.post(R.string.message_sender_image_error_unknown)
        }
        ?.execute()
}
