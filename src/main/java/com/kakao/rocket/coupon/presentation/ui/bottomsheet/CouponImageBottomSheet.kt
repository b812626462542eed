/*
 * Shows a bottom sheet where the user picks a coupon's entry and win images from a grid, with all
 * image state held in an activity-scoped CouponWriteViewModel. On view creation it either restores
 * saved state or starts fresh. It then builds the grid and collects three view-model flows: the
 * item list for the adapter, the same-win flag for the checkbox, and StartPicker events that open
 * the image picker. A picker result is uploaded under the type stored in byImagePicker, and that
 * type is saved in the bundle along with the flag and both images.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.presentation.ui.CouponImageItemViewType
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel
import com.kakao.rocket.databinding.CouponImageBottomSheetContentBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.model.Image
import com.kakao.rocket.tracker.CouponWriteImageSelectCloseEvent
import com.kakao.rocket.tracker.CouponWriteImageSelectConfirmClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.toLocalImageMedia
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.utils.createPickerResultLauncher
import com.kakao.rocket.ui.picker.utils.PickerUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class CouponImageBottomSheet : Hilt_CouponImageBottomSheet(), NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {

    companion object {
        fun newInstance() = CouponImageBottomSheet()

        /**
         * Builds a single-selection picker intent at original quality with no quality choice,
         * capped at the BookingStore 20MB limit.
         */
        private fun intentForImagePicker(context: Context): Intent {
            val imagePickerConfig = ImagePickerConfig.getImagePickerConfig(
                maxSelectableCount = 1,
                imageQualitySelectable = false,
                imageQuality = LocalUser.MediaQuality.ORIGINAL,
                maxSize = BookingStore.IMAGE_UP_MAX_SIZE_20MB
            )
            val imageEditConfig = ImageEditConfig.getPlusFriendCouponConfig()
            return MultiImagePickerActivity.newIntent(context, imagePickerConfig, imageEditConfig, null, false)
        }

        private const val IS_SAME_WIN_IMAGE = "isSameWinImage"
        private const val BY_IMAGE_PICKER = "byImagePicker"
        private const val ENTRY_IMAGE = "entry_image"
        private const val WIN_IMAGE = "win_image"
        /**
         * This is the adapter position of the first entry image, so the decoration counts grid
         * columns from here rather than from 0.
         */
        private const val ENTRY_IMAGE_START_POSITION = 1
    }

    private val viewModel: CouponWriteViewModel by activityViewModels()
    private var _contentBinding: CouponImageBottomSheetContentBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, while _contentBinding is null.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)
    private lateinit var adapter: CouponImageListAdapter

    /**
     * A null intent or an empty selection ends silently. Only the first media is used, which
     * matches maxSelectableCount = 1, and nothing is uploaded when byImagePicker is null.
     */
    private val imagePickerResult = createPickerResultLauncher({ intent ->
        intent ?: return@createPickerResultLauncher
        PickerUtils.getSelectedMediaListFromExtra(intent)?.map { selected -> selected.toLocalImageMedia() }?.let { selectedMediaList ->
            val localImageMedia = selectedMediaList.firstOrNull() ?: return@createPickerResultLauncher
            byImagePicker?.let { type ->
                lifecycleScope.launch {
                    viewModel.uploadImage(localImageMedia, type)
                }
            }
        }
    })

    /**
     * Set when the picker is launched and saved and restored with the instance state, so a result
     * arriving after recreation still knows which image type it fills.
     */
    private var byImagePicker: CouponImageType? = null

    /**
     * The span count comes from a resource that can vary by configuration, which is why
     * onConfigurationChanged calls this again. Returns early if rvList has no GridLayoutManager.
     */
    private fun configureGridLayout(binding: CouponImageBottomSheetContentBinding) {
        var gridLayoutManager = binding.rvList.layoutManager as? GridLayoutManager ?: return
        gridLayoutManager.spanCount = resources.getInteger(R.integer.coupon_image_grid_span_count)
        gridLayoutManager = gridLayoutManager.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // GROUP items span the full row and every other item takes one cell. spanCount is
                // read from the layout manager on each call, so it follows later changes.
                override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == CouponImageItemViewType.GROUP.ordinal) {
                    spanCount
                } else {
                    1
                }
            }
        }
        // Forces item offsets to be recomputed, because the column spacing depends on the new span
        // count.
        binding.rvList.invalidateItemDecorations()
    }

    private fun initViews(binding: CouponImageBottomSheetContentBinding) {
        setTitle(getString(R.string.coupon_image_bottom_sheet_title))
        adapter = CouponImageListAdapter(::onItemClick).also {
            binding.rvList.adapter = it
        }
        configureGridLayout(binding)

        // Entry images share a 6dp gap across columns, and GROUP headers after the first get 24dp
        // above them. Both sizes use the system display density.
        binding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                parent.getChildAdapterPosition(view).apply {
                    if (this == RecyclerView.NO_POSITION) return
                    when (adapter.getItemViewType(this)) {
                        in listOf(CouponImageItemViewType.ENTRY_IMAGE.ordinal, CouponImageItemViewType.CUSTOM_ENTRY_IMAGE.ordinal) -> {
                            val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return
                            val spanCount = gridLayoutManager.spanCount
                            // Example: spanCount 3 at position 4 gives (4-1)%3 = 0, the first
                            // column. Since 3 >= 3, the item is not in the first row and also gets
                            // top spacing.
                            val column = (this - ENTRY_IMAGE_START_POSITION) % spanCount
                            val spacing = (6 * Resources.getSystem().displayMetrics.density).toInt()

                            if (this - ENTRY_IMAGE_START_POSITION >= spanCount) {
                                outRect.top = spacing
                            }
                            // With spacing 12px and 3 columns, the offsets are column 0: left 0,
                            // right 8; column 1: 4 and 4; column 2: 8 and 0. Each gap between
                            // neighbours totals 12px.
                            outRect.left = spacing * column / spanCount
                            outRect.right = spacing * (spanCount - 1 - column) / spanCount
                        }
                        CouponImageItemViewType.GROUP.ordinal -> {
                            if (this > 0) {
                                outRect.top = (24 * Resources.getSystem().displayMetrics.density).toInt()
                            }
                        }
                    }
                }
            }
        })

        binding.tvComplete.setOnGentleClickListener {
            Tracker.track(CouponWriteImageSelectConfirmClickEvent)

            // A win image is required unless the same-image box is checked. Otherwise the adapter
            // shows its warning and the sheet stays open.
            if (!contentBinding.ctvWinImageSame.isChecked && viewModel.image.value.winImage == null) {
                adapter.updateWarning(true)
                Toast.makeText(context, R.string.coupon_write_win_image_no_select_error_msg, Toast.LENGTH_SHORT).show()
                return@setOnGentleClickListener
            }

            viewModel.setCouponImage()
            Toast.makeText(context, R.string.coupon_write_image_apply_msg, Toast.LENGTH_SHORT).show()
            dismiss()
        }
        // Sends the checkbox's state as read after the click to the view model.
        binding.ctvWinImageSame.setOnClickListener {
            viewModel.setSameWinImage(binding.ctvWinImageSame.isChecked)
        }
    }

    private fun observeViewModel() {
        // Runs three collectors at once. collectLatest drops unfinished work when a newer value
        // arrives.
        repeatOnCreated {
            launch {
                viewModel.imageList.collectLatest {
                    adapter.submitList(it)
                }
            }
            launch {
                viewModel.isSameWinImage.collectLatest {
                    // Skips the assignment when the checkbox already matches, so it is not set to
                    // its own value again.
                    if (contentBinding.ctvWinImageSame.isChecked == it) return@collectLatest
                    contentBinding.ctvWinImageSame.isChecked = it
                }
            }
            launch {
                viewModel.event.collectLatest {
                    when (it) {
                        is CouponWriteViewModel.Event.StartPicker -> onStartImagePicker(it.type)
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun onItemClick(item: CouponImageListAdapter.BaseViewItem) {
        viewModel.setImageSelectType(item.itemType)
    }

    /**
     * With permission granted, the picker is launched and the type remembered. Without it, only a
     * permission request is made, with request code 101, and no picker opens here.
     */
    private fun onStartImagePicker(type: CouponImageType) {
        if (PermissionUtils.hasPermissionsForImagePicker(requireContext())) {
            imagePickerResult.launch(intentForImagePicker(requireContext()))
            byImagePicker = type
        } else {
            PermissionUtils.requestPermissionsForImagePicker(this, R.string.permission_req_camera_with_storage, 101)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun restoreTemporaryData(savedInstanceState: Bundle) {
        byImagePicker = if (Build.isAtLeastT()) {
            savedInstanceState.getSerializable(BY_IMAGE_PICKER, CouponImageType::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getSerializable(BY_IMAGE_PICKER)
        } as? CouponImageType

        viewModel.setSameWinImage(savedInstanceState.getBoolean(IS_SAME_WIN_IMAGE, true))
        val entryImage = if (Build.isAtLeastT()) {
            savedInstanceState.getParcelable(ENTRY_IMAGE, Image::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable<Parcelable>(ENTRY_IMAGE) as? Image
        }
        if (entryImage != null) {
            // Saved images go back into the view model as the user's own entry (ENTRY_MY) or win
            // (WIN_MY) image.
            viewModel.setUploadImage(entryImage, CouponImageType.ENTRY_MY)
        }
        val winImage = if (Build.isAtLeastT()) {
            savedInstanceState.getParcelable(WIN_IMAGE, Image::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable<Parcelable>(WIN_IMAGE) as? Image
        }
        if (winImage != null) {
            viewModel.setUploadImage(winImage, CouponImageType.WIN_MY)
        }
    }

    /**
     * Null values are stored as null, and restoreTemporaryData then skips them.
     */
    private fun saveTemporaryData(outState: Bundle) {
        outState.putSerializable(BY_IMAGE_PICKER, byImagePicker)
        outState.putBoolean(IS_SAME_WIN_IMAGE, viewModel.isSameWinImage.value)
        outState.putParcelable(ENTRY_IMAGE, viewModel.image.value.entryImage)
        outState.putParcelable(WIN_IMAGE, viewModel.image.value.winImage)
    }

    override fun dismissEvent() {
        super.dismissEvent()
        // Records the close event after the base dismiss handling.
        Tracker.track(CouponWriteImageSelectCloseEvent)
    }

    override fun getContentView(): View = contentBinding.root

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (_contentBinding == null) return
        // configureGridLayout needs both the binding and the adapter, and a configuration change
        // can come before initViews or after onDestroyView.
        if (!this::adapter.isInitialized) return

        configureGridLayout(contentBinding)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before super.onCreateView, so contentBinding is non-null if getContentView is
        // called during that call.
        _contentBinding = CouponImageBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the same-win flag to true, the same default restoreTemporaryData uses, so it does
        // not carry over to the next opening.
        viewModel.setSameWinImage(true)
        _contentBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveTemporaryData(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is restored before initViews and observeViewModel, so the collectors start from
        // the restored values.
        if (savedInstanceState != null) {
            restoreTemporaryData(savedInstanceState)
        } else {
            viewModel.initTemporaryImage()
        }
        initViews(contentBinding)
        observeViewModel()
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the sheet be added even after state is saved, and any
            // exception is only printed. The tag is "CouponImage".
            supportFragmentManager.beginTransaction().add(this, "CouponImage").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
