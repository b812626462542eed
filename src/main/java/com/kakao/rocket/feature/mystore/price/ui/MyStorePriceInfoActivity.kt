/*
 * Lets the user edit a store's price list, rendering the view model's item list in a RecyclerView
 * and reacting to its one-off events. Two coroutines started in observeViewModel carry data from
 * the view model: menuState drives the adapter, the save button and the divider, and event drives
 * handleEvent (dialogs, toasts, the image picker and finishing). Image picking needs an order of
 * calls: the target item id is stored in the view model before the picker opens, and the picker
 * result reads it back. The save menu item calls viewModel.save, and a later OnSavedSuccess event
 * closes the screen.
 */
package com.kakao.rocket.feature.mystore.price.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityMyStorePriceInfoBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem
import com.kakao.rocket.feature.mystore.price.ui.recyclerview.MyStorePriceInfoAdapter
import com.kakao.rocket.feature.mystore.price.ui.recyclerview.MyStorePriceInfoItemDecoration
import com.kakao.rocket.feature.mystore.ui.BackNavigationTracking
import com.kakao.rocket.tracker.PriceInfoBackClickEvent
import com.kakao.rocket.tracker.PriceInfoSaveClickEvent
import com.kakao.rocket.tracker.PriceInfoPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.utils.PickerUtils
import com.kakao.rocket.ui.picker.utils.createPickerResultLauncher
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.SoftInputUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.feature.mystore.ui.MyStoreBaseActivity
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStorePriceInfoActivity : Hilt_MyStorePriceInfoActivity() {

    /**
     * The profile id comes from the launching intent and falls back to -1L when the extra is
     * absent, and that value is handed to the view model factory unchanged.
     */
    override val viewModel: MyStorePriceInfoViewModel by plusViewModels(
        creationCallback = { factory: MyStorePriceInfoViewModel.Factory ->
            val profileId = intent.getLongExtra(StringKeySet.profile_id, -1L)
            factory.create(profileId)
        }
    )

    internal val binding by lazy { ActivityMyStorePriceInfoBinding.inflate(layoutInflater) }

    /**
     * The adapter is given the view model itself, so the row views can call into it and raise the
     * events handled below.
     */
    internal val adapter by lazy { MyStorePriceInfoAdapter(viewModel) }

    /**
     * The back click is tracked both through the registered callback and, for the toolbar home
     * button, through onHeaderBackPressed in onOptionsItemSelected.
     */
    private val backNavigationTracking = BackNavigationTracking {
        Tracker.track(PriceInfoBackClickEvent)
    }
    override val isAllowControlKeyboardOnScroll: Boolean = true

    /**
     * A result is acted on only when exactly one media item comes back. The target row is resolved
     * from recentImagePriceInfoItemId, saved before launch. If getPriceInfo returns null because
     * that row is gone, the image is dropped.
     */
    private val imagePickerLauncher = createPickerResultLauncher(okAction = {
        PickerUtils.getSelectedMediaListFromExtra(it)?.takeIf { selected -> selected.size == 1 }?.run {
            viewModel.getPriceInfo(viewModel.recentImagePriceInfoItemId)?.let { priceInfo ->
                viewModel.updateImage(priceInfo.id, this[0])
            }
        }
    })

    /**
     * This stays null until onCreateOptionsMenu runs, so until then updateSaveButtonEnabled
     * changes nothing.
     */
    private var saveMenuItem: MenuItem? = null

    companion object {
        private const val REQ_CODE_PERMISSION_IMAGE_PICKER = 101
        /**
         * A first list with more than this many entries jumps straight to its end. For example, 4
         * items on an empty adapter scroll to index 3, while 3 items stay at the top.
         */
        private const val SCROLL_THRESHOLD = 3

        fun getIntent(context: Context, profileId: Long): Intent {
            return Intent(context, MyStorePriceInfoActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is tracked together with the profile id the view model was created with.
        trackPageOnStartToResume { Tracker.trackWithProfileId(PriceInfoPage, viewModel.profileId) }
        backNavigationTracking.register(this)
        setContentView(binding.root)
        // The views are set up before observing, so the first menuState emission already finds the
        // adapter attached.
        setupViews()
        observeViewModel()
    }

    private fun handleEvent(event: MyStorePriceInfoViewModel.Event) {
        when (event) {
            is MyStorePriceInfoViewModel.Event.GoToImagePicker -> {
                if (PermissionUtils.hasPermissionsForMediaPicker(this)) {
                    // The id is stored before launching because the launcher callback has no other
                    // way to know which row the picked image belongs to.
                    viewModel.updateRecentImagePriceInfoItemId(event.item.id)
                    val config = ImagePickerConfig.getImagePickerConfig(
                        1,
                        false,
                        maxSize = BookingStore.IMAGE_UP_MAX_SIZE_10MB
                    )
                    val imageEditConfig = ImageEditConfig.getMyStoreImageConfig()
                    val intent = MultiImagePickerActivity.newIntent(this, config, imageEditConfig, null, false)
                    imagePickerLauncher.launch(intent)
                } else {
                    // Without media permission, the picker is not opened on this path; permission
                    // is requested with REQ_CODE_PERMISSION_IMAGE_PICKER instead.
                    PermissionUtils.requestPermissionsForMediaPicker(this, R.string.permission_req_post_write_image_picker, REQ_CODE_PERMISSION_IMAGE_PICKER)
                }
            }

            MyStorePriceInfoViewModel.Event.RecommendedCountInvalid -> {
                Toast.makeText(this, R.string.mystore_price_info_recommendation_invalid, Toast.LENGTH_SHORT).show()
            }

            is MyStorePriceInfoViewModel.Event.EssentialFieldInvalid -> {
                val dialogBuilder = RocketDialog.with(this)
                dialogBuilder.setMessage(R.string.mystore_price_info_essential_field_invalid_error)
                // Confirming scrolls to the first invalid row the view model reported, so the user
                // lands on the field that blocks saving.
                dialogBuilder.setPositiveButton(R.string.confirm) { _, _ ->
                    binding.rvPrice.smoothScrollToPosition(event.firstOfInvalidMenuPosition)
                }
                dialogBuilder.show()
            }

            is MyStorePriceInfoViewModel.Event.ShowDeleteDialog -> {
                // An empty item is removed at once, and only items holding data ask for
                // confirmation first.
                if (event.item.isEmpty) {
                    viewModel.removePriceInfo(event.item)
                } else {
                    val dialogBuilder = RocketDialog.with(this)
                    dialogBuilder.setMessage(R.string.mystore_remove_price_info_menu)
                    dialogBuilder.setPositiveButton(R.string.confirm) { _, _ ->
                        viewModel.removePriceInfo(event.item)
                    }
                    dialogBuilder.setNegativeButton(R.string.cancel)
                    dialogBuilder.show()
                }
            }

            MyStorePriceInfoViewModel.Event.OnSavedSuccess -> {
                // BusinessEvent.Update is posted on the shared event bus before the toast and
                // finish, so subscribers hear that the data changed.
                EventBusManager.post(BusinessEvent.Update)
                toast(R.string.mystore_business_hours_edited)
                finish()
            }

            MyStorePriceInfoViewModel.Event.ImageUploadFailed -> {
                toast(R.string.mystore_price_info_image_upload_failed)
            }
        }
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.menuState.collect { new ->
                    val oldCount = adapter.itemCount
                    val scrollToTop = (oldCount == 0 && new.size > SCROLL_THRESHOLD)
                    val smoothScroll = (oldCount > 0 && new.size > oldCount)
                    adapter.submitList(new) {
                        when {
                            scrollToTop -> {
                                binding.rvPrice.scrollToPosition(new.lastIndex)
                            }

                            smoothScroll && !isRecyclerViewScrolling -> {
                                binding.rvPrice.smoothScrollToPosition(new.lastIndex)
                            }
                        }
                    }
                    // Only Menu entries count toward save enablement and divider visibility, and
                    // other item types in the list are ignored here.
                    val menu = new.filterIsInstance<MyStorePriceItem.Menu>()
                    updateSaveButtonEnabled(menu)
                    updateDivider(menu)
                }
            }
            launch {
                viewModel.event.collect(::handleEvent)
            }
        }
    }

    private fun setupViews() {
        binding.rvPrice.layoutManager = LinearLayoutManager(this)
        binding.rvPrice.adapter = adapter
        binding.rvPrice.addItemDecoration(MyStorePriceInfoItemDecoration(this))
        binding.rvPrice.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The flag is true while the list is dragged or settling, so an automatic smooth
                // scroll does not fight the user's own scroll.
                isRecyclerViewScrolling = (
                        newState == RecyclerView.SCROLL_STATE_SETTLING ||
                                newState == RecyclerView.SCROLL_STATE_DRAGGING
                        )
            }
        })
        // Tapping the header hides the soft keyboard, letting the user dismiss it from a price
        // field.
        binding.tvHeader.setOnClickListener {
            SoftInputUtils.hideSoftInput(binding.tvHeader)
        }
    }

    private fun updateDivider(menus: List<MyStorePriceItem.Menu>) {
        // The divider is made invisible rather than gone when there are no menu entries, so the
        // layout keeps its space.
        binding.divider.isInvisible = menus.isEmpty()
    }

    private fun updateSaveButtonEnabled(menus: List<MyStorePriceItem.Menu>) {
        // Save is enabled only when the view model reports the current menu list as edited, so an
        // unchanged list cannot be saved.
        saveMenuItem?.isEnabled = viewModel.isMenuListEdited(menus)
    }

    internal var isRecyclerViewScrolling = false

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The save item is added in code with the R.id.save id and kept in saveMenuItem. Its
        // listener returns true, which consumes the click, so onOptionsItemSelected never sees it.
        menu?.add(0, R.id.save, 0, getString(R.string.save))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                viewModel.save()
                Tracker.track(PriceInfoSaveClickEvent)
                true
            }
            saveMenuItem = this
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home press is tracked here, and then the default handling in super still
        // runs.
        if (item.itemId == android.R.id.home) {
            backNavigationTracking.onHeaderBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
