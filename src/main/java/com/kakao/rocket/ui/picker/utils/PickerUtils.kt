/*
 * Helpers shared across the media picker. They estimate how large a video will be once edited or
 * transcoded, and they launch the editor, other-app and capture flows through an
 * ActivityResultLauncher the caller passes in. They also name temp files and Uris, build paging
 * configuration, and move the selected-media and edited-video lists in and out of Intents as
 * Parcelable ArrayList extras. The launch helpers build their Intents with PickerIntentUtils.Media
 * and only then call launch, so the launcher must already be registered. The PickerUtils object at
 * the end re-exposes four of these functions as @JvmStatic members.
 */
package com.kakao.rocket.ui.picker.utils

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedList
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.ImagePickerContract
import com.kakao.rocket.ui.picker.PickMediaOptions
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.ui.picker.editor.VideoTranscoder
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.singleton.LocalUser
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.Future

/**
 * Extra keys shared by the put and get helpers below, so the writer and reader of an Intent use
 * the same names.
 */
const val SELECTED_MEDIA_LIST = "selectedMediaList"
const val EDITED_VIDEO_INFO_LIST = "editedVideoInfoList"

/**
 * getPagedListConfig() picks 200 on Android 11 (R) and later, 1000 below.
 */
const val PAGE_SIZE_FOR_ANDROID_R = 200
const val PAGE_SIZE = 1000

// 50MB(50 * 1024 * 1024 byte)
const val SEND_MEDIA_NO_WARNING_LIMIT = 1024 * 1024 * 50

/**
 * Lower-case extensions the image checks compare against after lowercasing the path's extension.
 */
private const val DNG = "dng"
private const val WEBP = "webp"

/**
 * Returns the stored size unless the item was edited or VideoTranscoder says transcoding is needed
 * for the user's videoQuality. In that case it estimates from bit rate and duration, using the
 * trim length when trim info exists.
 */
fun getVideoSize(mediaItem: MediaItem, editedMediaData: EditedMediaData?): Long {
    return if ((editedMediaData != null && editedMediaData.isEdited) || VideoTranscoder.isNeedTranscoding(mediaItem.uri, mediaItem.extension, LocalUser.videoQuality)) {
        // Trim bounds are in microseconds: start 2_000_000 and end 12_500_000 give 10 seconds
        // after truncation.
        val durationSec = if (editedMediaData != null && editedMediaData.hasVideoTrimInfo()) getSecDurationInTrimRange(editedMediaData.trimStartUS, editedMediaData.trimEndUS) else mediaItem.duration
        // A bit rate of 0 means not yet known; the looked-up value is stored back on the item, so
        // later calls skip the lookup unless it also returned 0.
        if (mediaItem.bitRate == 0L) {
            mediaItem.bitRate = MediaUtils.getBitRate(mediaItem.mediaPath)
        }
        MediaUtils.getMinimumVideoSizeApproximately(mediaItem.size, mediaItem.bitRate, durationSec)
    } else mediaItem.size
}

fun callMediaEditorActivity(
    activity: AppCompatActivity,
    controller: ImagePickerContract.Controller,
    selectedItem: MediaItem,
    editorResultLauncher: ActivityResultLauncher<Intent>
) {

    // The editor gets the controller's quality and config settings plus a selected list holding
    // just this one item.
    val imageEditorIntent = PickerIntentUtils.Media.getMediaEditorIntent(activity, controller.isNeedImageQuality, controller.imageEditConfig)

    imageEditorIntent.putSelectedMediaListToExtra(selectedItem.toSingleList())
    editorResultLauncher.launch(imageEditorIntent)
}

/**
 * The pick type comes from the config, checked in this order: mimeType 3 gives 6, else accept(1)
 * gives 1, else accept(2) gives 7; if none match, nothing is launched.
 */
fun requestOtherApps(activity: AppCompatActivity, controller: ImagePickerContract.Controller, imagePickerConfig: ImagePickerConfig, pickMediaResultLauncher: ActivityResultLauncher<Intent>) {
    val pickType = if (imagePickerConfig.mimeType == 3) {
        6
    } else if (imagePickerConfig.accept(1)) {
        1
    } else if (imagePickerConfig.accept(2)) {
        7
    } else return

    val intent = PickerIntentUtils.Media.getPickMediaIntent(activity, pickType, controller.isNeedImageQuality, controller.imageEditConfig)
    pickMediaResultLauncher.launch(intent)
}

