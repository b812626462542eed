/*
 * Opens the multi-image picker when the media permissions are granted, or asks for them if not,
 * and always reports the command as handled.
 */
package com.kakao.rocket.ui.controller.chat

import androidx.appcompat.app.AppCompatActivity
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.util.PermissionUtils

class ChatToolForAlbum() : ChatToolCommand {

    override fun execute(activity: AppCompatActivity): Boolean {
        if (PermissionUtils.hasPermissionsForMediaPicker(activity)) {
            val imagePickerConfig: ImagePickerConfig = ImagePickerConfig.getImageAndVideoPickerConfig(30, false, true)
            val imageEditConfig: ImageEditConfig = ImageEditConfig.sendImageEditConfig
            // The picker's result returns to the activity tagged 999.
            activity.startActivityForResult(MultiImagePickerActivity.newIntent(activity, imagePickerConfig, imageEditConfig, null), 999)
        } else {
            // The permission answer returns to the activity tagged 101, and the picker is not
            // opened in the same call.
            PermissionUtils.requestPermissionsForMediaPicker(activity, R.string.permission_req_camera_with_storage, 101)
        }
        return true
    }
}
