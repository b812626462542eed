/*
 * Shows a full-screen dialog that pages through media items so the user can filter, crop, rotate,
 * draw on or add text to photos, and trim, mute, rotate or filter videos, before sending the
 * selection. Items come either from a list passed in the arguments, wrapped in an in-memory
 * positional source, or from the picker controller. A PagedList-backed FragmentStatePagerAdapter
 * builds one preview fragment per page. Each page change runs updateLayout, which makes that
 * page's item and its EditedMediaData current; every edit button then changes that data and
 * refreshes the button states through updateEditedIndicator. Crop, sticker, text and drawing
 * editors run as separate activities that report back through onActivityResult, and the controller
 * taken from the host context in onViewCreated must exist before any other step runs.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.paging.RxPagedListBuilder
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInterop
import com.kakao.rocket.core.edgetoedge.PreviewConfig
import com.kakao.rocket.core.edgetoedge.applyEdgeToEdgeWithInsetsHandling
import com.kakao.rocket.databinding.ImageEditPreviewLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.ImageEditPickerProvider
import com.kakao.rocket.ui.picker.ImagePickerContract
import com.kakao.rocket.ui.picker.ImageSendHelper
import com.kakao.rocket.ui.picker.MediaItemDataSource
import com.kakao.rocket.ui.picker.extension.setEndMargin
import com.kakao.rocket.ui.picker.extension.setStartMargin
import com.kakao.rocket.ui.picker.filter.FilterHelper
import com.kakao.rocket.ui.picker.filter.MediaFilterController
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.EditedPreviewDrawable
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.getPagedListConfig
import com.kakao.rocket.ui.picker.utils.isRetainGif
import com.kakao.rocket.ui.picker.utils.isRetainWebp
import com.kakao.rocket.ui.picker.utils.makeTemporaryImageUri
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import com.kakao.rocket.ui.picker.utils.disposeIfNeeded
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.utils.logging
import com.kakao.rocket.ui.picker.utils.toFileUri
import com.kakao.rocket.ui.picker.widget.MediaTrimView
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.widget.WaitingDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import java.util.EnumSet
import java.util.Locale
import java.util.SortedSet
import java.util.TreeSet
import kotlin.math.min
import net.daum.mf.imagefilter.MobileImageFilterLibrary
import net.daum.mf.imagefilter.loader.MTFilter
import org.apache.commons.lang3.StringUtils

/**
 * Implements the material-provider and image-load-result interfaces itself, and passes itself to
 * each page in onPageSelected, so preview fragments report thumbnails and load failures back to
 * this class.
 */
