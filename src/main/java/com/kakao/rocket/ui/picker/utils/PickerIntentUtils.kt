/*
 * Builds the Intents the media picker uses to crop, edit, capture and pick media, and reads the
 * Uri out of a returned result. The three getPickMediaIntent overloads each return an Intent for
 * PickMediaActivity that carries an editor Intent under the extra "imageEditorIntent", so the
 * editor's settings travel nested inside the picker request. Selected items are added with
 * putSelectedMediaListToExtra only when there are some. The capture and system-pick factories
 * target MediaStore or Contacts actions and need no Context. getDefaultResultData handles the
 * other direction, reading the Intent an activity hands back.
 */
package com.kakao.rocket.ui.picker.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.PickMediaActivity
import com.kakao.rocket.ui.picker.PickMediaOptions
import com.kakao.rocket.ui.picker.editor.ImageCropActivity
import com.kakao.rocket.ui.picker.editor.MediaEditorActivity
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.singleton.BookingStore

class PickerIntentUtils {

    /**
     * Thrown by getDefaultResultData when the result Intent or its data Uri is null; the
     * two-argument constructor keeps a message and a cause.
     */
    class UriNotFoundException : Exception {
        constructor() : super()
        constructor(message: String?, e: Exception?) : super(message, e)

        companion object {
            private const val serialVersionUID = -1219342408473542425L
        }
    }

    companion object {
        /**
         * Grants read permission on the result Uri to this app's own package before returning it.
         * A null Intent and an Intent without data both throw, so despite the Uri? type a normal
         * return is never null.
         */
        @Throws(UriNotFoundException::class)
        fun getDefaultResultData(context: Context, data: Intent?): Uri? {
            if (data?.data == null) {
                throw UriNotFoundException()
            }

            val uri = data.data!!
            context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return uri
        }
    }

    class Media {
        companion object {
            /**
             * Five minutes in milliseconds, 5 * 60 * 1000 = 300000; getVideoCaptureIntent divides
             * by 1000 so the camera receives 300 seconds.
             */
            private const val VIDEO_CAPTURE_DURATION_LIMIT = 5 * 60 * 1000 //msec

            /**
             * Opens ImageCropActivity on the source Uri in data, with the output location in
             * MediaStore.EXTRA_OUTPUT and the crop type sent as its numeric value under
             * "croptype".
             */
            fun getCropIntent(
                context: Context?,
                data: Uri?,
                output: Uri?,
                cropType: ImageCropActivity.CropType,
                isSendable: Boolean,
                isProfileImage: Boolean
            ): Intent {
                return Intent(context, ImageCropActivity::class.java)
                    .setType("image/*")
                    .setData(data)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .putExtra("croptype", cropType.value)
                    .putExtra("sendable", isSendable)
                    .putExtra("profile_image", isProfileImage)
            }

            /**
             * Same as the three-argument overload with isNeedImageQuality fixed to false.
             */
            fun getMediaEditorIntent(context: Context?, imageEditConfig: ImageEditConfig?): Intent {
                return getMediaEditorIntent(context, false, imageEditConfig)
            }

            fun getPickMediaIntent(
                context: Context?,
                pickMediaType: Int,
                isNeedImageQuality: Boolean = false,
                imageEditConfig: ImageEditConfig?,
                selectedMediaItems: List<MediaItem>? = null
            ): Intent {
                // Builds the editor Intent first and then nests it through the four-argument
                // overload; with the defaults, image quality is off and nothing is preselected.
                return getPickMediaIntent(
                    context,
                    pickMediaType,
                    getMediaEditorIntent(context, isNeedImageQuality, imageEditConfig),
                    selectedMediaItems
                )
            }

            fun getImageCaptureIntent(outputUri: Uri): Intent {
                return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            }

            fun getVideoCaptureIntent(): Intent {

                // Caps recording at 300 seconds and at BookingStore.VIDEO_UP_MAX_SIZE, which
                // MediaStore reads as a size in bytes.
                return Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(
                        MediaStore.EXTRA_DURATION_LIMIT,
                        (VIDEO_CAPTURE_DURATION_LIMIT / 1000).toInt()
                    ) // sec
                    .putExtra(MediaStore.EXTRA_SIZE_LIMIT, BookingStore.VIDEO_UP_MAX_SIZE)
            }

            fun getPickVideoIntent(): Intent {
                // setFlags replaces all flags, so the read-grant flag is the only one set.
                return Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI)
                    .setType("video/*")
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            fun getPickPhotoIntent(): Intent {
                return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*")
            }

            fun getPickImageAndVideoIntent(): Intent {
                return Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Files.getContentUri("external")
                ).setType("image/* video/*")
            }

            fun getPickContactIntent(): Intent {
                return Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            fun getPickMediaIntent(
                context: Context?,
                pickMediaType: Int,
                imageEditorIntent: Intent?,
                selectedMediaItems: List<MediaItem>?
            ): Intent {
                // Target of the other overloads: the pick type travels as the Intent type string,
                // so 6 becomes "6".
                return Intent(context, PickMediaActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setType(pickMediaType.toString())
                    .putExtra("imageEditorIntent", imageEditorIntent)
                    .apply {
                        // A null or empty selection adds no extra at all, so the receiver sees the
                        // key missing rather than an empty list; putParcelableArrayListExtra needs
                        // an ArrayList, hence the cast.
                        if (selectedMediaItems.isNullOrEmpty().not()) {
                            putSelectedMediaListToExtra(
                                selectedMediaItems as ArrayList<MediaItem>
                            )
                        }
                    }
            }

            fun getMediaEditorIntent(
                context: Context?,
                isNeedImageQuality: Boolean,
                imageEditConfig: ImageEditConfig?
            ): Intent {
                // ImageEditConfig.put writes into this same Intent and may be handed a null
                // config.
                return Intent(context, MediaEditorActivity::class.java)
                    .putExtra("isNeedImageQuality", isNeedImageQuality)
                    .apply {
                        ImageEditConfig.put(this, imageEditConfig)
                    }
            }

            // options
            fun getPickMediaIntent(
                context: Context?,
                pickMediaType: Int,
                options: PickMediaOptions
            ): Intent {
                // Same shape as the four-argument overload, but the nested editor Intent comes
                // from the options overload and so also carries the sendable-to-file and
                // post-options flags.
                with (options) {
                    val imageEditorIntent = getMediaEditorIntent(context, this)
                    val intent = Intent(context, PickMediaActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setType(pickMediaType.toString())
                        .putExtra("imageEditorIntent", imageEditorIntent)
                    val selectedMediaList = selectedMediaItems
                    if (selectedMediaList.isNullOrEmpty().not()) {
                        intent.putSelectedMediaListToExtra(selectedMediaList as ArrayList<MediaItem>)
                    }
                    return intent
                }
            }

            /**
             * Three Boolean extras come from the options, and its config goes through
             * ImageEditConfig.put.
             */
            fun getMediaEditorIntent(context: Context?, options: PickMediaOptions): Intent {
                with (options) {
                    return Intent(context, MediaEditorActivity::class.java)
                        .putExtra("isNeedImageQuality", isNeedImageQuality)
                        .putExtra("isSendablePhotoToFile", isSendablePhotoToFile)
                        .putExtra("hasPostOptions", hasPostOptions)
                        .apply {
                            ImageEditConfig.put(this, config)
                        }
                }
            }
        }
    }
}
