/*
 * Holds the picker's selection and edit state for one activity and turns the final selection into
 * an activity result. Items enter or leave selectedItems through updateSelection, usually after
 * checkSelectValidation has checked load failures, type support, the count limit and size limits.
 * Edits, preview matrices and the original paths of cropped images live in maps keyed by item
 * instance or path. send runs a SendTask on the IO queue behind a waiting dialog, shows the
 * collected error toasts, and then either clears the selection or, after an optional mobile-data
 * warning, writes the items into an Intent, sets it as the result and finishes the activity.
 */
package com.kakao.rocket.ui.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.paging.PagedList

import com.google.common.collect.Collections2
import com.google.common.collect.Lists
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.editor.MediaEditorViewPagerFragment
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.NetworkUtils
import com.kakao.rocket.ui.picker.utils.convertMegaBytes
import com.kakao.rocket.ui.picker.utils.isNeedTranscoding
import com.kakao.rocket.ui.picker.utils.isSupportMedia
import com.kakao.rocket.ui.picker.utils.putEditedVideoInfoToExtra
import com.kakao.rocket.ui.picker.utils.putSelectedMediaListToExtra
import com.kakao.rocket.ui.picker.utils.logging
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.widget.WaitingDialog

/**
 * pickerConfig is nullable and reassignable, so every getter below reads it afresh and falls back
 * to a fixed default when it is null.
 */
