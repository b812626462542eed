/*
 * Hosts a media editor for a list of items taken from GlobalVariableManager by an extra key or
 * read straight from intent extras. onCreate reads that list and the settings, then builds a
 * ControllerImpl that holds the selection. onPostCreate then either adds the pager fragment for
 * the start item or, when the edit config asks for crop first, starts a crop screen after a short
 * delay. A crop result writes the cropped path into the first item and then shows the fragment,
 * while a cancelled crop closes the screen. photoTempUri survives recreation through saved state,
 * and editController must be set in onCreate before onPostCreate or onActivityResult read it.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.core.edgetoedge.EditorConfig
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImageEditPickerProvider
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.ImagePickerContract
import com.kakao.rocket.ui.picker.ImagePickerController
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.singleton.GlobalVariableManager
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.rocket.ui.picker.utils.makeTemporaryImageUri
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.widget.WaitingDialog

class MediaEditorActivity : Hilt_MediaEditorActivity(), ImageEditPickerProvider {

    /**
     * Set once in onCreate and shared by the fragment, the crop path and the controller's
     * selection.
     */
    private lateinit var mediaItemList: java.util.ArrayList<MediaItem>
    private var isNeedImageQuality: Boolean = false
    private var referrerInfoForTracker: String = ""
    /**
     * Read from the "isInitialFilterOpened" extra, default true, and passed on to the pager
     * fragment.
     */
    private var isInitialFilterListOpened: Boolean = true

    /**
     * Item at the "startPosition" extra (default 0). The pager opens on it, and it is the only
     * preselected item when the max is 1.
     */
    private lateinit var startItem: MediaItem

    private lateinit var editController: ControllerImpl

    /**
     * Crop output target, kept in the saved-state bundle so a result that arrives after recreation
     * can still find the cropped file.
     */
    private var photoTempUri: Uri? = null

    override val imageEditListener = object : MediaEditorViewPagerFragment.OnImageEditListener {

    }

    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig = EditorConfig()

    /**
     * Null until onCreate builds the controller, so early callers get null instead of an
     * uninitialized-property exception.
     */
    override val imageEditPickerController: ImagePickerContract.Controller?
        get() = if (::editController.isInitialized) editController else null

    private fun initFragment(item: MediaItem) {
        // Falls back to one page when the extra is absent.
        val offscreenPageLimit: Int = intent.getIntExtra(
            MediaEditorActivity.EXTRA_OFFSCREEN_PAGE_LIMIT,
            MediaEditorActivity.DEFAULT_OFFSCREEN_PAGE_LIMIT
        )
        val mediaEditorViewPagerFragment = MediaEditorViewPagerFragment.newInstance(
            item,
            mediaItemList,
            isInitialFilterListOpened,
            "i",
            referrerInfoForTracker,
            offscreenPageLimit = offscreenPageLimit
        )
        // commitAllowingStateLoss lets this run from a posted callback even after state may have
        // been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, mediaEditorViewPagerFragment)
            .commitAllowingStateLoss()
    }

    private fun startCropActivity() {
        // An empty list shows an error dialog and starts no crop.
        if (mediaItemList.isEmpty()) {
            RocketDialogUtils.showDialog(this, R.string.error_message_for_image_not_loaded)
            return
        }

        // Only the first item is cropped, whatever startPosition is.
        val mediaItem: MediaItem = mediaItemList[0]
        val contentUri = mediaItem.compat.contentOrFileUri()

        // The crop writes to a temporary URI derived from the item id, and onActivityResult later
        // reads its path.
        photoTempUri = makeTemporaryImageUri(mediaItem.id)
        Logger.d("PhotoTempUri %s", photoTempUri)

        val controller = editController
        // The fifth argument is true only for the EDITED_IMAGE_COPY_NON_DELETABLE_FOLDER file
        // rule.
        val intent = PickerIntentUtils.Media.getCropIntent(
            this,
            contentUri,
            photoTempUri,
            ImageCropActivity.CropType.FREE,
            controller.imageEditConfig.imageFileManagementRule == ImageUtils.ImageFileManagementRule.EDITED_IMAGE_COPY_NON_DELETABLE_FOLDER,
            controller.isCropForProfileImage
        )
        // Aspect ratio comes from the edit config as plain extras.
        intent.putExtra("aspectX", controller.imageEditConfig.cropAspectX)
        intent.putExtra("aspectY", controller.imageEditConfig.cropAspectY)

        // onActivityResult matches this request code to recognise the crop result.
        startActivityForResult(
            intent,
            1004
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive while the activity is finishing are ignored.
        if (isFinishing) return

        // No fragment has been added yet in crop-first mode, so a cancelled crop closes the
        // editor.
        if (resultCode == Activity.RESULT_CANCELED && editController.imageEditConfig.startCropFirst
            && requestCode == 1004) {
            finish()
            return
        }

        // Any non-cancel result stores photoTempUri's path in the first item, or keeps the item's
        // own mediaPath when the URI is null. It then marks the item checked and clears
        // startCropFirst, so later results for 1004 match neither branch.
        if (resultCode != Activity.RESULT_CANCELED && editController.imageEditConfig.startCropFirst
            && requestCode == 1004) {
            val item = mediaItemList[0]
            val path = photoTempUri?.path ?: item.mediaPath
            item.mediaPath = path
            item.isCheckedState = true
            editController.imageEditConfig.startCropFirst = false
            // Posted to the main handler, so the fragment is added after this callback returns.
            IOTaskQueue.getInstance().getMainHandler().post { initFragment(item) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.gray_121212)))
        setContentView(R.layout.image_editor_layout)
        photoTempUri = savedInstanceState?.getParcelable(KEY_PHOTO_TEMP_URI)
        // Missing extras throw, because ImageEditConfig.parse below reads its settings from them.
        val extras = intent.extras ?: throw IllegalArgumentException("EditConfig must not be null")
        val itemListId = intent.getStringExtra(MediaEditorActivity.EXTRA_MEDIA_LIST_KEY)
        // With a list key, the list comes from GlobalVariableManager.consume, cast to a list;
        // without one, it is parsed from the extras.
        val selectedMediaList = if (itemListId != null) GlobalVariableManager.getInstance().consume(itemListId) as ArrayList<MediaItem>?
        else intent.getSelectedMediaListFromExtra()
        // A null list closes the screen. A toast appears only when the lookup by key failed.
        if (selectedMediaList == null) {
            if (itemListId != null) { // only global variable id troubled case
                Toast.makeText(this, R.string.message_temporal_problem_try_again, Toast.LENGTH_SHORT).show()
            }
            finish()
            return
        } else {
            this.mediaItemList = selectedMediaList
        }

        isNeedImageQuality = intent.getBooleanExtra(MediaEditorActivity.EXTRA_IS_NEED_IMAGE_QUALITY, false)
        val isSendablePhotoToFile = intent.getBooleanExtra(MediaEditorActivity.EXTRA_IS_SENDABLE_PHOTO_TO_FILE, false)

        referrerInfoForTracker = intent.getStringExtra("argument_referrer_info") ?: ""
        isInitialFilterListOpened = intent.getBooleanExtra("isInitialFilterOpened", true)

        val startPosition = intent.getIntExtra("startPosition", 0)
        startItem = mediaItemList[startPosition]

        // Defaults to the list size, so every item counts as selectable when the extra is absent.
        val maxSelectableNumber = intent.getIntExtra(
            MediaEditorActivity.EXTRA_MAX_SELECTABLE_COUNT, mediaItemList.size
        )

        val hasPostOptions = intent.getBooleanExtra(MediaEditorActivity.EXTRA_HAS_POST_OPTIONS, false)
        val pickerConfig: ImagePickerConfig = ImagePickerConfig.getImagePickerConfig(
            maxSelectableNumber, isNeedImageQuality, hasPostOptions, maxSelectableNumber, false, 3
        )
        pickerConfig.sendablePhotoToFile = isSendablePhotoToFile

        val editConfig = ImageEditConfig.parse(extras)
        val controller = ControllerImpl(this, pickerConfig, editConfig)
        // A max of 1 preselects only the start item. Otherwise every item starts checked, for
        // example all 3 of a 3-item list when no max extra is given.
        if (maxSelectableNumber == 1) {
            startItem.isCheckedState = true
            controller.selectedItems.add(startItem)
        } else {
            for (item in mediaItemList) {
                item.isCheckedState = true
            }
            controller.selectedItems.addAll(mediaItemList)
        }
        editController = controller
    }

    override fun onEditorToolbarBackButtonClicked() {
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PHOTO_TEMP_URI, photoTempUri)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Crop-first mode shows a waiting dialog and starts the crop 300 ms later, skipping it if
        // the activity is finishing by then. Otherwise the pager opens on startItem at once.
        if (editController.imageEditConfig.startCropFirst) {
            WaitingDialog.showWaitingDialog(this)

            IOTaskQueue.getInstance().getMainHandler().postDelayed(
                {
                    if (!isFinishing) {
                        startCropActivity()
                    }
                },
                300L)
        } else {
            initFragment(startItem)
        }
    }

    /**
     * Picker controller adapted for the editor, overriding how the selection changes and clears.
     */
    class ControllerImpl(
        activity: AppCompatActivity,
        pickerConfig: ImagePickerConfig?,
        editConfig: ImageEditConfig
    ) :
        ImagePickerController(
            activity,
            pickerConfig,
            editConfig
        ) {
        /**
         * In single selection, every current item is unchecked and removed before the new one is
         * checked, so exactly one item remains. Multi selection defers to the base class.
         */
        override fun updateSelection(mediaItem: MediaItem) {
            if (isSingleSelection) {
                for (each in selectedItems) {
                    each.isCheckedState = false
                }
                selectedItems.clear()

                mediaItem.isCheckedState = true
                selectedItems.add(mediaItem)
            } else {
                super.updateSelection(mediaItem)
            }
        }

        /**
         * Clearing the selection closes the editor instead of emptying the list, and the quiet
         * variant does the same.
         */
        override fun clearSelection(): Unit = activity.finish()

        override fun clearSelectionQuietly(): Unit = activity.finish()
    }

    companion object {
        private const val DEFAULT_OFFSCREEN_PAGE_LIMIT: Int = 1

        /**
         * Bundle key under which photoTempUri is saved and restored.
         */
        private const val KEY_PHOTO_TEMP_URI: String = "photoTempUri"

        /**
         * Intent extra keys read in onCreate and initFragment.
         */
        const val EXTRA_MAX_SELECTABLE_COUNT: String = "maxSelectableCount"

        const val EXTRA_HAS_POST_OPTIONS: String = "hasPostOptions"

        const val EXTRA_IS_NEED_IMAGE_QUALITY: String = "isNeedImageQuality"
        const val EXTRA_IS_SENDABLE_PHOTO_TO_FILE: String = "isSendablePhotoToFile"

        const val EXTRA_MEDIA_LIST_KEY: String = "mediaListKey"

        const val EXTRA_OFFSCREEN_PAGE_LIMIT: String = "offscreenPageLimit"
    }
}
