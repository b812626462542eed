/*
 * Shows a paged coupon list and returns the tapped coupon to the hosting activity as a RESULT_OK
 * result, then finishes it. The view model loads pages and emits couponInfo. The observer shows
 * the empty view, replaces the list on offset 0, or appends later pages. Scrolling to the bottom
 * asks for the next page while adapter.hasNext is true. Swipe refresh, error retry and
 * coupon-created bus events reload from offset 0. Update events patch one coupon. newInstance
 * stores SingleSelect under "list_mode" in the arguments.
 */
package com.kakao.rocket.aimessage.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.coupon.CouponItemClickEvent
import com.kakao.rocket.coupon.presentation.ui.CouponListAdapter
import com.kakao.rocket.coupon.presentation.ui.CouponListMode
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity
import com.kakao.rocket.coupon.presentation.viewmodel.CouponListViewModel
import com.kakao.rocket.databinding.ActivityCouponListBinding
import com.kakao.rocket.event.CouponChangedEvent
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.tracker.AttachSelectionCouponClickEvent
import com.kakao.rocket.tracker.AttachSelectionCouponCreateClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v4.Error
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class CouponSelectFragment : Hilt_CouponSelectFragment(), EventBusManager.OnBusEventListener {

    /**
     * Created once per fragment instance, so onCreateView hands back the same root view each time
     * it is called.
     */
    private val binding by lazy { ActivityCouponListBinding.inflate(layoutInflater) }
    private val viewModel by plusViewModels<CouponListViewModel>()

    /**
     * Item clicks from the adapter are routed to onItemClick, where only coupon clicks act.
     */
    private val adapter by lazy {
        CouponListAdapter(requireActivity()) { event ->
            onItemClick(event)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Created reloads the first page with the current status so the new coupon appears. Update
     * patches only when the event carries a coupon. Deleted is ignored.
     */
    @Subscribe
    fun onEvent(event: CouponChangedEvent) {
        when (event.type) {
            CouponChangedEvent.Type.Created -> {
                requestCouponList(status = viewModel.statusCode)
            }
            CouponChangedEvent.Type.Update -> {
                event.coupon?.let {
                    viewModel.updateCoupon(it)
                }
            }
            CouponChangedEvent.Type.Deleted -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initRecyclerView()
        observeViewModel()
        // Runs after observeViewModel so the first emission is collected. It uses offset 0, the
        // view model's status and the loading indicator.
        requestCouponList()
    }

    private fun initListeners() {
        binding.rvCoupon.addTopShadowScrollListener(binding.topShadow)
        // Refresh reloads the first page without the loading indicator. The callback and every
        // couponInfo emission both clear the spinner.
        binding.swipeContainer.setOnRefreshListener {
            requestCouponList(status = viewModel.statusCode, isLoading = false) {
                binding.swipeContainer.isRefreshing = false
            }
        }
    }

    private fun initRecyclerView() {
        val layoutManager = object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
                super.onScrolledToBottom()
                // canScrollVertically(1) is false only when the list cannot move further down, so
                // the next page is requested only at the true end.
                if (!binding.rvCoupon.canScrollVertically(1)) {
                    requestCouponListMore()
                }
            }
        }

        binding.rvCoupon.also {
            it.adapter = adapter
            // Item animations are off, so replacing or appending coupons redraws without
            // animation.
            it.itemAnimator = null
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The dp values are turned into pixels with the system display density. At
                    // density 3.0, offY is 27 px and offX is 39 px. Every item gets a bottom gap
                    // and equal side margins, with no top offset.
                    val offY = (9 * Resources.getSystem().displayMetrics.density).toInt()
                    val offX = (13 * Resources.getSystem().displayMetrics.density).toInt()

                    outRect.bottom = offY
                    outRect.left = offX
                    outRect.right = offX
                }
            })
            it.addOnScrollListener(layoutManager)
        }
    }

    private fun initView() {
        binding.filterBar.visibility = View.GONE
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.couponInfo.collectLatest { couponInfo ->
                    binding.swipeContainer.isRefreshing = false

                    // On the first page, a null list returns without touching the views, and an
                    // empty list shows the empty view. Later pages skip this check, so an empty
                    // later page still reaches addCoupons.
                    if (viewModel.offset == 0) {
                        val coupons = couponInfo.coupons
                        if (coupons.isNullOrEmpty()) {
                            if (coupons?.isEmpty() == true) {
                                showEmptyView()
                            }
                            return@collectLatest
                        }
                    }

                    binding.emptyView.visibility = View.GONE
                    binding.emptyViewForTemplates.visibility = View.GONE
                    binding.rvCoupon.visibility = View.VISIBLE

                    // Forced to false when the page is null, empty or shorter than limit. With
                    // limit 20 and 12 coupons, hasNext is false whatever the server sent.
                    val hasNext = if (
                        couponInfo.coupons.isNullOrEmpty() ||
                        couponInfo.coupons!!.size < viewModel.limit
                    ) false
                    else couponInfo.hasNext

                    adapter.hasNext = hasNext

                    // Offset 0 replaces the whole list, applying the view model's list mode and
                    // selected ids, and refreshes the activity's options menu. Any other offset
                    // appends.
                    if (viewModel.offset == 0) {
                        adapter.setCoupons(
                            couponInfo.coupons,
                            viewModel.listMode,
                            viewModel.selectedCouponIds
                        )
                        activity?.invalidateOptionsMenu()
                    } else {
                        adapter.addCoupons(couponInfo.coupons)
                    }
                }
            }
        }
    }

    private fun onItemClick(event: CouponItemClickEvent) {
        when (event) {
            is CouponItemClickEvent.CouponClickEvent -> {
                Tracker.track(AttachSelectionCouponClickEvent(event.couponId.toString()))
                // The coupon looked up by id travels under "attach_select". The result is set
                // before finish so the caller receives it.
                val intent = Intent().putExtra(
                    "attach_select",
                    viewModel.getCoupon(event.couponId)
                )
                activity?.let {
                    it.setResult(Activity.RESULT_OK, intent)
                    it.finish()
                }
            }
            else -> Unit
        }
    }

    /**
     * The defaults request the first page with the current status and a loading indicator. action
     * is passed through to the view model.
     */
    private fun requestCouponList(offset: Int = 0, status: String? = viewModel.statusCode, isLoading: Boolean = true, action: (() -> Unit)? = null) {
        viewModel.requestCouponList(offset, status, isLoading, action)
    }

    private fun requestCouponListMore() {
        if (adapter.hasNext) {
            // Asks for offset + 1, so offset 2 requests 3. Nothing is sent once hasNext is false,
            // which stops paging after a short page.
            requestCouponList(viewModel.offset + 1, viewModel.statusCode, false)
        }
    }

    private fun showEmptyView() {
        binding.rvCoupon.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyViewForTemplates.visibility = View.GONE
        binding.emptyView.setDescriptionText(R.string.coupon_list_empty_all_desc_for_select)
        binding.emptyView.setRefreshButton(false)
        // Opens coupon creation for the view model's profile. The bridge is shown only when the
        // list mode is Normal.
        binding.emptyView.setGrayButton(R.string.coupon_list_empty_make_coupon) {
            Tracker.track(AttachSelectionCouponCreateClickEvent)

            startActivity(
                CouponWriteActivity.getIntent(
                    requireContext(),
                    profileId = viewModel.profileId,
                    isShowCouponBridge = viewModel.listMode == CouponListMode.Normal
                )
            )
        }
    }

    /**
     * Non-network errors also go through the base handling. Network errors are handled here alone.
     * Both clear the refresh spinner and show the empty view with a matching message.
     */
    override fun showErrorView(error: Error, handledCommonError: Boolean) {
        if (error.kind != Error.Kind.NETWORK) {
            super.showErrorView(error, handledCommonError)
        }

        binding.swipeContainer.isRefreshing = false

        binding.rvCoupon.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyViewForTemplates.visibility = View.GONE

        binding.emptyView.setDescriptionText(
            if (error.kind == Error.Kind.NETWORK) getString(R.string.error_message_network_unavailable)
            else getString(R.string.dashboard_error)
        )
        binding.emptyView.setGrayButton("")
        // Retry hides the empty view and reloads the first page with the current status.
        binding.emptyView.setRefreshButton {
            binding.emptyView.visibility = View.GONE
            requestCouponList(status = viewModel.statusCode)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CouponSelectFragment {
            return CouponSelectFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable("list_mode", CouponListMode.SingleSelect)
                }

                arguments = bundle
            }
        }
    }
}