abstract class ImagePickerController(
    protected val activity: AppCompatActivity,
    protected var pickerConfig: ImagePickerConfig?,
    editConfig: ImageEditConfig) : ImagePickerContract.Controller {

    override val imageEditConfig: ImageEditConfig = editConfig

    /**
     * Kept in selection order. When hasOrder() is true, the item at index i has selectedOrder i +
     * 1.
     */
    override val selectedItems = ArrayList<MediaItem>()
    /**
     * Keyed by MediaItem instance, so a reloaded copy of the same media finds nothing here until
     * mergePreviousEditedInfo moves the entry to it.
     */
    protected val mediaEditMap: MutableMap<MediaItem, EditedMediaData> = HashMap()
    /**
     * Maps a cropped file path to its source path. getAndRemoveOriginalPath consumes each entry.
     */
    protected val originalImagePathMap: MutableMap<String, String> = HashMap()
    protected val previewMatrixMap: MutableMap<MediaItem, Matrix> = HashMap()
    protected val loadFailedMediaItems: MutableSet<MediaItem> = HashSet()
    override var mediaItems: PagedList<MediaItem>? = null
    override var stickerPreviewHeight: Int = 0
    override var stickerPreviewWidth: Int = 0

    /**
     * Zero when there is no config. updateSelection then never adds an item, and
     * checkSelectValidation rejects every unchecked item as over the limit.
     */
    override val maxSelectableCount: Int
        get() = pickerConfig?.maxSelectableCount ?: 0

    override val maxSize: Long
        get() = pickerConfig?.maxSize ?: BookingStore.IMAGE_UP_MAX_SIZE_20MB

    override val isCropForProfileImage: Boolean
        get() = imageEditConfig.isCropForProfileImage

    /**
     * Keeps only video items (mediaType 1) whose edit data exists and is marked edited, and
     * converts each to VideoEditInfo. Photos and unedited videos are dropped, so the result may be
     * empty.
     */
    private fun fetchVideoEditInfo(mediaItems: ArrayList<MediaItem>): ArrayList<VideoEncoder.VideoEditInfo> {
        // mediaType 1: 동영상
        val videoEditInfo = mediaItems.asSequence().filter {
            it.mediaType == 1
        }.mapNotNull {
            getEditedImageData(it)
        }.filter {
            it.isEdited
        }.map {
            it.toVideoEditInfo()
        }.toList()

        return ArrayList(videoEditInfo)
    }

    override val isNeedImageQuality: Boolean
        get() = pickerConfig?.imageQualitySelectable ?: true

    override fun addLoadFailedImageItem(item: MediaItem) {
        loadFailedMediaItems.add(item)
    }

    override val hasPostOptions: Boolean
        get() = pickerConfig?.hasPostOptions ?: false

    override fun addOriginalImagePath(croppedPath: String, originalPath: String) {
        originalImagePathMap[croppedPath] = originalPath
    }

    /**
     * Toggles the item. Adding when the list is already at maxSelectableCount does nothing and
     * shows no message, so user feedback comes from checkSelectValidation. Example: [A,B,C] with
     * orders 1,2,3; deselecting B gives removedIndex 1 and list [A,C], and the loop sets
     * C.selectedOrder to 2 while A keeps 1.
     */
    override fun updateSelection(mediaItem: MediaItem) {
        if (selectedItems.contains(mediaItem)) {
            mediaItem.isCheckedState = false

            if (!hasOrder()) {
                selectedItems.remove(mediaItem)
            } else {
                var removedIndex: Int = selectedItems.indexOf(mediaItem)
                selectedItems.remove(mediaItem)

                if (removedIndex < selectedItems.size) {
                    for (i in removedIndex until selectedItems.size) {
                        selectedItems[i].selectedOrder = i + 1
                    }
                }
            }
        } else if (selectedItems.size < maxSelectableCount) {
            mediaItem.isCheckedState = true
            selectedItems.add(mediaItem)

            if (hasOrder()) {
                // The new item is last, so its 1-based order equals the new size.
                mediaItem.selectedOrder = selectedItems.size
            }
        }
    }

    override val supportGif: Boolean
        get() = pickerConfig?.supportGif ?: true

    override fun onStickerViewSizeChanged(width: Int, height: Int) {
        stickerPreviewWidth = width
        stickerPreviewHeight = height
    }

    override val isShowEditPreviewFragment: Boolean
        get() {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            // True while an editor fragment is registered under the class-name tag that
            // showMediaEditorView uses.
            return fragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName) as MediaEditorViewPagerFragment? != null
        }

    override fun isLoadFailedImage(currentItem: MediaItem): Boolean {
        return loadFailedMediaItems.contains(currentItem)
    }

    override val isSendablePhotoToFile: Boolean
        get() = pickerConfig?.sendablePhotoToFile ?: false

    override val useSentMedia: Boolean
        get() = pickerConfig?.useSentMedia ?: false

    /**
     * After a reload, swaps new item instances into selectedItems in place of old ones that have
     * the same originalContentUri string. Each new item first merges the old item's state, and the
     * old item's edit data is moved to the new key. Positions and order are preserved, and an
     * empty selection returns at once.
     */
    protected fun mergePreviousEditedInfo(loadedItems: List<MediaItem>) {
        if (selectedItems.isEmpty())
            return

        // Built before the loop so lookups hit the old instances. If two selected items share a
        // URI string, the later one wins.
        val selectedItemMap = createSelectedItemMap(this)
        loadedItems.forEach { newItem ->
            val oldItem = selectedItemMap[newItem.originalContentUri.toString()]
            oldItem?.let {
                newItem.merge(it)

                val index = selectedItems.indexOf(it)
                if (index > -1) {
                    // Removing before the put leaves no entry under the old instance.
                    val editedData = mediaEditMap.remove(selectedItems[index])
                    editedData?.let { data ->
                        mediaEditMap[newItem] = data
                    }

                    selectedItems[index] = newItem
                }
            }
        }
    }

    private fun createSelectedItemMap(controller: ImagePickerController): Map<String, MediaItem> {
        val map = HashMap<String, MediaItem>()
        controller.selectedItems.forEach {
            val key = it.originalContentUri.toString()
            map.put(key, it)
        }
        return map
    }

    /**
     * The order of checks matters. An already-checked item passes at once, so deselection is never
     * blocked. Then come load failure or invalidity, unsupported type, the count limit, an edit
     * bypass, and finally size limits per media type. With handleErrorDialog false, the same
     * checks run silently.
     */
    override fun checkSelectValidation(mediaItem: MediaItem, handleErrorDialog: Boolean): Boolean {
        if (mediaItem.isCheckedState) {
            return true
        }

        if (loadFailedMediaItems.contains(mediaItem) || mediaItem.isInvalid(true)) {
            if (handleErrorDialog) {
                Toast.makeText(activity, R.string.text_for_unsupported_media_selection, Toast.LENGTH_SHORT).show()
            }
            return false
        }

        if (!isSupportMedia(imageEditConfig.configType, mediaItem)) {
            if (handleErrorDialog) {
                Toast.makeText(activity, R.string.error_message_for_unsupported_image_type, Toast.LENGTH_SHORT).show()
            }
            return false
        }

        val imageQuality by lazy { LocalUser.imageQuality }

        if (!mediaItem.isCheckedState && (selectedItemCount >= maxSelectableCount)) {
            if (handleErrorDialog) {
                val errorRes = if (pickerConfig?.isSelectMode == true) R.string.toast_for_picker_selectable_item_exceed_for_select_mode else R.string.toast_for_picker_selectable_item_exceed
                // The count in the message is maxTotalSelectableCount when the config supplies it,
                // otherwise maxSelectableCount.
                val errorMessage = activity.getString(errorRes, pickerConfig?.maxTotalSelectableCount
                        ?: maxSelectableCount)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
            }
            return false
        }

        val mediaEditedData = mediaEditMap[mediaItem]
        // An item that has been edited skips the size and resolution checks below.
        if (mediaEditedData?.isEdited == true) {
            return true
        }

        // Built only when a size check fails. Select mode and mimeType 1 or 2 cite maxSize; any
        // other case cites both the image and the video upload constants.
        val errorRes = lazy {
            val errorMessage = when {
                pickerConfig?.isSelectMode == true -> {
                    activity.getString(R.string.toast_for_too_large_size_media_for_select_mode, convertMegaBytes(maxSize).toInt())
                }
                pickerConfig?.mimeType == 1 ||
                    pickerConfig?.mimeType == 2 -> {
                    activity.getString(R.string.toast_for_too_large_size_media, convertMegaBytes(maxSize).toInt())
                }
                else -> {
                    activity.getString(R.string.text_for_too_large_size_file_selection,
                        convertMegaBytes(BookingStore.IMAGE_UP_MAX_SIZE_20MB).toInt(),
                        convertMegaBytes(BookingStore.VIDEO_UP_MAX_SIZE).toInt())
                }
            }
            errorMessage
        }

        // mediaType 0: 사진, 1: 동영상
        return when (mediaItem.mediaType) {
            0 -> {
                // A photo that may be sent as a file is measured against the video upload limit
                // instead of maxSize.
                val limitSize = (if (isSendablePhotoToFile) BookingStore.VIDEO_UP_MAX_SIZE else maxSize).toInt()
                if (mediaItem.size > limitSize) {
                    val errorMessage = if (isSendablePhotoToFile) errorRes.value
                    else {
                        mediaItem.isGif
                        errorRes.value
                    }
                    if (handleErrorDialog) RocketDialogUtils.showDialog(activity, errorMessage)
                    false
                } else if (imageEditConfig.configType == 1 ||
                    imageEditConfig.configType == 15) {
                    // Config types 1 and 15 also limit pixel count, using a size read with EXIF
                    // taken into account. Example: 6800×6800 is exactly 46,240,000 and passes,
                    // while 6801×6800 fails. Converting y to Long keeps the product from
                    // overflowing Int for very large dimensions.
                    val size = ImageUtils.getSizeWithExif(mediaItem.originalContentUri)
                    if (size.x * size.y.toLong() > 46240000L) {
                        if (handleErrorDialog) {
                            RocketDialogUtils.showDialog(activity, activity.getString(R.string.toast_for_too_large_resolution_media))
                        }
                        false
                    } else true
                } else true
            }
            1 -> {
                // When transcoding applies, the size is estimated from size, bitrate and duration.
                // A zero bitrate is read once from the media and cached on the item.
                val videoSize = if (isNeedTranscoding()) {
                    if (mediaItem.bitRate == 0L) {
                        mediaItem.bitRate = mediaItem.compat.bitRate()
                    }
                    MediaUtils.getMinimumVideoSizeApproximately(mediaItem.size, mediaItem.bitRate, mediaItem.duration)
                } else {
                    mediaItem.size
                }

                // Videos are always compared with the video upload limit, regardless of maxSize.
                if (videoSize > BookingStore.VIDEO_UP_MAX_SIZE) {
                    if (handleErrorDialog) {
                        RocketDialogUtils.showDialog(activity, errorRes.value)
                    }
                    false
                } else true
            }
            else -> true
        }
    }

    override fun updateEditedImageData(item: MediaItem, editedMediaData: EditedMediaData) {
        mediaEditMap.remove(item)
        mediaEditMap[item] = editedMediaData
    }

    /**
     * One-shot lookup: a second call with the same path returns null.
     */
    override fun getAndRemoveOriginalPath(croppedPath: String): String? {
        return originalImagePathMap.remove(croppedPath)
    }

    override fun getEditedImageData(item: MediaItem): EditedMediaData? {
        return mediaEditMap[item]
    }

    override fun getPreviewMatrix(item: MediaItem): Matrix? {
        return previewMatrixMap[item]
    }

    override val isSingleSelection: Boolean
        get() = maxSelectableCount == 1

    override fun hasOrder(): Boolean {
        // Config type 4 keeps no numbered order; every other type maintains selectedOrder in
        // updateSelection.
        return imageEditConfig.configType != 4
    }

    override fun start() {
    }

    override fun refresh() {
    }

    override val selectedItemCount: Int
        get() = selectedItems.size

    override fun onPreviewImageMatrixChanged(item: MediaItem, matrix: Matrix) {
        previewMatrixMap.remove(item)
        previewMatrixMap[item] = matrix
    }

    /**
     * SendTask fills errorMessages on the IO side, and the callback shows one toast per key after
     * closing the dialog. An empty result clears the selection without finishing the activity.
     */
    override fun send() {
        sendImageFilterTracker()

        WaitingDialog.showWaitingDialog(activity)

        val errorMessages = HashMap<Int, CharSequence>()
        val task = SendTask(errorMessages, this)
        IOTaskQueue.getInstance().addIoTaskForResult(task) { result ->
            WaitingDialog.cancelWaitingDialog()
            errorMessages.keys.forEach { Toast.makeText(activity, errorMessages[it], Toast.LENGTH_SHORT).show() }
            if (result.isEmpty()) {
                clearSelectionQuietly()
            } else {
                sendWithDataSizeWarningDialog(result)
            }
        }
    }

    private fun sendImageFilterTracker() {
        logging()
    }

    /**
     * Sums item sizes in bytes. The threshold 52,428,800 is 50 × 1024 × 1024. Example: three 20
     * MiB videos total 62,914,560, so off Wi-Fi the dialog appears, and sending happens only
     * through its callback.
     */
    private fun sendWithDataSizeWarningDialog(sendItems: ArrayList<MediaItem>) {
        var totalDataSize = 0L
        sendItems.forEach { totalDataSize += it.size }

        // Wi-Fi가 아니고 50MB 이상이면 경고 다이얼로그
        if (!NetworkUtils.isWifi && totalDataSize >= 52428800L) {
            ImageSendHelper.showSendSizeWarningDialog(activity, totalDataSize) { _, _ -> sendAndFinish(sendItems) }
        } else {
            sendAndFinish(sendItems)
        }
    }

    /**
     * Reuses imageEditConfig.forwardingIntent when present, otherwise a fresh Intent. The result
     * is set before finish() so the caller receives it. "write_post" is true only when multi-photo
     * is enabled and post options exist.
     */
    open fun sendAndFinish(mediaItems: ArrayList<MediaItem>) {
        val resultIntent: Intent? = if (imageEditConfig.forwardingIntent != null) imageEditConfig.forwardingIntent else Intent()
        resultIntent?.let {
            putExtraDatasToIntent(it, mediaItems)

            it.putExtra("write_post", LocalUser.isMultiPhotoEnable && hasPostOptions)
            it.putExtra("needRefresh", true)

            activity.setResult(Activity.RESULT_OK, it)
            activity.finish()

            if (useSentMedia) {
                ChatRoomSentMediaCache.add(mediaItems)
            }
        }
    }

    /**
     * The video edit extra is written only when at least one edited video is present.
     */
    fun putExtraDatasToIntent(data: Intent, mediaItems: ArrayList<MediaItem>) {
        data.putSelectedMediaListToExtra(mediaItems)
        val videoEditList = fetchVideoEditInfo(mediaItems)
        if (videoEditList.isNotEmpty()) {
            data.putEditedVideoInfoToExtra(videoEditList)
        }
    }

    /**
     * Returns early if the editor is already showing. showMediaEditorView repeats the check, so
     * repeated taps add at most one editor through this path.
     */
    override fun showDetail(initialItem: MediaItem, selectedItems: ArrayList<MediaItem>,
                            initialFilterListOpened: Boolean, openInfoForTracker: String, referrerInfoForTracker: String) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName) != null) {
            return
        }

        // configType 5 opens the editor behind a waiting dialog, which is closed once it is added.
        if (imageEditConfig.configType == 5) {
            // 대기 다이얼로그를 띄운 채 에디터를 열고 닫음
            WaitingDialog.showWaitingDialog(activity)
            pickerConfig?.mimeType
            showMediaEditorView(initialItem, selectedItems, initialFilterListOpened, openInfoForTracker, referrerInfoForTracker)
            WaitingDialog.cancelWaitingDialog()
        } else {
            showMediaEditorView(initialItem, selectedItems, initialFilterListOpened, openInfoForTracker, referrerInfoForTracker)
        }
    }

    /**
     * Collects edited items first, then cancels each item's edits through ImageSendHelper with
     * this controller.
     */
    protected fun clearEditedMediaItems(items: List<MediaItem>) {
        val editedItems = ArrayList<MediaItem>()
        items.forEach { mediaItem ->
            val imageData = getEditedImageData(mediaItem)
            if (imageData?.isEdited == true) {
                editedItems.add(mediaItem)
            }
        }

        editedItems.forEach { mediaItem ->
            ImageSendHelper.cancelEditInfo(mediaItem, this)
        }
    }

    private fun showMediaEditorView(initialItem: MediaItem, selectedItems: ArrayList<MediaItem>,
                                    initialFilterListOpened: Boolean, openInfoForTracker: String, referrerInfoForTracker: String) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName) != null) {
            return
        }

        val fragment = MediaEditorViewPagerFragment.newInstance(initialItem, selectedItems, initialFilterListOpened,
            openInfoForTracker, referrerInfoForTracker, hasPostOptions)
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Added with a tag but no container view, and later found by that same tag.
        fragmentTransaction.add(fragment, MediaEditorViewPagerFragment::class.java.simpleName)
        // commitAllowingStateLoss lets the commit run even after the activity's state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss()
        // Runs the add at once, so the tag lookup in the next call already finds the fragment and
        // returns.
        fragmentManager.executePendingTransactions()
    }

    override fun destroy() {
        dismissEditPreviewFragment()
    }

    /**
     * Dismisses the editor if present; any exception from dismiss() is swallowed.
     */
    protected fun dismissEditPreviewFragment() {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName) as MediaEditorViewPagerFragment?
        if (fragment != null) {
            try {
                fragment.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns a new list holding only non-null items whose edit data is marked edited, in input
     * order.
     */
    protected fun getEditedImageItems(items: List<MediaItem>): List<MediaItem> {
        return Lists.newArrayList(Collections2.filter(items) { item ->
            item != null && getEditedImageData(item)?.isEdited == true
        })
    }

}