fun captureMedia(
        activity: AppCompatActivity,
        controller: ImagePickerContract.Controller,
        pickMediaType: Int,
        pickMediaResultLauncher: (isResultIntent: Boolean) -> ActivityResultLauncher<Intent>,
        afterFinish: Boolean = true) {

    // The controller's settings, including its current selection, go into PickMediaOptions so the
    // editor Intent and the picker Intent see the same values.
    val options = PickMediaOptions.Builder(controller.imageEditConfig)
        .setNeedImageQuality(controller.isNeedImageQuality)
        .setSendablePhotoToFile(controller.isSendablePhotoToFile)
        .setHasPostOptions(controller.hasPostOptions)
        .setSelectedMediaItems(controller.selectedItems)
        .build()

    val intent = PickerIntentUtils.Media.getMediaEditorIntent(activity, options)
    intent.putExtra("argument_referrer_info", "c")
    val startCameraIntent = PickerIntentUtils.Media.getPickMediaIntent(activity, pickMediaType, intent, options.selectedMediaItems)
    // afterFinish is passed as the factory's isResultIntent argument, so each call chooses its
    // launcher.
    pickMediaResultLauncher(afterFinish).launch(startCameraIntent)
}

/**
 * Adds one entry per accepted kind: accept 1 launches captureMedia with type 2, and accept 2 with
 * type 8. A click index maps straight back into menuItems because the names are built from that
 * list in order.
 */
@Suppress("UNUSED")
fun showCameraDialog(
    activity: AppCompatActivity,
    controller: ImagePickerContract.Controller,
    @ImagePickerConfig.PickerMimeType mimeType: Int,
    pickMediaIntentResultLauncher: (isResultIntent: Boolean) -> ActivityResultLauncher<Intent>,
    afterFinish: Boolean = true
) {
    val menuItems: MutableList<DialogMenuItem> = ArrayList()
    if (ImagePickerConfig.accept(mimeType, 1)) {
        menuItems.add(object : DialogMenuItem(R.string.text_for_image_capture) {
            override fun onClick() {
                captureMedia(activity, controller, 2, pickMediaIntentResultLauncher, afterFinish)
                logging()
            }
        })
    }
    if (ImagePickerConfig.accept(mimeType, 2)) {
        menuItems.add(object : DialogMenuItem(R.string.text_for_video_capture) {
            override fun onClick() {
                captureMedia(activity, controller, 8, pickMediaIntentResultLauncher, afterFinish)
                logging()
            }
        })
    }

    // When neither kind is accepted, no dialog is shown.
    if (menuItems.isNotEmpty()) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.text_for_capture)
            .setItems(menuItems.map { it.getName(activity) }.toTypedArray()) { _: DialogInterface, i: Int -> menuItems[i].performClick() }
            .show()
    }
}

/**
 * The extension is jpg for image capture and mp4 otherwise; AppStorage supplies the file.
 */
fun getTempFileForCapture(imageCapture: Boolean): File {
    val ext = if (imageCapture) "jpg" else "mp4"
    return AppStorage.getExternalStorageTempFile(ext)
}

/**
 * The name joins the source id and a DateUtils.getUniqueTimeMillis value with no extension, so id
 * 42 gives "42_" followed by that value.
 */
fun makeTemporaryImageUri(originImageId: Long): Uri {
    val outputDirectory = AppStorage.getExternalStorageTempDir()
    val outputFile = File(outputDirectory, "${originImageId}_${DateUtils.getUniqueTimeMillis()}")
    return Uri.fromFile(outputFile)
}

/**
 * A null Future or one already done is left alone. Otherwise the Future is cancelled with
 * interruption allowed, and action runs whatever cancel returned.
 */
fun Future<*>?.cancelIfNotDone(action: (() -> Unit)? = null) {
    this?.run {
        if (isDone.not()) {
            cancel(true)
            action?.invoke()
        }
    }
}

/**
 * Converts bytes to whole megabytes (1024 * 1024 bytes), truncating: 20 * 1024 * 1024 gives 20.
 */
fun convertMegaBytes(bytes: Long): Long = bytes / 1024 / 1024

/**
 * Microsecond difference in whole seconds, truncated: a range of 2_999_999 gives 2, and anything
 * under one second gives 0.
 */
fun getSecDurationInTrimRange(trimStartUS: Long, trimEndUS: Long) = ((trimEndUS - trimStartUS) / 1000 / 1000).toInt()

