package com.kakao.rocket.ui.picker

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.thread.IOTaskQueue

/**
 * Builds the items to send from the controller's selection, in order: an edited photo is written
 * out with its edits (ImageItemSendHelper), anything else is sent as it is. A photo that fails is
 * left out, and a message is put in errorMessages under its position in the selection.
 */
internal class SendTask(
    private val errorMessages: HashMap<Int, CharSequence>,
    private val controller: ImagePickerContract.Controller,
) : IOTaskQueue.NamedCallable<ArrayList<MediaItem>>("SendTask") {

    override fun call(): ArrayList<MediaItem> {
        val context = GlobalApplication.getInstance()
        val editConfig = controller.imageEditConfig
        val result = ArrayList<MediaItem>()
        controller.selectedItems.forEachIndexed { index, item ->
            val editedMediaData = controller.getEditedImageData(item)
            if (item.mediaType == MediaType.MEDIA_TYPE_PHOTO && editedMediaData != null && editedMediaData.isEdited) {
                try {
                    result.add(ImageItemSendHelper.buildEditedImage(controller, item, editedMediaData, editConfig, context))
                } catch (e: Exception) {
                    Logger.e(e)
                    errorMessages[index] = context.getString(R.string.error_message_for_image_not_loaded)
                }
            } else {
                result.add(item)
            }
        }
        return result
    }
}