class MediaEditorViewPagerFragment : DialogFragment(), ImageEditPreviewMaterialProvider,
    ImageLoadResultListener {
    /**
     * Resolved from the context in onViewCreated; it supplies the controller, the edit listener
     * and the toolbar back-button callback.
     */
    private var imageEditPickerProvider: ImageEditPickerProvider? = null
    /**
     * Left unset when onViewCreated returns early for a missing controller; onResume checks this
     * and dismisses the dialog.
     */
    private lateinit var controller: ImagePickerContract.Controller
    private var editListener: OnImageEditListener? = null
    /**
     * Read from the arguments with an empty default; onClickSend compares it with "m" and "q" to
     * decide whether to log before sending.
     */
    private var referrerInfoForTracker: String? = null // 미리보기 열린 화면정보
    private var openInfoForTracker: String? = null // 미리보기 열린 위치정보
    private var enableMultiPhoto = false
    private lateinit var binding: ImageEditPreviewLayoutBinding

    private lateinit var mediaFilterController: MediaFilterController
    private lateinit var adapter: MediaFragmentAdapter
    private var pagedListDisposable: Disposable? = null
    /**
     * Assigned either synchronously from the controller or later inside the Rx subscription, so it
     * must not be read before initViewPager has run.
     */
    private lateinit var mediaItems: PagedList<MediaItem>
    /**
     * Starts as the item passed in the arguments; updateLayout replaces it with the item of each
     * newly selected page.
     */
    private lateinit var currentItem: MediaItem
    /**
     * Edit state of the current item; every edit button reads or writes it, and updateLayout swaps
     * it on each page change.
     */
    private lateinit var currentEditedMediaData: EditedMediaData
    /**
     * Makes the trim-end logging in trimListener happen at most once for the life of this
     * fragment.
     */
    private var trimTracked = false
    /**
     * Starts equal to initialFilterListOpened and is cleared after the first matching thumbnail
     * has refreshed the filter thumbnails.
     */
    private var immediatelyFilterThumbnailUpdate = false
    private var initialFilterListOpened = false
    /**
     * Remembers whether the user opened the filter panel, so updateFunctionButtons can reopen it
     * after a page change.
     */
    private var filterEditViewShow = false
    private var oldQRShakePrevent = false
    override lateinit var waitingDialog: Dialog
    /**
     * Page whose preview must be redrawn when the sticker, drawing or text editor returns; it is
     * cleared after a successful result.
     */
    private var editedPreviewDrawable: EditedPreviewDrawable? = null
    /**
     * Output target for the crop editor; its path replaces the item's media path when the crop
     * succeeds.
     */
    private var photoTempUri: Uri? = null
    /**
     * -1 until the first page selection; it lets the first selection in the profile flow keep the
     * trim controller open.
     */
    private var lastPosition = -1
    /**
     * Restored in onDismiss; if it was never saved it stays -1, which is
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
     */
    private var savedActivityOrientation = -1
    private var savedStatusBarColor: Int? = null
    /**
     * Non-null only while the trim controller is built; hideVideoTrimController releases it and
     * sets it back to null.
     */
    var trimView: MediaTrimView? = null

    // == 프로필 Flow 전용 상수==
    private val PROFILE_VIDEO_MAX_DURATION = 6 * 1000L

    /**
     * Cap for configType 9, while the profile cap applies to configType 5; both are multiplied by
     * 1000 before being compared with the microsecond trim ends.
     */
    private val BACKGROUND_VIDEO_MAX_DURATION = 15 * 1000L

    /**
     * Edit features that updateFunctionButtons can reveal; NONE reveals no button.
     */
    enum class FunctionType {
        NONE,
        TRIM,
        CROP,
        FILTER,
        STICKER,
        FINGERDRAW,
        ROTATE,
        MUTE,
        TEXT_STICKER
    }

    /**
     * The default body does nothing, so implementers override it only when needed; it is called
     * after a successful crop.
     */
    interface OnImageEditListener {
        fun onEditCompleted(mediaItem: MediaItem) {}
    }

    /**
     * Filter list shared with the preview fragments, read from FilterHelper on every access.
     */
    override val mTFilters: List<MTFilter>
        get() = FilterHelper.filters

    /**
     * Created on attach, so the dialog exists before any load callback or filter delegate shows or
     * cancels it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        waitingDialog = WaitingDialog.newWaitingDialog(context, true)
    }

    /**
     * Registers a one-shot pre-draw listener that removes itself and returns false, which cancels
     * exactly one draw pass after the change; later frames draw normally.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (isAdded) {
            view?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    view?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return false
                }
            })
        }
    }

    /**
     * Applies the preview edge-to-edge config when the host supports it, then reads the arguments;
     * without arguments or an open item it dismisses and returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // EDGE to EDGE 처리
        if (activity is EdgeToEdgeInterop) {
            activity.applyEdgeToEdgeWithInsetsHandling(PreviewConfig())
        }

        val arguments = getArguments()

        if (arguments == null) {
            dismissAllowingStateLoss()
            return
        }

        val openWithItem: MediaItem? = arguments.getParcelable(ARGUMENT_OPEN_ITEM)

        if (openWithItem == null) {
            dismissAllowingStateLoss()
            return
        }

        currentItem = openWithItem
        // This literal key must match the one written in newInstance.
        initialFilterListOpened = arguments.getBoolean("isInitialFilterOpened", false)
        openInfoForTracker = arguments.getString(ARGUMENT_OPEN_INFO_FOR_TRACKER, "")
        referrerInfoForTracker = arguments.getString(ARGUMENT_REFERRER_INFO_FOR_TRACKER, "")
        enableMultiPhoto = arguments.getBoolean(ARGUMENT_ENABLE_MULTI_PHOTO, false)
        immediatelyFilterThumbnailUpdate = initialFilterListOpened
    }

    /**
     * Builds a plain themed dialog and colours its status and navigation bars before the content
     * is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), getTheme()) {}.apply {

            window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.gray_121212)
            window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.gray_121212)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to the container, because DialogFragment attaches the root to
        // the dialog itself.
        binding = ImageEditPreviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Deletes the thumbnail and filtered-image cache directories and the in-memory bitmap cache;
     * the filter controller is destroyed only if onViewCreated created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        BitmapLoadUtils.removeRepositoryDirectory("ImageEditThumbnail")
        BitmapLoadUtils.removeRepositoryDirectory("filteredImageKey")
        BitmapLoadUtils.clearBitmapCacheMemory()
        if (::mediaFilterController.isInitialized) mediaFilterController.destroy()
    }

    /**
     * Undoes onCreate and onResume: the host's own edge-to-edge config is applied again and the
     * orientation saved in onViewCreated is restored.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = requireActivity()
        // EDGE to EDGE 정리
        if (activity is EdgeToEdgeInterop) {
            val originalConfig = activity.edgeToEdgeInteropConfig
            activity.applyEdgeToEdgeWithInsetsHandling(originalConfig)
        }
        activity.requestedOrientation = savedActivityOrientation
    }

    /**
     * Always closes the waiting dialog, but hides the footer, trim controller and filter panel
     * only when the failure is for the page on screen.
     */
    override fun onImageLoadFailed(result: Int, mediaItem: MediaItem?) {
        waitingDialog.cancel()

        if (isCurrentPreviewItem(mediaItem?.uri)) {
            Views.invisible(binding.footerviewLayout)
            hideVideoTrimController()
            hideFilterEditView()
        }
    }

    /**
     * A missing controller means setup never finished, so the dialog closes here instead of
     * running with an unset lateinit.
     */
    override fun onResume() {
        super.onResume()

        if (!(::controller.isInitialized)) {
            dismissAllowingStateLoss()
            return
        }

        // SCREEN_ORIENTATION_BEHIND makes the activity follow the orientation of the activity
        // beneath it while the editor is open.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
    }

    /**
     * Stretches the dialog window to full screen and clears its background so the layout draws
     * edge to edge.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Called when a page finishes its thumbnail; a null bitmap or a blank uri only closes the
     * waiting dialog.
     */
    override fun onThumbnailCreated(uri: String, bitmap: Bitmap?) {
        waitingDialog.cancel()

        if (bitmap != null && !uri.isBlank()) {
            if (binding.pager.getCurrentItem() >= 0) {
                // Filter thumbnails are rebuilt only when the filter library is usable and the
                // thumbnail belongs to the current page, so background pages don't overwrite them.
                if (MobileImageFilterLibrary.canUseImageFilter(GlobalApplication.instance) && isCurrentPreviewItem(uri)) {
                    mediaFilterController.updateFilterThumbnails(currentItem.uri, immediatelyFilterThumbnailUpdate)
                    immediatelyFilterThumbnailUpdate = false
                    Views.visible(binding.footerviewLayout)
                }

                // In the profile flow a video opens its trim controller as soon as its thumbnail
                // exists.
                if (isFromProfileMediaSelector()) {
                    if (currentItem.isVideo) showVideoTrimController(true)
                }
            }
        }
    }

    /**
     * Wires the controller, then builds the adapter, filters and pager, toolbar, selection widgets
     * and listeners in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        imageEditPickerProvider = getImageEditPickerProvider(context)

        if (imageEditPickerProvider == null) {
            // A host that doesn't implement ImageEditPickerProvider is a setup error and crashes
            // here on purpose.
            throw RuntimeException("Context must implement ImageEditPickerProvider")
        }

        val pickerController = imageEditPickerProvider!!.imageEditPickerController
        if (pickerController == null) {
            dismissAllowingStateLoss()
            return
        }

        controller = pickerController
        editListener = imageEditPickerProvider?.imageEditListener
        // Falls back to a fresh EditedMediaData when the controller has no edits for the item yet.
        currentEditedMediaData = controller.getEditedImageData(currentItem) ?: EditedMediaData(currentItem)

        // When re-created from saved state only the controller, listener and edited data are
        // restored; the adapter, filters and pager setup below are skipped.
        if (savedInstanceState != null) {
            return
        }

        // The adapter and the filter controller must exist before decideMediaItems, because
        // initViewPager and the posted page selection use both.
        adapter = MediaFragmentAdapter(childFragmentManager)

        initializeFilters(view)

        // decideMediaItems throws IllegalArgumentException when the controller has no items, and
        // the dialog then closes.
        try {
            decideMediaItems()
        } catch (e: IllegalArgumentException) {
            dismissAllowingStateLoss()
            return
        }

        logging()

        binding.sendButton.setText(controller.imageEditConfig.actionButtonText)
        a11y()
        binding.toolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description)
        // The provider is told about the back press first; the dialog closes only if the activity
        // is still alive, and any exception is swallowed.
        binding.toolbar.setNavigationOnClickListener {
            try {
                imageEditPickerProvider?.onEditorToolbarBackButtonClicked()
                val activity = getActivity()

                if (activity == null || activity.isFinishing()) {
                    return@setNavigationOnClickListener
                }

                dismissAllowingStateLoss()
            } catch (ignore: Exception) {

            }
        }

        // The filter button is shown only where the native filter library can run on this device.
        Views.visibleOrGone(binding.filterButton, MobileImageFilterLibrary.canUseImageFilter(GlobalApplication.instance))


        // Single selection hides all selection widgets; ordered selection keeps the numbered
        // badge; otherwise only the checkbox toggle stays.
        if (controller.isSingleSelection) {
            Views.gone(binding.selectedCount)
            Views.gone(binding.selectOrder)
            Views.gone(binding.selectToggle)
        } else if (controller.hasOrder()) {
            Views.gone(binding.selectToggle)
        } else {
            Views.gone(binding.selectOrder)
        }

        // The filter panel opens at start only when requested and the current item isn't a
        // retained GIF or WebP; otherwise it is hidden without animation.
        if (initialFilterListOpened && !isTreatGif() && !isTreatWebp()) {
            showFilterEditView()
            filterEditViewShow = true
        } else {
            hideFilterEditView(false)
        }

        // Captured here, before onResume switches the activity to SCREEN_ORIENTATION_BEHIND, so
        // onDismiss can restore the original value.
        saveActivityOrientation(activity?.requestedOrientation)

        applyContentDescription()

        registerViewEvent()
    }

    private fun applyContentDescription() {
        val muteButtonContentDesc = getString(R.string.content_description_mute)
        binding.muteButton.setContentDescription(muteButtonContentDesc)
    }

    /**
     * True when the config keeps GIFs as they are and the item is a GIF; such items get
     * GifEditorFragment and hide the edit footer.
     */
    private fun isTreatGif(item: MediaItem = currentItem): Boolean {
        return isRetainGif(controller.imageEditConfig.configType) && item.isGif
    }

    /**
     * Same rule as isTreatGif for WebP items, which get WebpEditorFragment.
     */
    private fun isTreatWebp(item: MediaItem = currentItem): Boolean {
        return isRetainWebp(controller.imageEditConfig.configType) && item.isWebp
    }

    /**
     * 유효성 체크 수행
     */
    private fun checkAndShowErrorToast(): Boolean {
        // 선택 가능한 이미지를 초과했을 때 얼럿을 내야함
        if (!isEditable()) {
            // Example: with a limit of 10 and 10 items selected, an unchecked item fails
            // isEditable, so this toast names 10 and the method returns true.
            val msg =
                getString(R.string.toast_for_picker_selectable_item_exceed, controller.maxSelectableCount)
            toast(msg)
            return true
        }
        return false
    }

    // 편집가능한 미디어 체크 수행
    private fun isMediaEditable(): Boolean {
        // Fails when the selection limit is hit; otherwise passes if no page fragment is
        // registered or the page's image has loaded.
        if (checkAndShowErrorToast()) {
            return false
        }
        val fragment = adapter.currentFragment
        return fragment == null || fragment.isImageLoaded
    }

    /**
     * Editing is allowed in single selection, for an already selected item, or while the selected
     * count is still below the limit.
     */
    private fun isEditable(): Boolean {
        return (controller.isSingleSelection
                || currentItem.isCheckedState
                || controller.selectedItemCount < controller.maxSelectableCount)
    }

    /**
     * Copies the current item's uri and its filter, mute, rotation and trim values into a fresh
     * VideoEncoder.VideoEditInfo.
     */
    private fun makeEditInfo(): VideoEncoder.VideoEditInfo {
        val videoEditInfo = VideoEncoder.VideoEditInfo()
        videoEditInfo.uri = currentItem.uri
        videoEditInfo.filterId = currentEditedMediaData.filterId
        videoEditInfo.filterKey = FilterHelper.findVideoFilterIdByFilterId(currentEditedMediaData.filterId)
        videoEditInfo.filterIntensity = currentEditedMediaData.filterIntensity
        videoEditInfo.isMute = currentEditedMediaData.isMute
        videoEditInfo.rotation = currentEditedMediaData.degree
        videoEditInfo.trimStartUS = currentEditedMediaData.trimStartUS
        videoEditInfo.trimEndUS = currentEditedMediaData.trimEndUS
        return videoEditInfo
    }

    /**
     * For profile-flow videos the method returns after collapsing the trim controller, before the
     * selection and send steps below.
     */
    private fun onClickSend() {
        if (isFromProfileMediaSelector()) {
            if (currentItem.isVideo) {
                hideVideoTrimController()

                val editInfo = makeEditInfo()
                // Negative trim values mean not set; the start becomes 0 and the end becomes the
                // item duration capped by the profile or background limit.
                if (editInfo.trimStartUS < 0) editInfo.trimStartUS = 0
                if (editInfo.trimEndUS < 0) {
                    // Example: duration 10 with configType 5 gives min(10,000,000, 6,000 × 1000 =
                    // 6,000,000), so the end is 6,000,000.
                    editInfo.trimEndUS = if (controller.imageEditConfig.configType == 5) (min(
                        1000L * 1000 * currentItem.duration,
                        PROFILE_VIDEO_MAX_DURATION * 1000
                    )) else (min(
                        1000L * 1000 * currentItem.duration,
                        BACKGROUND_VIDEO_MAX_DURATION * 1000
                    ))
                }

                (adapter.currentFragment as? VideoEditorFragment)?.onPageUnselected()
                return
            }
        }

        // In single selection the visible item is selected on send, so the count check below
        // passes.
        if (controller.isSingleSelection) {
            if (!currentItem.isCheckedState) {
                controller.updateSelection(currentItem)
            }
        }

        // Nothing selected means nothing to send, so the click is ignored.
        if (controller.selectedItemCount == 0) {
            return
        }

        if (StringUtils.equals(referrerInfoForTracker, "m") ||
            StringUtils.equals(referrerInfoForTracker, "q")
        ) {
            logging()
        }

        controller.send()
    }

    /**
     * Connected to the trim view only after its appear animation ends, or at once if the container
     * was already visible.
     */
    val trimListener = object : MediaTrimView.MediaTrimViewListener {
        // Forwards the drag start to the current page so it can react to the handle or range being
        // moved.
        override fun onTrimAreaChangeStart(v: MediaTrimView, type: MediaTrimView.ChangeType) {
            adapter.currentFragment?.onTrimAreaChangeStart(type)
        }

        // At drag end the range is stored and the button states refreshed; the first trim in
        // configType 5 or 9 is logged once.
        override fun onTrimAreaChangeEnd(view: MediaTrimView, type: MediaTrimView.ChangeType) {
            adapter.currentFragment?.onTrimAreaChangeEnd(type)

            setEditedMediaData(view)

            updateEditedIndicator()

            if (!trimTracked) {
                val trimType = when (controller.imageEditConfig.configType) {
                    5 -> "p"
                    9 -> "pc"
                    else -> null
                }

                if (trimType != null) {
                    logging()
                    trimTracked = true
                }
            }
        }

        override fun onProgressDragged(seekTimeUS: Long) {
            adapter.currentFragment?.onProgressDragged(seekTimeUS)
        }

        // The page previews the new range on every change; BOTH-type moves are not stored here but
        // are stored when onTrimAreaChangeEnd fires.
        override fun onTrimAreaChanged(
            v: MediaTrimView,
            leftTimePosition: Long,
            rightTimePosition: Long,
            type: MediaTrimView.ChangeType
        ) {
            val fragment = adapter.currentFragment
            fragment?.onVideoTrimChanged(leftTimePosition, rightTimePosition)

            if (type != MediaTrimView.ChangeType.BOTH) {
                setEditedMediaData(v)
            }
        }

        // Sets the trim cap for the flow and, when no end is stored yet, defaults the end to the
        // video length capped by that limit.
        override fun onTrimAreaInitialize(v: MediaTrimView, maxTime: Long) {
            when (controller.imageEditConfig.configType) {
                5 -> {
                    if (currentEditedMediaData.trimEndUS <= 0) {
                        // Example: maxTime 20,000 gives min(20,000,000, 6,000,000), so a 6,000,000
                        // end is stored.
                        currentEditedMediaData.trimEndUS =
                            (min(maxTime * 1000, PROFILE_VIDEO_MAX_DURATION * 1000))
                    }

                    v.maxTrimDuration = (PROFILE_VIDEO_MAX_DURATION)
                }
                9 -> {
                    if (currentEditedMediaData.trimEndUS <= 0) {
                        currentEditedMediaData.trimEndUS =
                            (min(maxTime * 1000, BACKGROUND_VIDEO_MAX_DURATION * 1000))
                    }

                    v.maxTrimDuration = (BACKGROUND_VIDEO_MAX_DURATION)
                }
                // configType 13 sets no practical cap and leaves any stored trim end as it is.
                13 -> {
                    v.maxTrimDuration = (Long.MAX_VALUE)
                }
            }
        }

        // Copies the trim view's duration (scaled by 1000), range and handle offsets into the edit
        // data so they survive page changes.
        private fun setEditedMediaData(v: MediaTrimView) {
            currentEditedMediaData.mediaDuration = (v.mediaDuration * 1000)
            currentEditedMediaData.setTrim(v.leftTimePositionUS, v.rightTimePositionUS)
            currentEditedMediaData.trimStartOffset = (v.leftOffset)
            currentEditedMediaData.trimEndOffset = (v.rightOffset)
        }
    }

    // == 프로필 Flow 여부 ==
    private fun isFromProfileMediaSelector(): Boolean {
        return (controller.imageEditConfig.configType == 9
                || controller.imageEditConfig.configType == 5)
    }

    /**
     * The checkbox toggle and the numbered badge share one handler, because only one of them is
     * visible in a given selection mode.
     */
    private fun registerViewEvent() {
        binding.sendButton.setOnClickListener { onClickSend() }
        binding.stickerButton.setOnClickListener { onClickSticker() }
        binding.filterButton.setOnClickListener { onClickFilter() }
        binding.fingerDrawButton.setOnClickListener { onClickFingerDraw() }
        binding.muteButton.setOnClickListener { onClickMute() }

        binding.selectToggle.setOnClickListener { updateCurrentItemSelection() }
        binding.selectOrder.setOnClickListener { updateCurrentItemSelection() }

        binding.rotateButton.setOnClickListener { rotateImage() }
        binding.cropButton.setOnClickListener { cropImage() }
        binding.textStickerButton.setOnClickListener { onClickTextAdd() }
        binding.trimButton.setOnClickListener { onVideoTrimViewClick() }
    }

    /**
     * An unchecked trim button on a video opens the trim controller; any other state closes it.
     */
    private fun onVideoTrimViewClick() {
        logging()

        if (!isMediaEditable()) return

        if (currentEditedMediaData.isVideo && !binding.trimButton.isChecked) {
            showVideoTrimController(true)
            return
        }

        hideVideoTrimController()
    }

    /**
     * Only pages that implement EditedPreviewDrawable can take text; the page is kept so its
     * stickers are redrawn when request 1006 returns.
     */
    private fun onClickTextAdd() {
        logging()
        val fragment = adapter.currentFragment as? EditedPreviewDrawable ?: return
        editedPreviewDrawable = fragment
        val intent = TextStickerEditorActivity.newIntent(activity, currentEditedMediaData, fragment)
        startActivityForResult(intent, 1006)
    }

    /**
     * Needs the selection limit to pass and the page's image to be loaded before rotating.
     */
    private fun rotateImage() {
        logging()

        if (checkAndShowErrorToast()) {
            return
        }

        val fragment = adapter.currentFragment
        if (fragment == null || !fragment.isImageLoaded) {
            return
        }

        // Photos with text stickers or a finger drawing need confirmation, because accepting
        // clears both before rotating; other media types rotate directly.
        if (currentItem.mediaType == 0) {
            val drawable = fragment as? EditedPreviewDrawable
            if (drawable != null) {
                if (currentEditedMediaData.textStickerList.isEmpty() && !currentEditedMediaData.hasFingerDraw) {
                    rotateAndUpdateEditedIndicator(fragment)
                    return
                }

                RocketDialogUtils.showTwoButtonDialog(
                    requireContext(),
                    getString(R.string.text_for_rotation_warning_dialog),
                    ok = {
                        //회전시 기존에 편집한 데이터 모두 삭제하기.
                        currentEditedMediaData.textStickerList.clear()
                        drawable.invalidateTextStickerView()

                        currentEditedMediaData.hasFingerDraw = false
                        drawable.drawFingerDrawBitmap()

                        rotateAndUpdateEditedIndicator(fragment)
                    },
                    cancelable = true
                )
            }
        } else {
            rotateAndUpdateEditedIndicator(fragment);
        }
    }

    /**
     * Adds 90 degrees and wraps at 360, e.g. 270 becomes (270 + 90) % 360 = 0, then lets the page
     * apply it.
     */
    private fun rotateAndUpdateEditedIndicator(fragment: BaseEditedPreviewFragment) {
        val rotate = (currentEditedMediaData.degree + 90) % 360
        fragment.onRotated(rotate)

        updateEditedIndicator()
        a11y()
    }

    /**
     * Cropping needs the selection limit to pass, a loaded image and a page that implements
     * EditedPreviewDrawable.
     */
    private fun cropImage() {
        logging()

        if (!isMediaEditable()) return

        val fragment = adapter.currentFragment ?: return
        val drawable = fragment as? EditedPreviewDrawable ?: return

        // The crop editor gets the current rotation so it can open the image in the orientation
        // the user sees.
        val doCrop = {
            startCropActivity(currentEditedMediaData.degree)
        }

        // Any image sticker, text sticker or drawing needs confirmation, because accepting clears
        // all of them before the crop starts.
        if (!currentEditedMediaData.imageStickerList.isEmpty() ||
            !currentEditedMediaData.textStickerList.isEmpty() ||
            currentEditedMediaData.hasFingerDraw
        ) {
            RocketDialogUtils.showTwoButtonDialog(
                requireContext(),
                getString(R.string.text_for_crop_warning_dialog),
                ok = {
                    //Crop 시 기존에 편집한 데이터 모두 삭제하기.
                    currentEditedMediaData.imageStickerList.clear()
                    currentEditedMediaData.textStickerList.clear()
                    currentEditedMediaData.hasFingerDraw = false
                    drawable.drawFingerDrawBitmap()
                    doCrop()
                },
                cancelable = true
            )
        } else {
            doCrop()
        }
    }

    /**
     * Blocked only while the current page's image is still loading; a missing page is caught later
     * in startFingerDrawActivity.
     */
    private fun onClickFingerDraw() {
        logging()

        val fragment = adapter.currentFragment
        if (fragment != null && !fragment.isImageLoaded) {
            return
        }

        startFingerDrawActivity()
    }

    /**
     * checked holds the state before the click, so muted is the new state.
     */
    private fun onClickMute() {
        val checked = currentEditedMediaData.isMute
        val muted = !checked

        if (controller.imageEditConfig.configType == 9) {
            logging()
        } else {
            logging()
        }

        if (!isMediaEditable()) return

        currentEditedMediaData.isMute = muted
        adapter.currentFragment?.onVideoMuted(muted)
        binding.muteButton.isChecked = muted
        var contentDesc: CharSequence = getString(R.string.accessibility_for_media_mute)
        // The "selected" prefix is added when the new state is muted, so screen readers announce
        // the active state.
        if (!checked) contentDesc = addSelectedPrefix(contentDesc)
        binding.muteButton.contentDescription = contentDesc
        updateEditedIndicator()
    }

    /**
     * Toggles the filter panel and records the choice in filterEditViewShow; opening it also
     * closes the trim controller so only one panel shows.
     */
    private fun onClickFilter() {

        logging()

        val fragment = adapter.currentFragment
        if (fragment != null && !fragment.isImageLoaded) {
            return
        }

        if (mediaFilterController.isVisible()) {
            hideFilterEditView()
            filterEditViewShow = false
            a11y()
        } else {
            hideVideoTrimController()
            showFilterEditView()
            filterEditViewShow = true
            a11y()
        }
    }

    /**
     * Matches by uri string, so a null uri never equals the current item.
     */
    private fun isCurrentPreviewItem(uri: String?): Boolean {
        return currentItem.uri == uri
    }

    /**
     * Requires the selection limit to pass and the image to be loaded before the sticker editor
     * opens.
     */
    private fun onClickSticker() {
        logging()

        if (!isMediaEditable()) return

        startStickerActivity()
    }

    /**
     * Hands the paged list to the adapter, sets up the page listener, jumps to the item that
     * opened the dialog and replays its selection.
     */
    private fun initViewPager() {
        adapter.setMediaItems(mediaItems)

        // The off-screen limit comes from the arguments and falls back to 1 when absent.
        binding.pager.setOffscreenPageLimit(getArguments()?.getInt(ARGUMENT_OFFSCREEN_PAGE_LIMIT, DEFAULT_OFFSCREEN_PAGE_LIMIT) ?: DEFAULT_OFFSCREEN_PAGE_LIMIT)
        binding.pager.setAdapter(adapter)

        val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // indexOf returns -1 when the opening item isn't in the list; that value reaches
                // here through the posted call and is ignored.
                if (position == -1) return

                // Neighbouring pages are told they are no longer selected; SparseArray.get returns
                // null for pages not created, so missing neighbours are skipped.
                adapter.fragments
                    .get(position - 1)?.onPageUnselected()
                adapter.fragments
                    .get(position + 1)?.onPageUnselected()

                val fragment = adapter.currentFragment

                if (fragment != null) {
                    if (lastPosition == -1) lastPosition = position
                    // In the profile flow the first selected page keeps the trim controller opened
                    // by onThumbnailCreated; every other page change closes it.
                    if (isFromProfileMediaSelector() && lastPosition == position) {
                    } else {
                        hideVideoTrimController()
                    }

                    updateLayout(position)

                    fragment.onPageSelected(this@MediaEditorViewPagerFragment)
                }

                lastPosition = position
            }
        }
        binding.pager.addOnPageChangeListener(pageChangeListener)

        val currentPosition = mediaItems.indexOf(currentItem)
        binding.pager.setCurrentItem(currentPosition)
        // Posted so the initial page's state is applied after the pager has created its fragments,
        // since currentFragment reads the registered fragments.
        binding.pager.post {
            if (isAdded) {
                //preview view pager 초기상태 정보들 갱신
                pageChangeListener.onPageSelected(currentPosition)
            }
        }

        // A single-item single-selection list hides the "n / total" title.
        if (controller.isSingleSelection) {
            if (mediaItems.size == 1) {
                Views.gone(binding.imageCountTitle)
            }
        }
    }

    /**
     * A non-empty argument list is paged in memory and delivered asynchronously; otherwise the
     * controller's list is used at once.
     */
    private fun decideMediaItems() {
        val arguments = getArguments()
        val selectedItems: ArrayList<MediaItem>? = arguments?.getParcelableArrayList(
            ARGUMENT_SELECTED_IMAGE_ITEMS
        )
        if (selectedItems != null && !selectedItems.isEmpty()) {
            val config = getPagedListConfig()
            val builder = RxPagedListBuilder(
                object : DataSource.Factory<Int, MediaItem>() {
                    override fun create(): DataSource<Int, MediaItem> {
                        return MediaListDataSource(selectedItems)
                    }
                },
                getPagedListConfig()
            )

            // Any earlier subscription is disposed first so two lists never both call
            // initViewPager.
            pagedListDisposable.disposeIfNeeded()

            // Each emitted list is stored and the pager is rebuilt on the main thread; DROP
            // discards lists the subscriber can't take yet.
            pagedListDisposable = builder.buildFlowable(BackpressureStrategy.DROP)
                .observeOn(asyncMainThread())
                .subscribe({ result: PagedList<MediaItem> ->
                    this@MediaEditorViewPagerFragment.mediaItems = result
                    initViewPager()
                })
            return
        }

        // A null controller list throws, which onViewCreated turns into a dismissal.
        this@MediaEditorViewPagerFragment.mediaItems =
            controller.mediaItems ?: throw IllegalArgumentException()
        initViewPager()
    }


    /**
     * Reads the item at the pager position and shows its order number when ordered, or its checked
     * state on the toggle otherwise.
     */
    private fun updateSelectionOrder() {
        val item = mediaItems.get(binding.pager.getCurrentItem()) ?: return
        if (controller.hasOrder()) {
            val isChecked = item.isCheckedState
            binding.selectOrder.setSelected(isChecked)
            binding.selectOrder.setText(if (isChecked) item.selectedOrder.toString() else "")
            a11y()
        } else {
            binding.selectToggle.isChecked = item.isCheckedState
        }
    }

    /**
     * Prefixes the "selected" word and a comma to the given description, for screen readers.
     */
    private fun addSelectedPrefix(desc: CharSequence): CharSequence {
        return "${getString(R.string.desc_for_select)}, ${desc}"
    }

    /**
     * In multi selection a positive count shows the badge and enables send; zero hides the badge
     * and disables send.
     */
    private fun updateSelectionCount() {
        if (controller.isSingleSelection) return
        if (controller.selectedItemCount > 0) {
            binding.selectedCount.setText(controller.selectedItemCount.toString())
            var contentDesc: CharSequence = getString(R.string.accessibility_for_selection_count_preview)

            // The resource string is a format pattern filled with the count; Locale.US keeps the
            // digits in Latin form.
            contentDesc = String.format(
                Locale.US,
                contentDesc.toString(),
                controller.selectedItemCount
            )

            binding.selectedCount.setContentDescription(contentDesc)
            binding.selectedCount.isSelected = true
            binding.selectedCount.visibility = View.VISIBLE
            binding.sendButton.isEnabled = true
        } else {
            binding.selectedCount.visibility = View.GONE
            binding.sendButton.isEnabled = false
        }
    }

    /**
     * Makes the page's item current, registers its edit data with the controller and syncs filter
     * state, footer, selection widgets, buttons and the title.
     */
    private fun updateLayout(position: Int) {
        val item = mediaItems.get(position)

        if (item != null) {
            currentItem = item
            currentEditedMediaData =
                (controller.getEditedImageData(item) ?: EditedMediaData(item))
            controller.updateEditedImageData(item, currentEditedMediaData)

            mediaFilterController.updateFilterInfo(
                currentEditedMediaData.filterId,
                currentEditedMediaData.filterIntensity
            )

            // A page whose image failed to load has its filter panel closed.
            if (controller.isLoadFailedImage(item)) hideFilterEditView()

            // Retained GIF and WebP items hide the edit footer, because they are passed through
            // unedited.
            if (isTreatGif(item) || isTreatWebp(item)) {
                Views.invisible(binding.footerviewLayout)
            } else {
                Views.visible(binding.footerviewLayout)
            }
        }

        updateSelectionOrder()
        updateSelectionCount()

        updateEditedIndicator()

        mediaFilterController.hideFilterIntensityControlView()

        // Position is 0-based, so page index 2 of 10 items shows "3 / 10".
        binding.imageCountTitle.text =
            String.format(Locale.US, "%d / %d", position + 1, mediaItems.size)

        // Videos and photos use different accessibility strings, both filled with the total and
        // the 1-based position.
        val stringId = when {
            currentEditedMediaData.isVideo -> R.string.desc_for_profile_page_indicator
            else -> R.string.cd_text_for_profile_page
        }

        binding.imageCountTitle.setContentDescription(
            getString(
                stringId,
                mediaItems.size,
                position + 1
            )
        )
    }

    /**
     * Deselecting an edited item asks first, because confirming discards its edits; other cases
     * just flip the selection and refresh the widgets.
     */
    private fun updateCurrentItemSelection() {
        if (currentItem.isCheckedState && currentEditedMediaData.isEdited) {
            context?.let { context ->
                ImageSendHelper.showEditingCancelDialog(context, {
                    if (isAdded) {
                        // On confirm the edits are cancelled, fresh edit data is loaded, the page
                        // and trim view are reset, then the item is deselected and the layout
                        // refreshed.
                        ImageSendHelper.cancelEditInfo(currentItem, controller)

                        currentEditedMediaData =
                            controller.getEditedImageData(currentItem) ?: EditedMediaData(currentItem)
                        adapter.currentFragment?.reset(currentEditedMediaData)

                        resetVideoTrimController()

                        controller.updateSelection(currentItem)
                        updateLayout(binding.pager.getCurrentItem())

                        mediaFilterController.updateFilterThumbnails(currentItem.uri, true)
                    }
                }, {
                    // On cancel the selection is unchanged, so only the order badge or toggle is
                    // re-synced to it.
                    if (isAdded) updateSelectionOrder()
                })
            }
        } else {
            controller.updateSelection(currentItem)
            updateEditedIndicator()
            updateSelectionCount()
            updateSelectionOrder()
        }
    }

    /**
     * Resets the trim range before closing the controller, so a reopened trim view starts from the
     * full range.
     */
    private fun resetVideoTrimController() {

        trimView?.reset()
        hideVideoTrimController()
    }

    /**
     * An edited item in multi selection is selected automatically if it isn't already, so edits
     * are never left on an unselected item.
     */
    private fun updateEditedIndicator() { // 적용된 편집 기능에 따라 버튼 선택 상태 갱신
        if (currentEditedMediaData.isEdited) {
            if (controller.maxSelectableCount != 1 && !currentItem.isCheckedState) {
                controller.updateSelection(currentItem)
                updateSelectionOrder()
                updateSelectionCount()
            }
            // "ORIGINAL" is the filter id the filter controller starts with; any other id marks
            // the filter button as used.
            binding.filterButton.isSelected = (currentEditedMediaData.filterId != "ORIGINAL")
            binding.cropButton.isSelected = (currentEditedMediaData.isCropped)
            binding.stickerButton.isSelected = (!currentEditedMediaData.imageStickerList.isEmpty())
            binding.textStickerButton.isSelected = (!currentEditedMediaData.textStickerList.isEmpty())
            binding.rotateButton.isSelected = (currentEditedMediaData.degree != 0)
            binding.fingerDrawButton.isSelected = (currentEditedMediaData.hasFingerDraw)
            binding.muteButton.isChecked = currentEditedMediaData.isMute
        } else {
            binding.filterButton.isSelected = (false)
            binding.cropButton.isSelected = (false)
            binding.stickerButton.isSelected = (false)
            binding.textStickerButton.isSelected = (false)
            binding.rotateButton.isSelected = (false)
            binding.fingerDrawButton.isSelected = (false)
            binding.muteButton.isChecked = (false)
        }

        updateFunctionButtons()
    }

    /**
     * Hides every edit button, then reveals the set for the media type, and finally reconciles the
     * filter panel and trim controller with the buttons left visible.
     */
    private fun updateFunctionButtons() { // 미디어 타입에 따라 기능 버튼 표시
        binding.filterButton.setVisibility(View.GONE)
        binding.cropButton.setVisibility(View.GONE)
        binding.stickerButton.setVisibility(View.GONE)
        binding.fingerDrawButton.setVisibility(View.GONE)
        binding.rotateButton.setVisibility(View.GONE)
        binding.muteButton.setVisibility(View.GONE)
        binding.trimButton.setVisibility(View.GONE)
        binding.textStickerButton.setVisibility(View.GONE)

        val functions: Collection<FunctionType>
        // Media type 1 gets video tools with 21-pixel side margins and type 0 gets photo tools
        // with 6-pixel margins; other types get NONE and show no button.
        when (currentItem.mediaType) {
            1 -> { // VIDEO
                val footerViewLayoutLp = binding.footerviewLayout
                footerViewLayoutLp.setStartMargin(Metrics.toPx(21f))
                footerViewLayoutLp.setEndMargin(Metrics.toPx(21f))

                functions = EnumSet.of(
                    FunctionType.ROTATE,
                    FunctionType.MUTE,
                    FunctionType.TRIM,
                    FunctionType.FILTER
                )
            }
            0 -> { // PHOTO
                val footerViewLayoutLp = binding.footerviewLayout
                footerViewLayoutLp.setStartMargin(Metrics.toPx(6f))
                footerViewLayoutLp.setEndMargin(Metrics.toPx(6f))

                functions = EnumSet.of(
                    FunctionType.FILTER,
                    FunctionType.CROP,
                    FunctionType.FINGERDRAW,
                    FunctionType.ROTATE,
                    FunctionType.TEXT_STICKER
                )
            }
            else -> {
                functions = EnumSet.of(FunctionType.NONE)
            }
        }

        for (type in functions) {
            when (type) {
                FunctionType.FILTER -> Views.visible(binding.filterButton)
                FunctionType.CROP -> Views.visible(binding.cropButton)
                FunctionType.STICKER -> Views.visible(binding.stickerButton)
                FunctionType.TEXT_STICKER -> Views.visible(binding.textStickerButton)
                FunctionType.FINGERDRAW -> Views.visible(binding.fingerDrawButton)
                FunctionType.ROTATE -> Views.visible(binding.rotateButton)
                FunctionType.MUTE -> Views.visible(binding.muteButton)
                FunctionType.TRIM -> Views.visible(binding.trimButton)
                else -> {}
            }
        }

        // The panel stays open only if its button is checked and visible or the user opened it,
        // and never for a retained GIF or WebP.
        val isFilterButtonVisible = binding.filterButton.isChecked && Views.isVisible(binding.filterButton)
        if (isTreatGif() || isTreatWebp() || (!isFilterButtonVisible && !filterEditViewShow)) {
            binding.filterButton.isChecked = false
            hideFilterEditView()
        } else {
            showFilterEditView()
        }

        // The trim controller stays open only for a video whose trim button is checked and
        // visible; otherwise it is closed and the button cleared.
        val isTrimButtonVisible = binding.trimButton.isChecked && Views.isVisible(binding.trimButton)
        if (!currentEditedMediaData.isVideo || !isTrimButtonVisible) {
            binding.trimButton.isChecked = false
            hideVideoTrimController()
        } else {
            showVideoTrimController(true)
        }
    }

    /**
     * Opens the sticker editor on the current page's edit data under request 1002; pages without
     * EditedPreviewDrawable are skipped.
     */
    private fun startStickerActivity() {
        val fragment = adapter.currentFragment ?: return
        val drawable = fragment as? EditedPreviewDrawable ?: return
        editedPreviewDrawable = drawable
        startActivityForResult(
            StickerEditorActivity.newIntent(activity, currentEditedMediaData, drawable),
            1002
        )
    }

    /**
     * Opens the drawing editor under request 1003, keeping the page so its drawing can be redrawn
     * on return.
     */
    private fun startFingerDrawActivity() {
        val fragment: Fragment = adapter.currentFragment ?: return
        val drawable = fragment as? EditedPreviewDrawable ?: return
        editedPreviewDrawable = drawable
        val intent = FingerDrawActivity.newIntent(activity, currentEditedMediaData, drawable)
        startActivityForResult(intent, 1003)
    }

    /**
     * Sends the image source and a temporary output uri to the crop editor under request 1004,
     * along with the controller and the rotation.
     */
    private fun startCropActivity(rotate: Int) {
        val fragment: Fragment? = adapter.currentFragment
        val drawable = fragment as? EditedPreviewDrawable ?: return
        val item: MediaItem = mediaItems.get(binding.pager.getCurrentItem()) ?: return
        // The "not_required" media path makes the crop read the item's content or file uri instead
        // of a file path.
        val imageUri: Uri = if (item.mediaPath == "not_required") item.compat.contentOrFileUri() else item.mediaPath.toFileUri()
        photoTempUri = makeTemporaryImageUri(item.id)
        Logger.d("Origin Image Uri : $imageUri / Photo Temp Uri : $photoTempUri")

        // Tells the crop editor whether the edited copy goes to a folder that is not cleaned up,
        // as the config's file rule demands.
        val makeNonRemovableImageFile: Boolean = (controller.imageEditConfig.imageFileManagementRule
                == ImageUtils.ImageFileManagementRule.EDITED_IMAGE_COPY_NON_DELETABLE_FOLDER)
        val cropIntent = ImageCropActivity.newIntent(
            activity,
            imageUri, photoTempUri,
            controller,
            drawable, makeNonRemovableImageFile, rotate
        )
        startActivityForResult(cropIntent, 1004)
    }

    /**
     * Request codes: 1002 sticker, 1003 finger draw, 1004 crop and 1006 text; results that arrive
     * after the fragment is detached are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1002, 1003, 1006 -> {
                if (resultCode == Activity.RESULT_OK && isAdded) {
                    // A finger-draw result redraws the drawing layer; sticker and text results
                    // redraw the sticker layer.
                    if (requestCode == 1003) {
                        editedPreviewDrawable?.drawFingerDrawBitmap()
                    } else {
                        editedPreviewDrawable?.invalidateStickerView()
                    }

                    editedPreviewDrawable = null
                    updateEditedIndicator()
                }
            }

            // On a successful crop the temporary output replaces the item's media path, the page
            // and filter thumbnails reload, and the edit listener is told.
            1004 -> if (resultCode == Activity.RESULT_OK) {
                if (!isAdded) return
                waitingDialog.show()
                val pagerPosition = binding.pager.getCurrentItem()
                // A missing temporary uri or path becomes an empty string.
                var path = if (photoTempUri != null) photoTempUri!!.path else ""
                path = if (path != null) path else ""
                val item = mediaItems.get(pagerPosition)
                if (item != null) {
                    // The original path is recorded in the controller before the item's path is
                    // overwritten, so the pair stays known.
                    controller.addOriginalImagePath(path, item.mediaPath)
                    item.mediaPath = path
                }

                val fragment: BaseEditedPreviewFragment? = adapter.currentFragment
                fragment?.let {
                    it.onCropResult(path)
                    mediaFilterController.updateFilterThumbnails(path, true)
                }

                waitingDialog.cancel()
                updateEditedIndicator()
                // Clearing startCropFirst makes a later cancelled crop return to the editor
                // instead of closing the activity.
                controller.imageEditConfig.startCropFirst = false

                if (editListener != null) {
                    editListener!!.onEditCompleted(currentItem)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (!isAdded) return
                updateEditedIndicator()

                // When the flow opened straight into cropping, cancelling that first crop closes
                // the whole activity.
                if (controller.imageEditConfig.startCropFirst) {
                    activity?.let {
                        it.finish()
                    }
                }
            }
        }
    }

    /**
     * Builds the filter controller starting at "ORIGINAL" with intensity 1; without an activity it
     * stays uninitialised.
     */
    private fun initializeFilters(rootView: View) {
        val activity = activity ?: return
        mediaFilterController =
            MediaFilterController(activity, rootView, "ORIGINAL", 1f, MediaFilterDelegatorImpl())
    }

    /**
     * The callback marks the filter button checked and switches its description to "hide filter".
     */
    private fun showFilterEditView(withAnimation: Boolean = true) {
        mediaFilterController.showFilterView(withAnimation) {
            binding.filterButton.setChecked(true)
            binding.filterButton.setContentDescription(getString(R.string.accessibility_for_hide_filter_preview))
        }
    }

    /**
     * The callback unchecks the filter button and switches its description back to "show filter".
     */
    private fun hideFilterEditView(withAnimation: Boolean = true) {
        mediaFilterController.hideFilterView(withAnimation) {
            binding.filterButton.setChecked(false)
            binding.filterButton.setContentDescription(getString(R.string.accessibility_for_show_filter_preview))
        }
    }

    /**
     * Connects the filter controller to this fragment: loading uses the shared waiting dialog, and
     * chosen filters and intensities go into the current edit data.
     */
    inner class MediaFilterDelegatorImpl : MediaFilterController.MediaFilterDelegator {
        override fun showLoading() {
            waitingDialog.show()
        }

        override fun hideLoading() {
            waitingDialog.hide()
        }

        /**
         * Stores the filter, applies it with the current intensity to the page, redraws the
         * preview and refreshes the button states, which can auto-select the item.
         */
        override fun onFilterUpdated(filterId: String) {
            currentEditedMediaData.filterId = filterId
            adapter.currentFragment?.onSelectedFilter(
                currentEditedMediaData.filterId,
                currentEditedMediaData.filterIntensity
            )

            adapter.currentFragment?.updatePreview()
            updateEditedIndicator()
            logging()
        }

        override fun onChangeFilterIntensityControlViewVisibility(visible: Boolean) {

        }

        /**
         * Stores the intensity and redraws the page without touching the button states.
         */
        override fun onFilterIntensityUpdated(value: Float) {
            currentEditedMediaData.filterIntensity = value
            adapter.currentFragment?.onSelectedFilter(
                currentEditedMediaData.filterId,
                currentEditedMediaData.filterIntensity
            )
            adapter.currentFragment?.updatePreview()
        }

        /**
         * Returns false after showing the limit toast when the current item can't be edited, and
         * true otherwise.
         */
        override fun shouldOverrideFilterClick(position: Int): Boolean {
            return !checkAndShowErrorToast()
        }
    }

    /**
     * A null orientation keeps the previous saved value.
     */
    private fun saveActivityOrientation(orientation: Int?) {
        orientation?.let {
            savedActivityOrientation = it
        }
    }

    /**
     * Closes the filter panel first so only one tool panel shows, then builds a trim view for the
     * current item.
     */
    private fun showVideoTrimController(animate: Boolean) {
        hideFilterEditView()
        filterEditViewShow = false
        // If a trim view already exists for this uri nothing is rebuilt.
        if (trimView != null) {
            val trimVideoUri = trimView!!.videoUri
            if (trimVideoUri == currentItem.uri) {
                return
            }
        }

        trimView?.release()
        binding.videoTrimContainer.removeAllViews()

        generateTrimView()?.let { trimView ->
            this.trimView = trimView
            binding.videoTrimContainer.addView(trimView)

            // Negative offsets mean no stored handle positions, so the new view keeps its
            // defaults.
            if (currentEditedMediaData.trimStartOffset >= 0) {
                trimView.leftOffset = (currentEditedMediaData.trimStartOffset)
            }
            if (currentEditedMediaData.trimEndOffset >= 0) {
                trimView.rightOffset = (currentEditedMediaData.trimEndOffset)
            }

            if (binding.videoTrimContainer.visibility != View.VISIBLE) {
                // Slides the container up from one full height below to its place; with animate
                // false the duration is 0.
                val trimAppearAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                trimAppearAnimation.duration = (if (animate) SHOW_HIDE_ANIMATION_DURATION.toLong() else 0)
                trimAppearAnimation.setFillEnabled(true)

                binding.videoTrimContainer.visibility = View.VISIBLE
                binding.videoTrimContainer.startAnimation(trimAppearAnimation)
                binding.trimButton.setChecked(true)
                a11y()

                // The trim listener is attached only after the slide-in ends, so trim events don't
                // reach the page mid-animation.
                trimAppearAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        this@MediaEditorViewPagerFragment.trimView?.let { trimView ->
                            trimView.listener = trimListener
                            adapter.currentFragment?.onShownTrimView(trimView)
                        }
                    }
                })
            } else {
                trimView.listener = trimListener
                adapter.currentFragment?.onShownTrimView(trimView)
            }
        }
    }

    /**
     * Always unchecks the trim button and resets its description; the animation and release happen
     * only if the container isn't already gone.
     */
    private fun hideVideoTrimController() {
        binding.trimButton.setChecked(false)
        binding.trimButton.setContentDescription(
            getString(R.string.accessibility_for_media_trim) +
                    " " + getString(R.string.a11y_unfold)
        )
        a11y()

        if (binding.videoTrimContainer.visibility != View.GONE) {
            // Slides the container down by its own height over the shared duration and marks it
            // gone when the animation ends.
            val trimDisappearAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
            )
            trimDisappearAnimation.duration = (SHOW_HIDE_ANIMATION_DURATION.toLong())

            binding.videoTrimContainer.startAnimation(trimDisappearAnimation)

            trimDisappearAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    Views.gone(binding.videoTrimContainer)
                }
            })

            // The trim view is released and the page told right away, without waiting for the
            // animation.
            trimView?.let { trimView ->
                trimView.release()
                this@MediaEditorViewPagerFragment.trimView = null
                adapter.currentFragment?.onHiddenTrimView()
            }
        }
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the width and wraps its
     * height; it returns null when detached.
     */
    private fun generateTrimView(): MediaTrimView? {
        val context = getContext() ?: return null
        val frameLayout = MediaTrimView(context)
        frameLayout.setLayoutParams(ViewGroup.LayoutParams(-1, -2))

        return frameLayout
    }

    /**
     * Maps pager positions to preview fragments and keeps the live ones by position so
     * currentFragment can find the page on screen.
     */
    inner class MediaFragmentAdapter constructor(fm: FragmentManager) :
        MediaEditorViewPagerFragment.PagedListPagerAdapter<MediaItem>(fm) {
        /**
         * Holds only positions backed by a loaded item, so placeholder pages never become
         * currentFragment.
         */
        val fragments = SparseArray<BaseEditedPreviewFragment>()


        override fun getItem(position: Int): Fragment {
            // Positions whose item isn't loaded yet get a placeholder page; the pager recreates
            // pages when the list reports changes.
            val item = getPagedListItem(position) ?: return PlaceHolderPreviewFragment.newInstance()

            val editedImageData = controller.getEditedImageData(item) ?: EditedMediaData(
                item
            )
            // Registers edit data for every page built, so each page's item has an entry in the
            // controller.
            controller.updateEditedImageData(item, editedImageData)

            // Photos (type 0) pick the GIF, WebP or general image editor; any other type gets the
            // video editor with the config type.
            if (item.mediaType == 0) {

                if (isTreatGif(item)) {
                    return GifEditorFragment.newInstance(
                        item,
                        controller.imageEditConfig.targetWidth,
                        controller.imageEditConfig.targetHeight,
                        controller.imageEditConfig.inPreferQualityOverSpeed
                    )
                }

                if (isTreatWebp(item)) {
                    return WebpEditorFragment.newInstance(
                        item,
                        controller.imageEditConfig.targetWidth,
                        controller.imageEditConfig.targetHeight,
                        controller.imageEditConfig.inPreferQualityOverSpeed
                    )
                }


                return ImageEditorFragment.newInstance(
                    item,
                    position,
                    controller.imageEditConfig.targetWidth,
                    controller.imageEditConfig.targetHeight,
                    controller.imageEditConfig.inPreferQualityOverSpeed
                )
            } else {
                return VideoEditorFragment.newInstance(item, position, controller.imageEditConfig.configType)
            }
        }

        /**
         * The base class drops the position from its visible set, and this override drops it from
         * the fragment map.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            fragments.remove(position)
        }

        /**
         * Looks up the fragment at the pager's current position, so it is null while that page is
         * a placeholder or not yet created.
         */
        val currentFragment: BaseEditedPreviewFragment?
            get() = fragments.get(binding.pager.getCurrentItem())

        fun setMediaItems(mediaItems: PagedList<MediaItem>) {
            submitList(mediaItems)
        }

        /**
         * The fragment is registered only when a real item backs the position, keeping
         * placeholders out of the map.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as BaseEditedPreviewFragment
            if (getPagedListItem(position) != null) {
                fragments.put(position, fragment)
            }
            return fragment
        }

        private fun getPagedListItem(position: Int): MediaItem? {
            val list: PagedList<MediaItem>? = pagedList
            return list?.get(position)
        }
    }

    /**
     * Serves slices of an in-memory list to the paging library, for lists passed in the arguments.
     */
    class MediaListDataSource<T> constructor(private val list: List<T>) :
        PositionalDataSource<T>() {
        override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<T>
        ) {
            val totalCount = list.size
            val position: Int = MediaItemDataSource.computeInitialLoadPosition(params, totalCount)
            val size: Int = MediaItemDataSource.computeInitialLoadSize(
                params, position,
                totalCount
            )
            // The slice runs from the computed start for the computed size, e.g. start 10 and size
            // 20 of 30 items gives indices 10 to 29.
            callback.onResult(list.subList(position, position + size), position, totalCount)
        }

        override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<T>
        ) {
            // Returns the requested range as a subList view of the same list.
            callback.onResult(list.subList(params.startPosition, params.startPosition + params.loadSize))
        }
    }

    /**
     * Feeds a PagedList into a FragmentStatePagerAdapter and refreshes the pages when list changes
     * touch the pages built now.
     */
    abstract class PagedListPagerAdapter<T> constructor(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        /**
         * Positions of pages built now, in ascending order, so the first and last give the span to
         * test against changes.
         */
        private val visiblePositions: SortedSet<Int> = TreeSet<Int>()
        private val callback = PagerCallback()
        var pagedList: PagedList<T>? = null
            private set

        private inner class PagerCallback : PagedList.Callback() {
            override fun onInserted(position: Int, count: Int) {
                analyzeCount(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                analyzeCount(position, count)
            }

            override fun onChanged(position: Int, count: Int) {
                analyzeCount(position, count)
            }

            private fun analyzeCount(position: Int, count: Int) {
                analyzeRange(position, position + count)
            }

            /**
             * Refreshes the adapter only when the changed range overlaps the built pages; changes
             * outside them are ignored.
             */
            private fun analyzeRange(first: Int, last: Int) {
                if (isInterleave(first, last)) {
                    this@PagedListPagerAdapter.notifyDataSetChanged()
                }
            }

            /**
             * Tests whether the spans overlap, e.g. built pages {3, 4, 5} and a change at 6 with
             * count 2 give 6..8, and since 6 > 5 there is no refresh.
             */
            private fun isInterleave(first: Int, last: Int): Boolean {
                val s: SortedSet<Int> = this@PagedListPagerAdapter.visiblePositions
                if (s.isEmpty()) {
                    return false
                }

                return first <= s.last() && s.first() <= last
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            visiblePositions.remove(position)
        }

        override fun getCount(): Int {
            return pagedList?.size ?: 0
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so placeholders are
         * swapped for loaded items.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        /**
         * Records the position and asks the paged list to load around it, so items near the page
         * on screen get loaded.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            visiblePositions.add(position)
            val list: PagedList<T>? = pagedList
            list?.loadAround(position)
            return item
        }

        /**
         * A page matches a view when it is that fragment's root view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return (obj as Fragment).getView() == view
        }

        /**
         * Moves the change callback from the old list to the new one and rebuilds the pages; a
         * null list leaves the pager empty.
         */
        fun submitList(pagedList: PagedList<T>?) {
            val oldList: PagedList<T>? = this.pagedList
            oldList?.removeWeakCallback(callback)
            this.pagedList = pagedList
            pagedList?.addWeakCallback(null, callback)

            notifyDataSetChanged()
        }
    }

    /**
     * Argument keys and defaults shared by newInstance and the fragment's setup code.
     */
    companion object {
        private const val ARGUMENT_OPEN_ITEM = "argument_open_item"
        private const val ARGUMENT_SELECTED_IMAGE_ITEMS = "argument_selected_image_items"
        private const val ARGUMENT_OPEN_INFO_FOR_TRACKER = "argument_open_info"
        const val ARGUMENT_REFERRER_INFO_FOR_TRACKER: String = "argument_referrer_info"
        const val ARGUMENT_ENABLE_MULTI_PHOTO: String = "argument_enable_multi_photo"

        /**
         * Used for both the slide-in and slide-out of the trim container.
         */
        private const val SHOW_HIDE_ANIMATION_DURATION =
            150 // 단위 ms
        const val ARGUMENT_OFFSCREEN_PAGE_LIMIT = "argument_offscreen_page_limit"
        private const val DEFAULT_OFFSCREEN_PAGE_LIMIT = 1

        /**
         * Returns the context as the provider when it implements the interface, or null otherwise.
         */
        fun getImageEditPickerProvider(context: Context): ImageEditPickerProvider? {
            if (context is ImageEditPickerProvider) {
                return context
            }
            return null
        }


        //MediaEditorViewPagerFragment 인스턴스 생성
        //    @argument   openWithItem            열었을때 미디어데이터
        //    @argument   selectedImageItems      MediaEditorViewPagerFragment 열때 넘기는 이미지 리스트 (미지정시 controller 에서 얻음)
        //    @initialFilterListOpened            열때 필터 보여줄지 여부
        //    @openInfoForTracker                 미리보기 열린 위치 추적정보
        //    @referrerInfoForTracker             미리보기 열린 화면 추적정보
        //    @enableMultiPhoto                   멀티포토사진 선택화면여부
        fun newInstance(
            openWithItem: MediaItem,
            selectedItems: ArrayList<MediaItem>?,
            initialFilterListOpened: Boolean,
            openInfoForTracker: String,
            referrerInfoForTracker: String,
            enableMultiPhoto: Boolean = false,
            offscreenPageLimit: Int = DEFAULT_OFFSCREEN_PAGE_LIMIT
        ): MediaEditorViewPagerFragment {
            // Every value goes into the arguments bundle, so it survives re-creation; a null
            // selected list makes the fragment use the controller's items.
            val fragment = MediaEditorViewPagerFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_OPEN_ITEM, openWithItem)
            args.putParcelableArrayList(ARGUMENT_SELECTED_IMAGE_ITEMS, selectedItems)
            args.putBoolean("isInitialFilterOpened", initialFilterListOpened)
            args.putString(ARGUMENT_OPEN_INFO_FOR_TRACKER, openInfoForTracker)
            args.putString(ARGUMENT_REFERRER_INFO_FOR_TRACKER, referrerInfoForTracker)
            args.putBoolean(ARGUMENT_ENABLE_MULTI_PHOTO, enableMultiPhoto)
            args.putInt(ARGUMENT_OFFSCREEN_PAGE_LIMIT, offscreenPageLimit)
            fragment.arguments = args
            return fragment
        }
    }
}