fun getPagedListConfig(): PagedList.Config {
    return getPagedListConfig(if (isOverThanR()) PAGE_SIZE_FOR_ANDROID_R else PAGE_SIZE)
}

/**
 * The initial load is twice the page size, so 200 gives an initial hint of 400.
 */
fun getPagedListConfig(pageSize: Int): PagedList.Config {
    return getPagedListConfig(pageSize * 2, pageSize)
}

/**
 * The prefetch distance equals the page size, so the next page is requested once access comes
 * within one page of the loaded edge.
 */
fun getPagedListConfig(initialLoadSize: Int, pageSize: Int, enablePlaceholders: Boolean = true): PagedList.Config {
    return PagedList.Config.Builder()
        .setInitialLoadSizeHint(initialLoadSize)
        .setPageSize(pageSize)
        .setPrefetchDistance(pageSize)
        .setEnablePlaceholders(enablePlaceholders)
        .build()
}

/**
 * True on API 30 (Android 11) and later.
 */
fun isOverThanR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * A null Intent is ignored here, and the getters below return null for it.
 */
fun Intent?.putSelectedMediaListToExtra(mediaList: ArrayList<MediaItem>) {
    this?.putParcelableArrayListExtra(SELECTED_MEDIA_LIST, mediaList)
}

fun Intent?.getSelectedMediaListFromExtra(): ArrayList<MediaItem>? {
    return this?.getParcelableArrayListExtra(SELECTED_MEDIA_LIST)
}

fun Intent?.putEditedVideoInfoToExtra(videoEditInfoList: ArrayList<VideoEncoder.VideoEditInfo>) {
    this?.putParcelableArrayListExtra(EDITED_VIDEO_INFO_LIST, videoEditInfoList)
}

fun Intent?.getEditedVideoInfoListFromExtra(): ArrayList<VideoEncoder.VideoEditInfo>? {
    return this?.getParcelableArrayListExtra(EDITED_VIDEO_INFO_LIST)
}

/**
 * Matches on the extension in any case, or on a mime type containing webp in any case, e.g.
 * "a.WEBP" or "image/webp".
 */
fun isWebpImage(path: String?, mimeType: String? = null): Boolean {
    return FilenameUtils.getExtension(path)?.lowercase(Locale.US) == WEBP || mimeType?.contains(WEBP, true) == true
}

/**
 * Only the path's extension is compared, so "photo.DNG" matches.
 */
fun isDngImage(path: String?, mimeType: String? = null): Boolean {
    return FilenameUtils.getExtension(path)?.lowercase(Locale.ROOT) == DNG
}

fun isNeedTranscoding() = true

/**
 * Type 11 rejects GIFs, types 15 and 16 allow only jpg, jpeg and png extensions in any case, and
 * every other type allows all items.
 */
fun isSupportMedia(configType: Int, mediaItem: MediaItem) = when (configType) {
    11 -> mediaItem.isGif.not()
    15, 16 -> mediaItem.extension.lowercase(Locale.ROOT) in listOf("jpg", "jpeg", "png")
    else -> true
}

/**
 * True for config types 1, 2, 6, 7, 11, 12 and 13, false for any other.
 */
@Suppress("UNUSED_PARAMETER")
fun isRetainGif(configType: Int) = when (configType) {
    1 -> true
    2 -> true
    6 -> true
    7 -> true
    11 -> true
    12 -> true
    13 -> true
    else -> false
}

/**
 * True only for config types 1 and 6.
 */
fun isRetainWebp(configType: Int) = when (configType) {
    1 -> true
    6 -> true
    else -> false
}

/**
 * The functions above under the name Kotlin callers outside the picker use for them.
 */
object PickerUtils {
    @JvmStatic
    fun getSelectedMediaListFromExtra(intent: Intent?): ArrayList<MediaItem>? = intent.getSelectedMediaListFromExtra()

    @JvmStatic
    fun putSelectedMediaListToExtra(intent: Intent?, mediaList: ArrayList<MediaItem>) = intent.putSelectedMediaListToExtra(mediaList)

    @JvmStatic
    fun getEditedVideoInfoListFromExtra(intent: Intent?): ArrayList<VideoEncoder.VideoEditInfo>? = intent.getEditedVideoInfoListFromExtra()

    @JvmStatic
    fun convertMegaBytes(bytes: Long): Long = com.kakao.rocket.ui.picker.utils.convertMegaBytes(bytes)
}
