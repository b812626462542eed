/*
 * Opens the chat's camera tool. When camera permissions are missing, it asks for them and stops.
 * Otherwise it shows a dialog offering photo or video capture. Each dialog item launches a picker
 * intent through the companion: photos use request code 102 and videos use 103, so the host's
 * result handling tells them apart by code. The video path also tags a nested image-editor intent
 * with a referrer extra before launching.
 */
package com.kakao.rocket.ui.controller.chat

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.PickMediaOptions
import com.kakao.rocket.ui.picker.utils.DialogMenuItem
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.util.PermissionUtils

class ChatToolForCamera: ChatToolCommand {

    override fun execute(activity: AppCompatActivity): Boolean {
        // When permissions are missing, only the request is made and the dialog is not shown in
        // this call, yet execute still returns true.
        if (!PermissionUtils.hasPermissionsForCamera(activity)) {
            PermissionUtils.requestPermissionsForCamera(
                activity,
                R.string.permission_req_camera_with_storage,
                102,
            )
            return true
        }

        val actions = buildList {
            this += object: DialogMenuItem(R.string.text_for_image_capture) {
                override fun onClick() {
                    startTakePhoto(activity)
                }
            }
            this += object: DialogMenuItem(R.string.text_for_video_capture) {
                override fun onClick() {
                    startTakeVideo(activity)
                }
            }
        }
            .toTypedArray()

        // Item names are mapped in the same order as actions, so the clicked index which points
        // straight back to the chosen DialogMenuItem.
        AlertDialog.Builder(activity)
            .setTitle(R.string.text_for_capture)
            .setItems(
                actions
                    .map { it.getName(activity) }
                    .toTypedArray()
            ) { _, which ->
                actions[which].performClick()
            }
            .show()

        return true
    }

    companion object {
        /**
         * Looks up an Intent stored under the imageEditorIntent extra and sets its referrer extra
         * to c. When that extra is absent or is not an Intent, as? yields null and nothing is set.
         */
        private fun addCameraReferrer(intent: Intent) {
            (intent.extras?.get("imageEditorIntent") as? Intent)
                ?.putExtra("argument_referrer_info", "c")
        }

        /**
         * Returns null only for a null context; startTakePhoto passes its activity, so the null
         * branch is not taken there.
         */
        private fun getTakePhotoIntent(context: Context?, options: PickMediaOptions): Intent? {
            if (context == null) {
                return null
            }

            // media type 2: take a photo with the camera
            return PickerIntentUtils.Media.getPickMediaIntent(
                context = context,
                pickMediaType = 2,
                options = options,
            )
        }

        fun startTakePhoto(activity: AppCompatActivity) {
            getTakePhotoIntent(
                context = activity,
                options = PickMediaOptions.Builder(ImageEditConfig.sendImageEditConfig)
                    .setNeedImageQuality(false)
                    .build(),
            )
                ?.let { intent ->
                    activity.startActivityForResult(intent, 102)
                }
        }

        fun startTakeVideo(activity: AppCompatActivity) {
            // media type 8: record a video with the camera
            val intent = PickerIntentUtils.Media
                .getPickMediaIntent(
                    context = activity,
                    pickMediaType = 8,
                    imageEditConfig = ImageEditConfig.sendImageEditConfig,
                )

            addCameraReferrer(intent)

            // Unlike the photo path, this intent is used without a null check and always goes
            // through addCameraReferrer first.
            activity.startActivityForResult(intent, 103)
        }
    }
}
