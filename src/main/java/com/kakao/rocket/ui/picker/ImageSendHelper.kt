/*
 * Stateless helpers for the picker's send flow. One undoes an item's edits through the Controller,
 * and two others show confirmation dialogs.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem

object ImageSendHelper {

    /**
     * If the item's edit data marks it as edited, mediaPath is restored from the original recorded
     * under the edited path, and the current path is kept when no original is found. Either way,
     * the edit data is then replaced with new data built from the item after that restore.
     */
    fun cancelEditInfo(mediaItem: MediaItem, imageItemPickerController: ImagePickerContract.Controller) {
        imageItemPickerController.getEditedImageData(mediaItem)?.let {
            if(it.isEdited){
                mediaItem.mediaPath = imageItemPickerController.getAndRemoveOriginalPath(it.mediaPath) ?: mediaItem.mediaPath
            }
        }

        imageItemPickerController.updateEditedImageData(mediaItem, EditedMediaData(mediaItem))
    }

    fun showEditingCancelDialog(context: Context, positiveCallback: Runnable, cancelCallback: Runnable?) {
        // The negative button cancels rather than dismisses the dialog, so cancelCallback runs on
        // Cancel as well as on a back press or an outside touch. OK runs only positiveCallback.
        AlertDialog.Builder(context).setMessage(context.getString(R.string.messge_for_imagepicker_unselection))
                .setPositiveButton(R.string.ok) { _, _ -> positiveCallback.run() }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                .setOnCancelListener{ cancelCallback?.run() }
                .show()
    }

    /**
     * onConfirm runs only on OK. Cancel has no listener and just closes the dialog.
     */
    fun showSendSizeWarningDialog(context: Context, size: Long, onConfirm: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setMessage(context.getString(R.string.message_toast_using_metered_network))
                .setPositiveButton(R.string.ok, onConfirm)
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

}
