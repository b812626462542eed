/*
 * Runs a picker screen where the user chooses several photos or videos from a grid, sees the
 * chosen ones in a horizontal strip above it, and passes results back to the caller. onCreate
 * reads the launch extras into config objects and builds a MultiImagePickerController over a
 * MediaItemRepository, passing this activity as its view. The controller then drives the screen by
 * calling showImageItems, updateSelectedItemView, updateWidgetEnable and the other view methods.
 * Selection state lives in the controller; this class only reads counts and items from it, and it
 * owns the adapters, the strip animators and the back-press callback. Most methods use the
 * lateinit controller directly, so they must not run before onCreate has built it.
 */
package com.kakao.rocket.ui.picker

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.databinding.ActivityMultiImagePickerBinding
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.invisible
import com.kakao.rocket.extension.isInvisible
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.ui.picker.editor.CheckableLinearLayout
import com.kakao.rocket.ui.picker.editor.MediaEditorViewPagerFragment
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.widget.WaitingDialog
import com.kakao.talk.util.DimenUtils
import com.kakao.talk.widget.SimpleAnimatorListener

import java.util.Locale

import org.apache.commons.lang3.StringUtils

/**
 * 멀티 사진/영상 Picker
 */
class MultiImagePickerActivity :
    Hilt_MultiImagePickerActivity(),
    ImageEditPickerProvider,
    MultiImagePickerContract.View,
    MediaEditorViewPagerFragment.OnImageEditListener,
    PermissionUtils.PermissionCallbacks {

    /**
     * Groups the chosen items with their edit data keyed by item, plus a string-to-string map
     * named for original image paths. It only holds data.
     */
    class SelectedMediaInfo(
        val selectedItems: ArrayList<MediaItem>,
        val editedMediaDataMap: Map<MediaItem, EditedMediaData>,
        val originalImagePathMap: Map<String, String>
    )

    /**
     * Holds the intent extra keys and request codes. REQUEST_CODE_MEDIA_MORE ties the more-media
     * permission request to onPermissionsDenied and onClickMoreMedia.
     */
    companion object {
        const val EXTRA_IS_OPENLINK = "extra_is_openlink"
        const val EXTRA_REFERRER_INFO = "referrerInfo"
        const val EXTRA_SUPPORT_GIF = "extra_support_gif"
        const val EXTRA_SELECTED_INFO = "selectedInfo"
        const val RESULT_BUNDLE_POST_KEY = "write_post"
        const val REQUEST_CODE_MEDIA_MORE = 1
        const val REQUEST_CODE_MEDIA_VIEW = 1001
        const val REQUEST_CODE_MEDIA_EDIT = 1000

        /**
         * Builds the editor intent and nests it under the "imageEditorIntent" extra, which
         * getImageEditConfig reads back in onCreate. supportGif defaults to true, the same default
         * onCreate uses when the extra is absent.
         */
        @JvmStatic
        fun newIntent(context: Context?, imagePickerConfig: ImagePickerConfig, imageEditConfig: ImageEditConfig?, referrerInfoForTracker: String?, supportGif: Boolean = true): Intent {
            val imageEditorIntent = PickerIntentUtils.Media.getMediaEditorIntent(context, imagePickerConfig.imageQualitySelectable, imageEditConfig)
            return Intent(context, MultiImagePickerActivity::class.java).apply {
                putExtra("imageEditorIntent", imageEditorIntent)
                putExtra(EXTRA_REFERRER_INFO, referrerInfoForTracker)
                putExtra(EXTRA_SUPPORT_GIF, supportGif)
                ImagePickerConfig.put(this, imagePickerConfig)
            }
        }

    }

    private var dialog: DialogFragment? = null
    private var isOpenLink: Boolean = false
    private lateinit var imagePickerConfig: ImagePickerConfig

    private var selectedAdapter: SelectedImageItemAdapter? = null
    internal var gridAdapter: MultiImagePickerAdapter? = null

    /**
     * Starts disabled. updateBackPressedCallback enables it only while multi-selection has at
     * least one chosen item, so the first back press clears the selection and a later one leaves
     * the screen.
     */
    private val multiImagePickerBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (shouldClearSelectionOnBackPressed()) {
                multiImagePickerController.clearSelection()
                updateBackPressedCallback()
                a11y()
            } else {
                // The callback is disabled before re-dispatching. Otherwise the dispatcher would
                // route the back press to this same callback again instead of the next handler.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private var currentFolderId : String? = null

    private var imageSelectViewAppearAnimator: ValueAnimator? = null
    private var imageSelectViewDisappearAnimator: ValueAnimator? = null
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private var supportGif: Boolean = true
    /**
     * Gap in pixels between grid cells. showImageItems subtracts it when sizing thumbnails, and it
     * matches the 3dp spacing in GridDecoration.
     */
    internal val gridSpace: Int by lazy { DimenUtils.dpToPx(this, 3f) }
    /**
     * Choosing a folder switches buckets with needClearSelection = false, so items picked in other
     * folders stay selected.
     */
    private val folderSelectionListener: FolderSelectionListener = object : FolderSelectionListener {
        override fun onBucketSelected(bucket: MultiImagePickerContract.MediaBucket) = changeBucket(bucket, needClearSelection = false)
        override fun onRequestOtherApps() = multiImagePickerController.requestOtherApps()
        override fun onRequestOpenDrawer() {}
    }

    override val imageEditListener: MediaEditorViewPagerFragment.OnImageEditListener
        get() = this

    /**
     * Returns null until onCreate has built the controller, so provider callers can see null
     * during early setup.
     */
    override val imageEditPickerController: ImagePickerContract.Controller?
        get() = if (::multiImagePickerController.isInitialized) multiImagePickerController else null

    override val VM : PlusFriendBaseViewModel? = null

    private val failedImageItemListener: LoadFailedImageItemListener = object : LoadFailedImageItemListener {
        override fun onLoadFailedImageItem(mediaItem: MediaItem) {
            multiImagePickerController.addLoadFailedImageItem(mediaItem)
        }
    }

    /**
     * Lazy because it needs the lateinit binding. The preventScroll lambda stops auto-scrolling
     * once the activity is finishing.
     */
    private val dragAutoScroller: DragAutoScroller by lazy {
        DragAutoScroller(VB.imageGridView, preventScroll = {
            this.isFinishing
        })
    }

    /**
     * Forwards an OK result from the launched screen but keeps the picker open. Other result codes
     * are ignored.
     */
    private val nonFinishResultLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK, result.data)
            }
        }

    /**
     * Forwards an OK result and then closes the picker, so the caller receives that result.
     */
    private val finishResultLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK, result.data)
                finish()
            }
        }

    /**
     * Holds whether only user-selected visual media access was granted at the last check.
     * isMediaPermissionChanged compares it on each onStart.
     */
    private var isMediaPermissionChanged: Boolean = PermissionUtils.isGrantedOnlyReadMediaVisualUserSelected()

    override fun setBoardCheck(checked: Boolean) {
        VB.btnMultiPhoto.isChecked = checked
        setContentDescriptionBoardPost(VB.btnMultiPhoto)
    }

    /**
     * Dismisses the waiting dialog first. The buckets reach the folder list only when not in
     * drawer-album mode and only if the controller is the concrete FolderSelectionController type.
     */
    override fun setBucketList(bucketList: List<MultiImagePickerContract.MediaBucket>) {
        WaitingDialog.cancelWaitingDialog()
        if (!isDrawerAlbum) {
            (folderSelectionController as? FolderSelectionController)?.setBuckets(bucketList)
        }
    }

    override fun initBucketView(allItemBucket: MultiImagePickerContract.MediaBucket) {
        WaitingDialog.cancelWaitingDialog()
        setBucketLayout(allItemBucket)
    }

    override fun setSendText(actionButtonText: Int) {
        VB.send.setText(actionButtonText)
    }

    private val gridDecoration: GridDecoration by lazy { GridDecoration(this) }
    private lateinit var VB: ActivityMultiImagePickerBinding
    private lateinit var folderSelectionController: BaseFolderSelectionController
    private lateinit var multiImagePickerController: MultiImagePickerContract.Controller
    /**
     * When true, bucket lists, grid adapter creation and the empty-view camera and more-media
     * buttons are all skipped.
     */
    private var isDrawerAlbum: Boolean = false

    private lateinit var referrerInfoForTracker: String

    /**
     * Wires the screen in a fixed order. Orientation is set before super.onCreate, the binding is
     * inflated before anything touches VB, and the controller is built before any view method that
     * reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // With no extras, super.onCreate is still called before finish, because an Activity that
        // returns from onCreate without calling super throws.
        val extras = intent?.extras ?: run {
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // 0 forces landscape and 1 forces portrait. Any other value, including the -1 default,
        // leaves orientation unchanged.
        when (extras.getInt("orientation", -1)) {
            0 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            1 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        super.onCreate(savedInstanceState)

        // Registered against this lifecycle owner, so the dispatcher removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, multiImagePickerBackPressedCallback)

        VB = ActivityMultiImagePickerBinding.inflate(layoutInflater)
        setContentView(VB.root)

        lifecycleRegistry = LifecycleRegistry(this).apply {
            currentState = Lifecycle.State.CREATED
        }

        // The referrer string is used when the extra is absent. It is passed to the controller and
        // the grid adapter, and it decides showDrawer below.
        referrerInfoForTracker = extras.getString(EXTRA_REFERRER_INFO, "e")
        isOpenLink = extras.getBoolean(EXTRA_IS_OPENLINK, false)
        supportGif = extras.getBoolean(EXTRA_SUPPORT_GIF, true)
        extras.getString(EXTRA_SELECTED_INFO, "")

        // Clears ImageEditRepository as a queued IO task, keeping that work off the main thread.
        deleteImageEditRepository()

        imagePickerConfig = ImagePickerConfig.parse(extras)

        val imagesRepository = MediaItemRepository(contentResolver, supportGif)

        val imageEditConfig = getImageEditConfig(extras)

        // The lambda lets the controller pick a launcher: finishResultLauncher when it wants the
        // picker closed on success, nonFinishResultLauncher otherwise.
        multiImagePickerController = MultiImagePickerController(this, imagesRepository, this, imagePickerConfig, imageEditConfig, referrerInfoForTracker, null) { shouldFinish ->
            if (shouldFinish) finishResultLauncher else nonFinishResultLauncher
        }.also {
            it.finishLauncher = finishResultLauncher
            // registerForActivityResult must run before the activity reaches STARTED, which is why
            // this launcher is registered here in onCreate.
            it.okFinishLauncher = registerForActivityResult(StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    setResult(RESULT_OK, result.data)
                    finish()
                }
            }
        }
        folderSelectionController = FolderSelectionController(this, folderSelectionListener).apply {
            // StringUtils.equals is null-safe. The drawer is shown only when the referrer equals
            // "m".
            showDrawer = StringUtils.equals(referrerInfoForTracker, "m")
        }

        val imageGridView = VB.imageGridView
        // Turning off change animations keeps selection updates from cross-fading grid cells.
        clearChangeAnimation(imageGridView)
        updatePostCheckVisibility()

        // Pre-checks the board toggle only when multi photo is enabled for the user, the
        // controller offers a post option, and the edit config type is 1.
        if (LocalUser.isMultiPhotoEnable) {
            if (multiImagePickerController.hasPostOption()) {
                multiImagePickerController.imageEditConfig.configType.takeIf { config -> config == 1 }?.let {
                    VB.btnMultiPhoto.isChecked = true
                    setContentDescriptionBoardPost(VB.btnMultiPhoto)
                }

            }
        }

        setupClickListener()

        setupMediaDragSelection()
        showSentMediaDialogIfNeeded()
    }

    private fun deleteImageEditRepository() {
        IOTaskQueue.getInstance().addIoTask(object : IOTaskQueue.NamedRunnable() {
            override fun run() {
                ImageEditRepository.clear()
            }
        })
    }

    /**
     * Falls back to sendImageEditConfig when the nested extra is missing, is not an Intent, or
     * carries no extras.
     */
    private fun getImageEditConfig(extras: Bundle): ImageEditConfig {
        val imageEditorIntent = extras["imageEditorIntent"] as? Intent
        val imageEditorBundle = imageEditorIntent?.extras
        return imageEditorBundle?.let { ImageEditConfig.parse(it) }
            ?: ImageEditConfig.sendImageEditConfig
    }

    fun isShowEditPreviewFragment(): Boolean = multiImagePickerController.isShowEditPreviewFragment

    /**
     * Edit and send are enabled only when something is selected. The count badge is hidden in
     * single-pick mode (max 1); for example, 3 selected with max 10 shows "3".
     */
    override fun updateWidgetEnable() {
        val hasSelectedItem = multiImagePickerController.selectedItemCount > 0

        updateBackPressedCallback()
        VB.edit.isEnabled = hasSelectedItem
        VB.send.isEnabled = hasSelectedItem

        if (hasSelectedItem && multiImagePickerController.maxSelectableCount != 1) {
            VB.selectedCount.visible()
            VB.selectedCount.isSelected = true
            VB.selectedCount.text = multiImagePickerController.selectedItemCount.toString()
            VB.selectedCount.contentDescription = String.format(Locale.US, getString(R.string.accessibility_for_selection_count_preview), multiImagePickerController.selectedItemCount)
            a11y()
        } else {
            VB.selectedCount.gone()
            a11y()
        }
    }

    private fun setContentDescriptionBoardPost(boardPostCheck: CheckableLinearLayout) {
    }

    /**
     * sendImageBottomLayout is made visible in every case, whatever the flag.
     */
    override fun updateSendVisibility(shouldShowSend: Boolean) {
        VB.send.visibility = if (shouldShowSend) View.GONE else View.VISIBLE
        VB.bottomLayout.visibility = if (shouldShowSend) View.GONE else View.VISIBLE

        VB.sendImageBottomLayout.visibility = View.VISIBLE
    }

    override fun updateEditVisibility(shouldShowEdit: Boolean) {
        VB.edit.visibleOrGone(shouldShowEdit)
    }

    override fun updateImageQualityVisibility(shouldShowImageQualitySelector: Boolean) {
        VB.qualityIndicator.visibleOrGone(shouldShowImageQualitySelector)
    }

    override fun updateSelectedItemView() {
        updateSelectedItemView(0, 0)
    }

    /**
     * Index protocol: a start of -1 means an item was appended, so the strip inserts at the last
     * index and scrolls there (4 selected gives index 3). Equal start and end means a full refresh
     * at 0, otherwise a removal at that index. Different indexes remove at the start index. In
     * single-selection mode the strip is never built.
     */
    override fun updateSelectedItemView(invalidateStartIndex: Int, invalidateEndIndex: Int) {
        if (multiImagePickerController.isSingleSelection) {
            return
        }

        // The strip's adapter and horizontal layout manager are created once, on the first call
        // that is not single-selection.
        if (selectedAdapter == null) {
            selectedAdapter = SelectedImageItemAdapter(this, multiImagePickerController)
            VB.imageSelectedView.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            VB.imageSelectedView.adapter = selectedAdapter
        }

        val hasSelectedItem = multiImagePickerController.selectedItemCount > 0
        if (!hasSelectedItem) {
            selectedAdapter?.notifyDataSetChanged()

            // Hides the strip if it is visible or still sliding in. The running flag lets the
            // disappear animation cancel the appear animation first.
            val isAppearAnimationRunning = imageSelectViewAppearAnimator?.isRunning ?: false
            if (VB.imageSelectedView.isVisible() || isAppearAnimationRunning) {
                startSelectedViewDisappearAnimation(isAppearAnimationRunning)
            }
        } else {
            // The strip is hidden with invisible rather than gone, so isInvisible tells whether it
            // needs to slide back in.
            val isDisappearAnimationRunning = imageSelectViewDisappearAnimator?.isRunning ?: false
            if (VB.imageSelectedView.isInvisible() || isDisappearAnimationRunning) {
                startSelectedViewAppearAnimation(isDisappearAnimationRunning, invalidateEndIndex)
            }

            if (invalidateStartIndex == -1) {
                val lastIndex = multiImagePickerController.selectedItemCount - 1
                selectedAdapter?.notifyItemInserted(lastIndex)
                VB.imageSelectedView.scrollToPosition(lastIndex)
            } else {
                if (invalidateStartIndex == invalidateEndIndex) {
                    if (invalidateStartIndex == 0) {
                        selectedAdapter?.notifyDataSetChanged()
                    } else {
                        selectedAdapter?.notifyItemRemoved(invalidateStartIndex)
                    }
                } else {
                    selectedAdapter?.notifyItemRemoved(invalidateStartIndex)
                }
            }
        }
    }

    /**
     * Used after a drag gesture, where many items may change at once, so the whole strip is
     * refreshed and then scrolled to the newest item.
     */
    private fun refreshSelectedItemView(invalidateEndIndex: Int) {
        selectedAdapter?.notifyDataSetChanged()

        val isDisappearAnimationRunning = imageSelectViewDisappearAnimator?.isRunning ?: false
        if (multiImagePickerController.selectedItemCount > 0) {
            if (VB.imageSelectedView.isInvisible() || isDisappearAnimationRunning) {
                startSelectedViewAppearAnimation(isDisappearAnimationRunning, invalidateEndIndex)
            }
        }

        VB.imageSelectedView.scrollToPosition(multiImagePickerController.selectedItemCount - 1)
    }

    override fun updateGridItemSelection(index: Int) {
        gridAdapter?.notifySelectionUpdated(index)
    }

    /**
     * After the controller starts, the media is reloaded if partial media access changed while the
     * screen was away, for example after the user edited the selection in system settings.
     */
    override fun onStart() {
        super.onStart()

        lifecycleRegistry.markState(Lifecycle.State.STARTED)
        multiImagePickerController.start()

        if (isMediaPermissionChanged()) {
            onClickMoreMedia()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onPermissionsGranted(requestCode: Int) {
        super.onPermissionsGranted(requestCode)
    }

    /**
     * For the more-media request, a denial that matches the partial-access case counts as a
     * successful pick and reloads media. Any other denial goes to the default handling.
     */
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        if (requestCode == REQUEST_CODE_MEDIA_MORE &&
            PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions)) {
            onClickMoreMedia()
            return
        }
        super.onPermissionsDenied(requestCode, deniedPermissions, isPermanentlyDenied)
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
        // onCreate may finish early without building the controller, so it is destroyed only if
        // initialized.
        if (::multiImagePickerController.isInitialized) {
            multiImagePickerController.destroy()
        }
    }

    /**
     * Waits for the next global layout so the grid width reflects the new configuration before
     * columns are recomputed. The listener removes itself, so it runs once per change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val viewTreeObserver = VB.imageGridView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    VB.imageGridView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    multiImagePickerController.mediaItems?.let { items ->
                        showImageItems(items)
                    }

                    folderSelectionController.onConfigurationChanged(VB.bucketLayout)
                }
            })
    }

    override fun <T : ImagePickerContract.Controller> setImagePickerController(controller: T) {
    }

    /**
     * Span count is the screen width divided by the thumb dimension, truncated. For example,
     * 1080px over 360px gives 3 columns; with a 9px gridSpace each thumbnail is (1080 - 2*9)/3 =
     * 354px.
     */
    override fun showImageItems(mediaItems: PagedList<MediaItem>) {
        if (!mediaItems.isEmpty()) {
            hideEmptyView()

            val spanCount: Int = (resources.displayMetrics.widthPixels / resources.getDimension(R.dimen.chat_room_picture_picker_thumb)).toInt()
            VB.imageGridView.layoutManager = GridLayoutManager(this, spanCount)

            // The decoration is removed before adding it again, so repeated calls such as after
            // rotation don't stack extra spacing.
            if (VB.imageGridView.itemDecorationCount > 0) {
                VB.imageGridView.removeItemDecoration(gridDecoration)
            }
            VB.imageGridView.addItemDecoration(gridDecoration)

            val thumbnailSizePx = (resources.displayMetrics.widthPixels - (spanCount - 1) * gridSpace) / spanCount
            // A fresh adapter pair sized to the current thumbnail width is built on every call
            // outside drawer-album mode.
            if (!isDrawerAlbum) {
                val thumbnailAdapter = GridGalleryAdapter(this, thumbnailSizePx, multiImagePickerController, referrerInfoForTracker)
                gridAdapter = MultiImagePickerAdapter(thumbnailAdapter, multiImagePickerController, this)
            }
            gridAdapter?.submitList(mediaItems)
            VB.imageGridView.adapter = gridAdapter?.adapter

            // Called without indexes, so it runs with (0, 0), which for a non-empty selection
            // refreshes the whole strip.
            updateSelectedItemView()
        } else {
            showEmptyView()
        }
    }

    /**
     * Updates the folder header first, then asks the controller to load the new bucket.
     */
    private fun changeBucket(bucket: MultiImagePickerContract.MediaBucket, needClearSelection: Boolean) {
        setBucketLayout(bucket)
        multiImagePickerController.changeMediaBucket(bucket.id, needClearSelection)
    }

    /**
     * The initialized check covers a back press arriving after onCreate finished early without a
     * controller.
     */
    private fun shouldClearSelectionOnBackPressed(): Boolean {
        return ::multiImagePickerController.isInitialized &&
            !multiImagePickerController.isSingleSelection && multiImagePickerController.selectedItemCount > 0
    }

    private fun initView() {
    }

    private fun observeViewModel() {
    }

    /**
     * Stores the current grant state after comparing. It returns true only on the first check
     * after a change, so onStart reloads once per change.
     */
    private fun isMediaPermissionChanged(): Boolean {
        val diffPermission = isMediaPermissionChanged != PermissionUtils.isGrantedOnlyReadMediaVisualUserSelected()
        isMediaPermissionChanged = PermissionUtils.isGrantedOnlyReadMediaVisualUserSelected()
        return diffPermission
    }

    /**
     * Tagged with REQUEST_CODE_MEDIA_MORE for PermissionUtils, and also called directly from
     * onStart and onPermissionsDenied. It refreshes the items and then reloads the bucket list.
     */
    @PermissionUtils.AfterPermissionGranted(REQUEST_CODE_MEDIA_MORE)
    fun onClickMoreMedia() {
        multiImagePickerController.refresh()
        multiImagePickerController.loadMediaBucketList()
    }

    private fun setupClickListener() {
        VB.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        VB.send.setOnClickListener { multiImagePickerController.send() }

        // Opens the detail screen on the last selected item, passing a copy of the whole selection
        // to page through.
        VB.edit.setOnClickListener {
            if (multiImagePickerController.selectedItemCount == 0) {
                return@setOnClickListener
            }

            val mediaItems: ArrayList<MediaItem> = ArrayList(multiImagePickerController.selectedItems)
            val mediaItem: MediaItem = mediaItems.last()
            multiImagePickerController.showDetail(mediaItem, mediaItems, true, "i", referrerInfoForTracker)
        }

        // The bucket list is fetched on the first tap if not yet loaded. Later taps toggle the
        // dropdown open or closed.
        VB.bucketLayout.setOnClickListener {
            if (!folderSelectionController.hasBucketList()) {
                multiImagePickerController.loadMediaBucketList()
            }

            if (!folderSelectionController.isShowing) {
                folderSelectionController.show(VB.bucketLayout, multiImagePickerController.currentBucketId)
            } else {
                folderSelectionController.dismiss()
            }
        }

        // Flips the toggle and saves the new state to the account preference. The toast appears
        // only when the toggle is turned on.
        VB.btnMultiPhoto.setOnClickListener {
            VB.btnMultiPhoto.isChecked = !VB.btnMultiPhoto.isChecked
            PreferenceAccessor.getAccountPreference().isMultiPhotoAvailable = VB.btnMultiPhoto.isChecked
            if (VB.btnMultiPhoto.isChecked) {
                Toast.makeText(this, R.string.message_for_photo_picker_package, Toast.LENGTH_SHORT).show()
            }
            setContentDescriptionBoardPost(VB.btnMultiPhoto)
        }

        VB.qualityIndicator.setOnClickListener { view ->

        }
    }

    /**
     * Drag selection is attached only in multi-selection mode.
     */
    private fun setupMediaDragSelection() {
        if (multiImagePickerController.isSingleSelection) {
            return
        }

        VB.imageGridView.addOnItemTouchListener(DragSelectionListener(this, object : DragSelectionListener.OnTouchCallback {

            // Filled with the grid's on-screen bounds at each long press, and autoScroll measures
            // against it.
            val rect = Rect()

            override fun autoScroll(e: MotionEvent) {
                // Zone is a sixth of the grid height. With height 1200, bottom bar 150 and rect
                // 100..1300, the grid scrolls down for y > 800 and up for y < 150.
                val scrollableZoneHeight = VB.imageGridView.height / 6

                if (e.y > this.rect.bottom - scrollableZoneHeight - 2 * VB.bottomLayout.height) {
                    dragAutoScroller.scrollDown()
                } else if (e.y < this.rect.top + scrollableZoneHeight - VB.bottomLayout.height) {
                    dragAutoScroller.scrollUp()
                } else {
                    dragAutoScroller.scrollNone()
                }
            }

            override fun onLongPress(viewHolder: RecyclerView.ViewHolder) {
                gridAdapter?.onLongPress(viewHolder.bindingAdapterPosition)

                VB.imageGridView.getGlobalVisibleRect(this.rect)
            }

            // A null holder (finger between cells) keeps the drag alive. The drag continues only
            // if something is already selected and the maximum is not reached; otherwise it stops
            // scrolling and returns false.
            override fun onMove(viewHolder: RecyclerView.ViewHolder?, event: MotionEvent): Boolean {
                if (viewHolder == null) {
                    return true
                }

                val hasReachedMax = multiImagePickerController.selectedItemCount >= multiImagePickerController.maxSelectableCount
                val shouldStartSelection = multiImagePickerController.selectedItemCount == 0

                if (!hasReachedMax && !shouldStartSelection) {
                    gridAdapter?.onMove(viewHolder.bindingAdapterPosition)
                    return true
                }

                if (hasReachedMax) {
                    showOverSelectedCountToast()
                }
                dragAutoScroller.stopScroll()
                return false
            }

            override fun onActionUp() {
                dragAutoScroller.stopScroll()
                // The adapter reports whether the selection changed and the last touched index.
                // The strip is refreshed only on change.
                gridAdapter?.onActionUp()?.takeIf { (isSelectionChanged, _) -> isSelectionChanged }?.let { (_, endIndex) ->
                    refreshSelectedItemView(endIndex)
                }
            }
        }))
    }

    private fun clearChangeAnimation(recyclerView: RecyclerView) {
        recyclerView.itemAnimator.let {
            (it as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * The board toggle is shown only when the controller offers a post option.
     */
    fun updatePostCheckVisibility() {
        if (multiImagePickerController.hasPostOption()) {
            VB.btnMultiPhoto.visible()
            setContentDescriptionBoardPost(VB.btnMultiPhoto)
        } else {
            VB.btnMultiPhoto.gone()
        }
    }

    /**
     * The bottom bar is restored only in multi-selection mode.
     */
    private fun hideEmptyView() {
        VB.galleryLayout.visible()
        if (!multiImagePickerController.isSingleSelection) {
            VB.bottomLayout.visible()
            VB.sendImageBottomLayout.visibility = View.VISIBLE
        }

        findViewById<View>(R.id.empty_view).gone()
    }

    /**
     * Hides the grid and bottom bar. The camera listener is attached again on each call.
     */
    private fun showEmptyView() {
        VB.galleryLayout.gone()
        VB.bottomLayout.gone()

        findViewById<View>(R.id.empty_view).visible()

        findViewById<View>(R.id.btn_camera).visibleOrGone(!isDrawerAlbum)
        findViewById<View>(R.id.btn_camera).setOnClickListener {
            multiImagePickerController.onClickCamera()
        }

        // The more-media button is shown only on Android 14 and later. Mime types other than 1 to
        // 3 make its tap do nothing.
        findViewById<View>(R.id.btn_more_media)?.let {
            if (Build.isAtLeastU()) {
                it.visibleOrGone(!isDrawerAlbum)
                it.setOnClickListener { _ ->
                    // 1: image, 2: video, 3: image and video
                    when (multiImagePickerController.mimeType) {
                        1 -> {
                            PermissionUtils.requestPermissionsForMoreImage(this, REQUEST_CODE_MEDIA_MORE)
                        }
                        2 -> {
                            PermissionUtils.requestPermissionsForMoreVideo(this, REQUEST_CODE_MEDIA_MORE)
                        }
                        3 -> {
                            PermissionUtils.requestPermissionsForMoreMedia(this, REQUEST_CODE_MEDIA_MORE)
                        }
                    }
                }
            } else {
                it.gone()
            }
        }
    }

    /**
     * The item count is shown only when positive, but the accessibility description always
     * includes it, even 0.
     */
    private fun setBucketLayout(bucket: MultiImagePickerContract.MediaBucket) {
        bucket.count.takeIf { it > 0 }?.let {
            VB.bucketText.text = bucket.name
            VB.bucketSize.text = bucket.count.toString()
            VB.bucketSize.visible()
        } ?: run {
            VB.bucketText.text = bucket.name
            VB.bucketSize.gone()
        }

        VB.bucketLayout.contentDescription = getString(R.string.accessibility_folder_dropdown, bucket.name, bucket.count.toString())
    }

    private fun showOverSelectedCountToast() {
        getString(R.string.toast_for_picker_selectable_item_exceed, imagePickerConfig.maxSelectableCount).toast()
    }

    /**
     * Finds the edited item's position in the current paged list to redraw its grid cell, then
     * redraws it in the strip when multi-selection is on.
     */
    override fun onEditCompleted(mediaItem: MediaItem) {
        val mediaListAdapter: MultiImagePickerAdapter? = this.gridAdapter
        val mediaItemList = multiImagePickerController.mediaItems

        if (mediaItemList != null && mediaListAdapter != null) {
            mediaListAdapter.notifyUpdated(mediaItemList.indexOf(mediaItem))
        }

        if (!multiImagePickerController.isSingleSelection) {
            selectedAdapter?.notifyUpdated(mediaItem)
        }
    }

    /**
     * Animates from -height to 0 over 200ms. The strip slides down while the grid's top padding
     * grows from 0 to height, so the first row is not covered.
     */
    private fun startSelectedViewAppearAnimation(isDisappearAnimationRunning: Boolean, invalidateEndIndex: Int) {
        val selectedViewHeight = resources.getDimensionPixelSize(R.dimen.multiimagepicker_selected_item_view_height)

        if (isDisappearAnimationRunning) {
            imageSelectViewDisappearAnimator?.cancel()
        }

        imageSelectViewAppearAnimator = ValueAnimator.ofInt(-selectedViewHeight, 0)
        imageSelectViewAppearAnimator?.setDuration(200)
        imageSelectViewAppearAnimator?.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                VB.imageSelectedView.visible()
            }

            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                VB.imageGridView.setPadding(0, selectedViewHeight, 0, 0)
                VB.imageSelectedView.visible()
            }
        })
        imageSelectViewAppearAnimator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            VB.imageSelectedView.translationY = animatedValue.toFloat()
            VB.imageGridView.setPadding(0, selectedViewHeight + animatedValue, 0, 0)

            VB.imageGridView.layoutManager?.let {
                if (it is GridLayoutManager) {
                    val firstVisibleViewPosition = it.findFirstCompletelyVisibleItemPosition()

                    // While the strip is still sliding, the grid steps back one position unless
                    // already in the first row. If the first fully visible cell is at or before
                    // invalidateEndIndex, the grid scrolls to that index to keep it in view.
                    if (firstVisibleViewPosition > invalidateEndIndex) {
                        if (animatedValue < 0) {
                            VB.imageGridView.scrollToPosition(if (firstVisibleViewPosition / it.spanCount > 0) firstVisibleViewPosition - 1 else 0)
                        }
                    } else {
                        VB.imageGridView.scrollToPosition(invalidateEndIndex)
                    }
                }
            }
        }
        imageSelectViewAppearAnimator?.start()
    }

    /**
     * Mirrors the appear animation: 0 to -height over 200ms, shrinking the grid padding back to 0
     * as the strip slides up.
     */
    private fun startSelectedViewDisappearAnimation(isAppearAnimationRunning: Boolean) {
        val selectedViewHeight = resources.getDimensionPixelSize(R.dimen.multiimagepicker_selected_item_view_height)

        if (isAppearAnimationRunning) {
            imageSelectViewAppearAnimator?.cancel()
        }

        imageSelectViewDisappearAnimator = ValueAnimator.ofInt(0, -selectedViewHeight)
        imageSelectViewDisappearAnimator?.setDuration(200)
        imageSelectViewDisappearAnimator?.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                // Invisible rather than gone, so updateSelectedItemView's isInvisible check sees
                // the strip as hidden.
                VB.imageSelectedView.invisible()
                VB.imageGridView.setPadding(0, 0, 0, 0)
            }
        })
        imageSelectViewDisappearAnimator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            VB.imageSelectedView.translationY = animatedValue.toFloat()
            VB.imageGridView.setPadding(0, selectedViewHeight + animatedValue, 0, 0)
        }
        imageSelectViewDisappearAnimator?.start()
    }

    /**
     * Called after every selection change so back-press handling tracks the selection count.
     */
    private fun updateBackPressedCallback() {
        multiImagePickerBackPressedCallback.isEnabled = shouldClearSelectionOnBackPressed()
    }

    /**
     * Shown only when the controller uses sent media, the cache asks for the dialog, and the
     * activity is not finishing. Confirming and cancelling both call
     * notifySentMediaDialogDismissed.
     */
    private fun showSentMediaDialogIfNeeded() {
        if (multiImagePickerController.useSentMedia && ChatRoomSentMediaCache.isShowSentMediaDialog && !isFinishing) {
            dialog?.dismiss()
            val title = getString(com.kakao.rocket.R.string.sent_media_info_dialog_title)
            RocketDialogUtils.showDialog(this,
                getString(com.kakao.rocket.R.string.sent_media_info_dialog_description),
                title,
                { notifySentMediaDialogDismissed() },
                cancelable = true,
                cancel = { notifySentMediaDialogDismissed() }
            )
        }
    }

    /**
     * Tells the cache the dialog closed, then pushes its visible flag to both the grid and the
     * strip adapters.
     */
    private fun notifySentMediaDialogDismissed() {
        val sentMediaCache = ChatRoomSentMediaCache
        sentMediaCache.onDismissSentMediaDialog()
        gridAdapter?.notifySentMediaCheckUpdated(sentMediaCache.visible)
        selectedAdapter?.notifySentMediaCheckUpdated(sentMediaCache.visible)
    }

    /**
     * Adds 3dp of space to the top, left and right of every cell. The bottom offset is left as the
     * RecyclerView supplies it.
     */
    private class GridDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val space: Int = DimenUtils.dpToPx(context, 3f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = space
            outRect.left = space
            outRect.right = space
        }
    }

    /**
     * Single-method callback through which failedImageItemListener reports media items to the
     * controller.
     */
    fun interface LoadFailedImageItemListener {
        fun onLoadFailedImageItem(mediaItem: MediaItem)
    }

    /**
     * Callbacks from the folder list: a bucket pick, a drawer request and a request for other
     * apps.
     */
    interface FolderSelectionListener {
        fun onBucketSelected(bucket: MultiImagePickerContract.MediaBucket)
        fun onRequestOpenDrawer()
        fun onRequestOtherApps()
    }
}
