/*
 * Runs a multi-select media picker: it loads a bucket's items from the repository as a paged
 * Flowable, hands them to the view, and keeps the grid and the selected-item strip in step as
 * items are selected, cleared or edited. start() and refresh() go through load(), which always
 * asks for the all-items bucket and uses loadingItems to skip overlapping loads; changeMediaBucket
 * drops any earlier subscription before making a new one. Selection state (selectedItems,
 * mediaEditMap, originalImagePathMap) lives in the base ImagePickerController and may be seeded
 * from a saved SelectedMediaInfo. Deselecting or clearing an edited item first asks the user to
 * confirm dropping the edits, then retries.
 */
package com.kakao.rocket.ui.picker

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.google.common.collect.Lists
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.imagekiller.ImageCache
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.callMediaEditorActivity
import com.kakao.rocket.ui.picker.utils.captureMedia
import com.kakao.rocket.ui.picker.utils.showCameraDialog
import com.kakao.rocket.ui.picker.utils.disposeIfNeeded
import com.kakao.rocket.ui.picker.utils.logging
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class MultiImagePickerController(
    activity: AppCompatActivity,
    private val mediaItemRepository: MediaItemRepository,
    private val multiImagePickerView: MultiImagePickerContract.View,
    private val multiPickerConfig: ImagePickerConfig,
    imageEditConfig: ImageEditConfig,
    private val referrerInfoForTracker: String,
    selectedImageInfo: MultiImagePickerActivity.SelectedMediaInfo?,
    private val finishOrNonFinishLauncher: (Boolean) -> ActivityResultLauncher<Intent>
) : ImagePickerController(activity, multiPickerConfig, imageEditConfig), MultiImagePickerContract.Controller {

    /**
     * The live bucket subscription; changeMediaBucket and destroy dispose it before it is replaced
     * or dropped.
     */
    private var disposable: Disposable? = null

    /**
     * Set once an emission is applied; start() uses it to skip reloading, and it makes the
     * all-items bucket view initialise only once; refresh() resets it.
     */
    private val isItemLoaded = AtomicBoolean(false)
    /**
     * Set only by load(); cleared by every applied emission, the empty first emission and the
     * error path, so a direct changeMediaBucket call also clears it.
     */
    private val loadingItems = AtomicBoolean(false)
    private val queryingBuckets = AtomicBoolean(false)

    /**
     * Its id Long.MIN_VALUE equals currentBucketId's starting value; its count is filled in on the
     * first applied all-items load.
     */
    private val allItemBucket by lazy {
        MultiImagePickerContract.MediaBucket(activity.getString(R.string.text_for_view_all), Long.MIN_VALUE)
    }

    private val favoriteBucket by lazy {
        // The video bucket built in loadMediaBucketList takes Long.MIN_VALUE + 1, so these three
        // bucket ids stay distinct.
        MultiImagePickerContract.MediaBucket(activity.getString(R.string.album_category_favorite), Long.MIN_VALUE + 2)
    }

    /**
     * Changes only when an emission is applied, so an empty first emission or an error leaves the
     * earlier bucket current.
     */
    override var currentBucketId: Long = Long.MIN_VALUE
        private set

    override val mimeType: Int
        get() = multiPickerConfig.mimeType

    /**
     * Both must be assigned before requestOtherApps (finishLauncher) or the crop-first path of
     * showDetail (okFinishLauncher) runs, or access throws.
     */
    lateinit var finishLauncher: ActivityResultLauncher<Intent>
    lateinit var okFinishLauncher: ActivityResultLauncher<Intent>

    override fun hasPostOption() = multiPickerConfig.hasPostOptions

    override fun isVideoQualitySelectable() = multiPickerConfig.videoQualitySelectable

    /**
     * The saved selection and edit maps are restored before the view receives the controller and
     * its initial visibility settings.
     */
    init {
        selectedImageInfo?.let {
            selectedItems.addAll(it.selectedItems)
            mediaEditMap.putAll(it.editedMediaDataMap)
            originalImagePathMap.putAll(it.originalImagePathMap)
        }

        multiImagePickerView.setImagePickerController(this)
        multiImagePickerView.setSendText(imageEditConfig.actionButtonText)
        multiImagePickerView.updateSendVisibility(isSingleSelection)
        multiImagePickerView.updateImageQualityVisibility(isNeedImageQuality)
    }

    /**
     * Returns false on failed validation or when no item list is loaded yet (after the selection
     * has already changed); returns true when done or when the confirm dialog is shown, even
     * though the deselect then waits for the user.
     */
    override fun updateSelection(mediaItem: MediaItem, handleErrorToast: Boolean, updateSelectionList: Boolean): Boolean {
        if (checkSelectValidation(mediaItem, handleErrorToast).not()) return false

        if (mediaItem.isCheckedState) {
            getEditedImageData(mediaItem)?.let {
                if (it.isEdited) {
                    ImageSendHelper.showEditingCancelDialog(activity, {
                        ImageSendHelper.cancelEditInfo(mediaItem, this)
                        updateSelection(mediaItem)
                        logging()
                    }, null)
                    return true
                }
            }
        }

        // Both stay -1 when the item is being selected. Example: selected [A,B,C,D], deselecting B
        // gives previousIndex 1 and previousLastIndex 3.
        val previousIndex = if (mediaItem.isCheckedState) selectedItems.indexOf(mediaItem) else -1
        val previousLastIndex = if (mediaItem.isCheckedState) selectedItems.size - 1 else -1

        super.updateSelection(mediaItem)
        multiImagePickerView.updateWidgetEnable()

        val mediaItems = mediaItems ?: return false
        val curIndex = mediaItems.indexOf(mediaItem)
        multiImagePickerView.updateGridItemSelection(curIndex)

        // The loop reads selectedItems after super.updateSelection, so the B example refreshes the
        // cells of positions 1 and 2 as the list stands then; when selecting, -1 until -1 is
        // empty, and the -1 check covers a checked item that indexOf did not find.
        for (i in previousIndex until previousLastIndex) {
            if (i != -1) {
                val selectedItem: MediaItem = selectedItems[i]
                multiImagePickerView.updateGridItemSelection(mediaItems.indexOf(selectedItem))
            }
        }

        logging()
        // On select the range is (-1, curIndex + 1); for an item at grid index 5 that is (-1, 6).
        if (updateSelectionList)
            multiImagePickerView.updateSelectedItemView(
                previousIndex,
                if (previousLastIndex == -1) {
                    curIndex + 1
                } else {
                    previousLastIndex
                }
            )

        return true
    }

    override fun updateSelection(mediaItem: MediaItem) {
        updateSelection(mediaItem, true, true)
    }

    /**
     * isFirstLoad is local to each call and captured by the subscriber, so only the first emission
     * of each subscription gets the empty-list special case. With DROP backpressure, emissions
     * arriving faster than they are handled may be discarded.
     */
    override fun changeMediaBucket(bucketId: Long, needClearSelection: Boolean) {
        disposable.disposeIfNeeded()

        var isFirstLoad = true

        disposable = mediaItemRepository.createPagedBuilder(bucketId, multiPickerConfig.mimeType)
            .buildFlowable(BackpressureStrategy.DROP)
            .subscribe({ items ->
                if (isFirstLoad) {
                    isFirstLoad = false
                    // An empty first emission only shows the empty grid and ends the load; the
                    // current bucket stays. Later empty emissions are applied.
                    if (items.isEmpty()) {
                        mediaItems = items
                        multiImagePickerView.showImageItems(items)
                        loadingItems.set(false)
                        return@subscribe
                    }
                }
                currentBucketId = bucketId

                if (needClearSelection) {
                    clearSelection()
                } else {
                    if (selectedItems.isNotEmpty()) {
                        // Nulls are filtered out before the restored edit info is merged, and only
                        // when something is still selected.
                        mergePreviousEditedInfo(items.filterNotNullTo(ArrayList()))
                    }
                }
                loadFailedMediaItems.clear()
                mediaItems = items
                multiImagePickerView.showImageItems(items)
                multiImagePickerView.updateWidgetEnable()

                // currentBucketId was just set to bucketId, so this runs only for the first
                // applied all-items load; refresh() resets isItemLoaded and makes it run again.
                if (!isItemLoaded.get() && currentBucketId == allItemBucket.id) {
                    allItemBucket.count = items.size.toLong()
                    multiImagePickerView.initBucketView(allItemBucket)
                }

                isItemLoaded.set(true)
                loadingItems.set(false)
            }) { t ->
                Logger.e(t)

                loadingItems.set(false)
            }
    }

    override fun clearSelection() {
        // A copy is taken because selectedItems is cleared while the old entries still need
        // unchecking and redrawing.
        val itemList = Lists.newArrayList(selectedItems)
        val editedInfoList = getEditedImageItems(itemList)
        if (editedInfoList.isNotEmpty()) {
            ImageSendHelper.showEditingCancelDialog(activity, {
                editedInfoList.forEach { item ->
                    ImageSendHelper.cancelEditInfo(item, this)
                }
                // After the edits are cancelled the method calls itself again, and the clearing
                // below runs once no edited items are reported.
                clearSelection()
            }, null)
            return
        }

        selectedItems.clear()
        itemList.forEach {
            it.isCheckedState = false
            mediaItems?.indexOf(it)?.let { idx -> multiImagePickerView.updateGridItemSelection(idx) }
        }

        multiImagePickerView.updateWidgetEnable()
        multiImagePickerView.updateSelectedItemView()
    }

    /**
     * Same clearing as clearSelection, but edits are dropped at once with no confirmation dialog.
     */
    override fun clearSelectionQuietly() {
        val itemList = Lists.newArrayList(selectedItems)
        clearEditedMediaItems(itemList)
        selectedItems.clear()
        itemList.forEach {
            it.isCheckedState = false
            mediaItems?.indexOf(it)?.let { idx -> multiImagePickerView.updateGridItemSelection(idx) }
        }

        multiImagePickerView.updateWidgetEnable()
        multiImagePickerView.updateSelectedItemView()
    }

    override fun destroy() {
        super.destroy()
        disposable.disposeIfNeeded()

        // The gallery thumbnail cache is cleared when the controller goes away, if that cache
        // exists.
        ImageCache.getImageCache(ImageCache.CacheKind.GalleryThumbnail)?.clearCache()
    }

    override fun loadMediaBucketList() {
        // The flag blocks a second query until the callback clears it; if the callback never runs,
        // later calls do nothing.
        if (queryingBuckets.get()) return

        queryingBuckets.set(true)

        mediaItemRepository.loadMediaBuckets(
            allItemBucket,
            favoriteBucket,
            MultiImagePickerContract.MediaBucket(activity.getString(R.string.title_for_video), Long.MIN_VALUE + 1),
            multiPickerConfig
        ) { bucketList ->
            if (bucketList.isEmpty()) {
                // An empty result falls back to a list holding only the all-items bucket.
                multiImagePickerView.setBucketList(Collections.singletonList(allItemBucket))
            } else {
                multiImagePickerView.setBucketList(bucketList)
            }
            queryingBuckets.set(false)
        }
    }

    override fun onClickCamera() {
        // Uses equality with maxSelectableCount; the toast shows pickerConfig's
        // maxTotalSelectableCount when present, otherwise maxSelectableCount.
        if (selectedItemCount == maxSelectableCount) {
            Toast.makeText(
                activity,
                activity.getString(
                    R.string.toast_for_picker_selectable_item_exceed,
                    pickerConfig?.maxTotalSelectableCount ?: maxSelectableCount
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Otherwise mimeType 3 opens the camera dialog, else the first of accept(1) and
            // accept(2) picks captureMedia's argument; when neither is accepted nothing happens.
            if (multiPickerConfig.mimeType == 3) {
                showCameraDialog(activity, this, multiPickerConfig.mimeType, finishOrNonFinishLauncher)
                logging()
            } else if (multiPickerConfig.accept(1)) {
                captureMedia(activity, this, 2, finishOrNonFinishLauncher)
            } else if (multiPickerConfig.accept(2)) {
                captureMedia(activity, this, 8, finishOrNonFinishLauncher)
            }
        }
    }

    override fun refresh() {
        // Both flags are reset so load() runs even while a load is in flight; changeMediaBucket
        // disposes the older subscription.
        isItemLoaded.set(false)
        loadingItems.set(false)
        load()
    }

    override fun requestOtherApps() {
        com.kakao.rocket.ui.picker.utils.requestOtherApps(activity, this, multiPickerConfig, finishLauncher)
    }

    /**
     * The selectedItems parameter shadows the field, so the base call gets the caller's list.
     */
    override fun showDetail(
        initialItem: MediaItem,
        selectedItems: ArrayList<MediaItem>,
        initialFilterListOpened: Boolean,
        openInfoForTracker: String,
        referrerInfoForTracker: String
    ) {
        // 단일 선택에서 startCropFirst 설정 시 편집 화면을 먼저 연다.
        if (this.isSingleSelection && this.imageEditConfig.startCropFirst) {
            callMediaEditorActivity(activity, this, initialItem, okFinishLauncher)
        } else {
            super.showDetail(initialItem, selectedItems, initialFilterListOpened, openInfoForTracker, referrerInfoForTracker)
        }
    }

    override fun start() {
        if (!isItemLoaded.get()) {
            load()
        }
    }

    /**
     * Always loads the all-items bucket with needClearSelection false, so a restored selection is
     * kept and its edits merged.
     */
    private fun load() {
        if (loadingItems.get()) return

        loadingItems.set(true)

        changeMediaBucket(allItemBucket.id, false)
    }
}
