/*
 * Lets the user edit the store's list of links: the view model loads them, a RecyclerView shows
 * them, and add, reorder, drag and save actions go back to the view model. Three coroutines
 * started by repeatOnStarted observe the view model. One-off events refresh the list, or post an
 * update and close after a save. The link list flow sets button labels and enabled states, and the
 * reorder flag swaps titles, item animation and visibility. The save item lives in a field set by
 * onCreateOptionsMenu, so observer updates that run before the menu exists are skipped through the
 * null-safe calls.
 */
package com.kakao.rocket.feature.mystore.link.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowScrollChangeListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityMyStoreLinkBinding
import com.kakao.rocket.extension.enableOrDisable
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.tracker.MyStoreLinkBackClickEvent
import com.kakao.rocket.tracker.MyStoreLinkSaveClickEvent
import com.kakao.rocket.tracker.MyStoreLinkReorderClickEvent
import com.kakao.rocket.tracker.MyStoreLinkSiteSnsAddClickEvent
import com.kakao.rocket.tracker.MyStoreLinkPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreLinkActivity : Hilt_MyStoreLinkActivity() {
    companion object {
        /**
         * Upper bound on links: the add button stays enabled only while the list holds fewer than
         * 5, so with 4 links it is enabled and with 5 it is disabled.
         */
        private const val MAX_LINK_COUNT = 5
        fun getIntent(context: Context) = Intent(context, MyStoreLinkActivity::class.java)
    }

    override val viewModel: MyStoreLinkViewModel by viewModels()
    private val binding by lazy { ActivityMyStoreLinkBinding.inflate(layoutInflater) }
    /**
     * Lazy, so the adapter is built on first use and gets the same view model instance the
     * activity observes.
     */
    private val adapter by lazy { MyStoreLinkAdapter(viewModel) }
    override val isAllowControlKeyboardOnScroll = true
    /**
     * The lambda reads currentFocus each time it is called, so the controller sees whichever view
     * is focused at that moment.
     */
    private val screenTouchKeyboardController by lazy {
        ScreenTouchKeyboardController(getCurrentFocus = { currentFocus })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume { Tracker.trackWithProfileId(MyStoreLinkPage) }
        setContentView(binding.root)
        viewModel.loadLink()
        initView()
        initListener()
        initRecyclerView()
        observeViewModel()
        // Attached last, after the content view and listeners exist.
        screenTouchKeyboardController.attach(this@MyStoreLinkActivity)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The save item is added with id 0, which is the id findItem looks up just below.
        menu?.add(0, 0, 0, getString(R.string.save))
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        saveButton = menu?.findItem(0)
        // Returning true consumes the click, so onOptionsItemSelected is not called for the save
        // item.
        saveButton?.setOnMenuItemClickListener {
            onClickSaveButton()
            Tracker.track(MyStoreLinkSaveClickEvent)
            true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home/up item is tracked; super still handles its navigation.
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyStoreLinkBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initListener() {
        binding.btnAddLink.setOnClickListener {
            viewModel.addLink()
            Tracker.track(MyStoreLinkSiteSnsAddClickEvent)
        }
        binding.btnReorder.setOnClickListener {
            viewModel.toggleIsReorder()
            Tracker.track(MyStoreLinkReorderClickEvent)
        }
    }

    private fun initRecyclerView() {
        binding.rvInputLink.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item, the last included, gets the same bottom gap from this dimension.
                outRect.bottom = resources.getDimensionPixelSize(
                    R.dimen.mystore_text_field_with_button_item_distance
                )
            }
        })
        binding.rvInputLink.adapter = adapter
        // Drag moves are sent to changeLinkOrder, and checkIsEnableTouch reads the current reorder
        // flag, so dragging follows whether reorder mode is on.
        ItemTouchHelper(
            VerticalDragAndDropItemTouchHelperCallback(
                moveListener = { fromPosition, toPosition ->
                    viewModel.changeLinkOrder(
                        fromPosition,
                        toPosition
                    )
                },
                checkIsEnableTouch = { viewModel.isReordering.value }
            )
        ).attachToRecyclerView(binding.rvInputLink)
    }

    private fun initView() {
        binding.svRoot.setTopShadowScrollChangeListener(binding.topShadow)
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                viewModel.event.collectLatest { event ->
                    when (event) {
                        is MyStoreLinkViewModel.Event.UpdateLinkListView -> {
                            // The event carries no data; the adapter gets whatever linkList holds
                            // when the event is handled.
                            adapter.submitList(viewModel.linkList.value)
                        }

                        is MyStoreLinkViewModel.Event.SaveLinkSuccess -> {
                            // Other listeners are notified before the toast and finish, so they
                            // hear of the change before this screen closes.
                            EventBusManager.post(BusinessEvent.Update)
                            toast(R.string.mystore_business_hours_edited)
                            finish()
                        }
                    }
                }
            }

            launch {
                viewModel.linkList.collectLatest { linkList ->
                    binding.btnAddLink.text = getString(
                        R.string.mystore_link_add_lnk_button, linkList.size, MAX_LINK_COUNT
                    )
                    // Reordering needs at least two links, so with one link the reorder button is
                    // disabled.
                    binding.btnAddLink.enableOrDisable(linkList.size < MAX_LINK_COUNT)
                    binding.btnReorder.enableOrDisable(linkList.size > 1)
                    // Save is enabled only when the view model reports the data differs from what
                    // was loaded.
                    saveButton?.isEnabled = viewModel.checkIsDataChanged()
                    // Outside reorder mode, list emissions only update the buttons; the adapter is
                    // refreshed by UpdateLinkListView. During reordering each emission is passed
                    // on as a new list object made by toList().
                    if (viewModel.isReordering.value) {
                        adapter.submitList(linkList.toList())
                    }
                }
            }

            launch {
                viewModel.isReordering.collectLatest { isReordering ->
                    if (isReordering) {
                        binding.tvInputLinkTitle.text =
                            getString(R.string.mystore_link_reorder_url_title)
                        binding.btnReorder.text =
                            getString(R.string.mystore_link_reorder_complete_button)
                        // Item animation is on only in reorder mode and is cleared when it ends.
                        binding.rvInputLink.itemAnimator = DefaultItemAnimator()
                    } else {
                        binding.tvInputLinkTitle.text =
                            getString(R.string.mystore_link_input_url_title)
                        binding.btnReorder.text =
                            getString(R.string.mystore_link_reorder_start_button)
                        binding.rvInputLink.itemAnimator = null
                    }
                    binding.btnAddLink.visibleOrGone(!isReordering)
                    // Save is hidden while reordering, so a save cannot start in the middle of a
                    // reorder.
                    saveButton?.isVisible = !isReordering
                }
            }
        }
    }

    private var saveButton: MenuItem? = null
    private fun onClickSaveButton() {
        lifecycleScope.launch {
            // Links are checked before saving; if the check fails, a dialog appears and saveLink
            // is not called.
            if (viewModel.validateLinks())
                viewModel.saveLink()
            else
                RocketDialogUtils.showDialog(
                    context = this@MyStoreLinkActivity,
                    R.string.mystore_link_essential_field_invalid_error
                )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The focus is recorded before the touch is dispatched and the controller runs after it,
        // so it sees the focus both before and after the touch; the normal dispatch result is
        // returned unchanged.
        screenTouchKeyboardController.setPrevFocusView(ev)
        val result = super.dispatchTouchEvent(ev)
        screenTouchKeyboardController.onTouchEvent(ev)
        return result
    }
}
