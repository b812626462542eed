/*
 * Shows a paged list of a profile's coupons, either as a browsable list or as a picker that
 * returns one or several chosen coupons to the caller. onCreate may stop early behind a dialog.
 * Otherwise it sets up page tracking, the views, the RecyclerView and the view-model collector,
 * then requests the first page. Each couponInfo emission decides between the list, the plain empty
 * view and the template buttons: offset 0 replaces the adapter contents and any later offset
 * appends to them. Filter results, pull-to-refresh, scrolling to the bottom, empty-view buttons
 * and CouponChangedEvent events all issue new requests, while the list mode decides the menu items
 * and what a coupon tap does.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.RoundButton
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.coupon.CouponItemClickEvent
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponShareBottomSheet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponListViewModel
import com.kakao.rocket.databinding.ActivityCouponListBinding
import com.kakao.rocket.event.CouponChangedEvent
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.CouponFilter
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.tracker.CouponListBackClickEvent
import com.kakao.rocket.tracker.CouponListHeaderCouponCreateClickEvent
import com.kakao.rocket.tracker.CouponListFilterClickEvent
import com.kakao.rocket.tracker.CouponListCouponClickEvent
import com.kakao.rocket.tracker.CouponListCouponCreateClickEvent
import com.kakao.rocket.tracker.CouponListTemplateClickEvent
import com.kakao.rocket.tracker.CouponListShareClickEvent
import com.kakao.rocket.tracker.CouponListPage
import com.kakao.rocket.tracker.MessageWriteCouponSelectBackClickEvent
import com.kakao.rocket.tracker.MessageWriteCouponSelectCouponClickEvent
import com.kakao.rocket.tracker.MessageWriteCouponSelectCouponCreateClickEvent
import com.kakao.rocket.tracker.MessageWriteCouponSelectPage
import com.kakao.rocket.tracker.PostWriteCouponSelectBackClickEvent
import com.kakao.rocket.tracker.PostWriteCouponSelectConfirmClickEvent
import com.kakao.rocket.tracker.PostWriteCouponSelectCouponClickEvent
import com.kakao.rocket.tracker.PostWriteCouponSelectPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.ui.layout.FilterBarLayout
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class CouponListActivity : Hilt_CouponListActivity(), FilterBarLayout.FilterListener, EventBusManager.OnBusEventListener {

    /**
     * Entry point of the screen. It picks which tracker events are sent, and Coupon also turns on
     * the sanction check in onCreate.
     */
    enum class From {
        Post, Message, Coupon;
    }

    /**
     * Overrides the base activity's view model. It is created lazily on first access, which is the
     * sanction check in onCreate.
     */
    protected override val viewModel: CouponListViewModel by viewModels()

    /**
     * Inflated on first access, which happens at setContentView in onCreate. initView and the
     * later setup steps reuse this same instance.
     */
    private val binding: ActivityCouponListBinding by lazy { ActivityCouponListBinding.inflate(layoutInflater) }

    /**
     * Created on first use in initRecyclerView. Item taps and share taps are both routed to
     * onItemClick.
     */
    private val adapter: CouponListAdapter by lazy {
        CouponListAdapter(
            this@CouponListActivity,
            onItemClick = { onItemClick(it) }
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts. Only
     * RESULT_OK is handled, so cancelling the filter screen leaves the current filter untouched.
     */
    private val filterResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any Serializable under "couponFilter" is passed on, and onFilterApplied ignores
            // values that are not a CouponFilter.
            result.data?.getSerializableExtra("couponFilter")?.let { onFilterApplied(it) }
        }
    }

    private fun initRecyclerView() {

        binding.rvCoupon.adapter = adapter
        binding.rvCoupon.run {

            // With no item animator, setCoupons and addCoupons redraw rows without change
            // animations.
            itemAnimator = null // 아이템 animate 옵션

            // RecyclerView 아이템 간격
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Spacing uses the system display density rather than the activity's resources. At
                // density 3.0 this gives 27 px below each item and 39 px on each side, and no top
                // offset.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The value named top is only applied to the bottom edge.
                    val top = (9 * Resources.getSystem().displayMetrics.density).toInt()
                    val side = (13 * Resources.getSystem().displayMetrics.density).toInt()
                    outRect.bottom = top
                    outRect.left = side
                    outRect.right = side
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list cannot scroll further down. A
                    // first page too short to fill the screen therefore also asks for the next
                    // page when onScrolled fires. requestCouponListMore checks adapter.hasNext
                    // before requesting.
                    if (!recyclerView.canScrollVertically(1)) {
                        requestCouponListMore()
                    }
                }
            })
        }
    }

    private fun initView() {

        // Both select modes share the same "select" title, and Normal keeps the default title.
        if (viewModel.listMode != CouponListMode.Normal) {
            setTitle(R.string.coupon_list_activity_for_select)
        }

        // Binds the filter bar first, then reapplies the active flag kept in the view model's
        // filterBarData.
        setFilter()
        setFilterActive(viewModel.filterBarData.isFilterActive)

        binding.rvCoupon.addTopShadowScrollListener(binding.topShadow)
        // Pull-to-refresh reloads from offset 0 with the current status code and no loading
        // indicator. The callback stops the spinner, and the collector also clears it on every
        // emission.
        binding.swipeContainer.setOnRefreshListener {
            requestCouponList(status = viewModel.statusCode, isLoading = false) {
                binding.swipeContainer.isRefreshing = false
            }
        }
    }

    private fun observeViewModel() {
        // collectLatest cancels the handling of an older emission if a newer one arrives first.
        repeatOnCreated {
            launch {
                viewModel.couponInfo.collectLatest { info ->
                    binding.swipeContainer.isRefreshing = false

                    // Runs for an empty first page. If coupons is null, the views keep their
                    // current visibility and only the total count below is updated.
                    if (viewModel.offset == 0 && (info.coupons.isNullOrEmpty())) {
                        if (info.coupons != null) {
                            // A missing filter or status counts as all. The check compares the
                            // status against CouponStatus.all alone.
                            val filterStatus = viewModel.filter?.status ?: CouponStatus.all
                            val isAllStatus =
                                (listOf<CouponStatus>(CouponStatus.all).contains(filterStatus))

                            val templates = viewModel.couponTemplates
                            val isEmptyTemplate = (templates == null || templates.isEmpty())

                            // Template buttons replace the plain empty view only when all three
                            // hold: Normal mode, unfiltered status, and at least one template.
                            if (viewModel.listMode == CouponListMode.Normal && isAllStatus && !isEmptyTemplate) {
                                showEmptyViewForTemplates()
                            } else {
                                showEmptyView()
                            }
                        }
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.emptyViewForTemplates.visibility = View.GONE
                        binding.rvCoupon.visibility = View.VISIBLE

                        // More pages are expected only when the page is non-empty, holds at least
                        // limit items and the server reports hasNext. For example, with limit 20 a
                        // page of 12 sets hasNext false even if info.hasNext is true.
                        adapter.hasNext = info.coupons.isNullOrEmpty().not() && (info.coupons?.size ?: 0) >= viewModel.limit && info.hasNext

                        // A first page replaces the adapter's rows and preselected IDs. The menu
                        // is invalidated so onPrepareOptionsMenu re-evaluates the confirm item.
                        if (viewModel.offset == 0) {
                            adapter.setCoupons(info.coupons, viewModel.listMode, viewModel.selectedCouponIds)
                            invalidateOptionsMenu()
                        } else {
                            adapter.addCoupons(info.coupons)
                        }
                    }

                    // The status label is a string resource. A null label falls back to
                    // coupon_status_all inside setFilterTotalCount.
                    setFilterTotalCount(count = info.totalCount, statusCode = viewModel.filter?.status?.text)

                    // The content transition trace ends only once coupons have actually arrived.
                    if (info.coupons != null) {
                        PerformanceContentTransitionTracer.stopOnNextFrameCommit("screen_content_transition_menu_coupon", binding.root)
                    }
                }
            }
        }
    }

    private fun onItemClick(event: CouponItemClickEvent) {
        when (event) {
            is CouponItemClickEvent.CouponClickEvent -> {
                // Tracking comes first and depends only on the entry point. The action that
                // follows depends only on the list mode.
                when (viewModel.fromForStatistic) {
                    From.Coupon -> {
                        Tracker.track(CouponListCouponClickEvent)
                    }
                    From.Post -> {
                        Tracker.track(PostWriteCouponSelectCouponClickEvent(viewModel.profileId.toString(), event.couponId))
                    }
                    From.Message -> {
                        Tracker.track(MessageWriteCouponSelectCouponClickEvent(event.couponId))
                    }
                }

                when (viewModel.listMode) {
                    CouponListMode.Normal -> {
                        startActivity(CouponDetailActivity.getIntent(this@CouponListActivity, event.couponId, event.coupon))
                    }
                    CouponListMode.MultiSelect -> {
                        // The limit counts offsetCount plus the adapter's current selection. With
                        // offsetCount 3, 12 selected and a maximum of 15, selecting another coupon
                        // shows the dialog. Tapping an already selected coupon skips the check.
                        val isSelected = adapter.selectedCouponIds?.contains(event.couponId) == true
                        val selectedCount = viewModel.offsetCount + (adapter.selectedCouponIds?.size ?: 0)

                        // 새로 선택하려는데 최대 선택 개수에 도달했으면 안내만 띄움
                        if (!isSelected && selectedCount >= viewModel.maxSelectCount) {
                            val builder = RocketDialog.with(this@CouponListActivity)
                            builder.setMessage(getString(R.string.coupon_select_max_count_over_msg, viewModel.maxSelectCount))
                            builder.setPositiveButton(R.string.confirm)
                            builder.show()
                            return
                        }
                        // The callback invalidates the menu so the confirm item's title and
                        // enabled state are recomputed.
                        adapter.addClickedCouponForSelectMode(event.couponId) {
                            invalidateOptionsMenu()
                        }
                    }
                    CouponListMode.SingleSelect -> {
                        // Single select returns the coupon from the view model together with
                        // orderIndex and closes the screen at once.
                        val intent = Intent()
                            .putExtra("coupon", viewModel.getCoupon(event.couponId))
                            .putExtra(StringKeySet.index, viewModel.orderIndex)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
            is CouponItemClickEvent.CouponShareClickEvent -> {
                val permalink = event.coupon.permalink
                // A coupon without a permalink ignores the share tap and sends no tracking event.
                if (permalink != null) {
                    Tracker.track(CouponListShareClickEvent(event.coupon.id))
                    val sheet = CouponShareBottomSheet.newInstance(viewModel.profileId, event.coupon.id, permalink)
                    sheet.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * With the defaults this requests offset 0, the current status code and a visible loading
     * state. action runs through the view model's request.
     */
    private fun requestCouponList(offset: Int = 0, status: String? = viewModel.statusCode, isLoading: Boolean = true, action: (() -> Unit)? = null) {
        viewModel.requestCouponList(offset, status, isLoading, action)
    }

    private fun requestCouponListMore() {
        // The next offset is the view model's current offset plus one, and the request is made
        // only while the adapter expects more rows.
        if (adapter.hasNext) {
            requestCouponList(viewModel.offset + 1, viewModel.statusCode, false)
        }
    }

    private fun setFilter() {
        // The filter bar exists only in Normal mode. Select modes hide it, and their counts are
        // never shown.
        if (viewModel.listMode != CouponListMode.Normal) {
            binding.filterBar.visibility = View.GONE
        } else {
            binding.filterBar.visibility = View.VISIBLE
            // Resets the label to "all" and the count to 0 until the first response arrives.
            setFilterTotalCount(R.string.coupon_status_all, 0)
            // Each filter icon tap launches FilterActivity with the current filter. Its result
            // comes back through filterResult.
            viewModel.filterBarData.onFilterIconClicked = {

                if (viewModel.fromForStatistic == From.Coupon) {
                    Tracker.track(CouponListFilterClickEvent)
                }
                filterResult.launch(FilterActivity.newIntent(this@CouponListActivity, FilterType.COUPON, viewModel.filter))
            }

            // Rebinds so the click handler set above takes effect. setFilterTotalCount already
            // bound the bar once before it existed.
            binding.filterBar.bind(viewModel.filterBarData)
        }
    }

    private fun setFilterActive(isActive: Boolean) {
        // Stored in filterBarData so that later binds from setFilterTotalCount keep the active
        // look.
        viewModel.filterBarData.isFilterActive = isActive
        binding.filterBar.setActive(viewModel.filterBarData.isFilterActive)
    }

    private fun setFilterTotalCount(@StringRes statusCode: Int?, count: Int) {
        // Every call rebinds the whole bar from filterBarData.
        viewModel.filterBarData.totalCountLabel = statusCode ?: R.string.coupon_status_all
        viewModel.filterBarData.totalCount = count
        binding.filterBar.bind(viewModel.filterBarData)
    }

    private fun showEmptyView() {
        binding.rvCoupon.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyViewForTemplates.visibility = View.GONE

        // A missing filter is treated as all. This means no coupons exist at all, as opposed to
        // none matching the filter.
        when (viewModel.filter?.status ?: CouponStatus.all) {
            CouponStatus.all -> {
                // 만들어진 쿠폰이 0개 일때
                binding.emptyView.setDescriptionText(
                    when (viewModel.listMode) {
                        CouponListMode.Normal -> R.string.coupon_list_empty_all_desc
                        else -> R.string.coupon_list_empty_all_desc_for_select
                    }
                )
                binding.emptyView.setRefreshButton(false)
                // The create button tracks per entry point, with nothing sent for Post. The coupon
                // bridge is shown only when coming from Normal mode.
                binding.emptyView.setGrayButton(R.string.coupon_list_empty_make_coupon) {

                    when (viewModel.fromForStatistic) {
                        From.Coupon -> {
                            Tracker.track(CouponListCouponCreateClickEvent)
                        }
                        From.Post -> {
                        }
                        From.Message -> {
                            Tracker.track(MessageWriteCouponSelectCouponCreateClickEvent)
                        }
                    }
                    startActivity(
                        CouponWriteActivity.getIntent(
                            this@CouponListActivity,
                            profileId = viewModel.profileId,
                            isShowCouponBridge = viewModel.listMode == CouponListMode.Normal
                        )
                    )
                }
            }
            // 만들어진 쿠폰은 있으나 필터링된 쿠폰이 0개일 때
            else -> {
                // This branch is reached only when the status is neither null nor all, so both
                // non-null assertions hold here.
                binding.emptyView.setDescriptionText(getString(R.string.coupon_list_empty_by_filter_desc, getString(viewModel.filter!!.status!!.text)))
                binding.emptyView.setRefreshButton(false)
                // Resets the filter, rebinds the bar and reloads from offset 0. The request's
                // default status is read after initFilter has run.
                binding.emptyView.setGrayButton(R.string.coupon_list_empty_init_filter) {
                    viewModel.initFilter()
                    setFilter()
                    requestCouponList()
                }
            }
        }
    }

    // 쿠폰 템플릿이 있을때
    private fun showEmptyViewForTemplates() {
        // Shown only for an empty, unfiltered first page in Normal mode when templates exist.
        binding.rvCoupon.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.emptyViewForTemplates.visibility = View.VISIBLE

        // Clearing first keeps repeated empty results from stacking duplicate buttons.
        binding.flexboxLayout.removeAllViews()

        if (viewModel.couponTemplates != null && viewModel.couponTemplates!!.isNotEmpty()) {
            for (template in viewModel.couponTemplates!!) {
                val button = RoundButton(this)
                button.setText(template.templateName)
                button.setSize(RoundButton.RoundButtonSize.Large)
                button.setColor(RoundButton.RoundButtonColor.GrayLine)
                button.onClick {
                    // A template without a name is tracked with an empty string, and the write
                    // screen receives the template itself.
                    Tracker.track(CouponListTemplateClickEvent(template.templateName ?: ""))
                    startActivity(CouponWriteActivity.getIntent(this@CouponListActivity, template = template))
                }
                binding.flexboxLayout.addView(button)
            }
        }
    }

    /**
     * Order matters here: the sanction check runs before any view exists, and the first request is
     * made last, after views, adapter and collector are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 제재된 채널 프로필이면 안내 다이얼로그를 띄우고 Activity 종료
        if (viewModel.fromForStatistic == From.Coupon &&
            BizSpaceManager.isChannelProfileSanctioned()
        ) {
            // The dialog cannot be cancelled and its OK finishes the activity. The early return
            // skips setContentView, so no list content is ever built.
            RocketDialogUtils.showDialog(
                context = this@CouponListActivity,
                messageRes = R.string.coupon_write_forbid_message,
                ok = {
                    finish()
                },
                cancelable = false
            )
            return
        }

        // The page event depends on the entry point. Post attaches postId as metadata when
        // present, and Message attaches messageId only when it is greater than zero.
        trackPageOnStartToResume {
            when (viewModel.fromForStatistic) {
                From.Coupon -> {
                    Tracker.trackWithProfileId(CouponListPage)
                }
                From.Post -> {
                    Tracker.track(
                        PostWriteCouponSelectPage,
                        viewModel.postId?.toLong()?.let {
                            Meta.Builder().id(it.toString()).type("소식").build()
                        }
                    )
                }
                From.Message -> {
                    Tracker.track(
                        MessageWriteCouponSelectPage,
                        viewModel.messageId?.let {
                            if (it > 0) {
                                Meta.Builder().id(it.toString()).type("메시지").build()
                            } else {
                                null
                            }
                        }
                    )
                }
            }
        }

        // binding.root must be the content view before the shell transition trace and the view
        // setup use it.
        setContentView(binding.root)
        PerformanceScreenTransitionTracer.stopOnNextFrameCommit("screen_shell_transition_menu_coupon", binding.root)
        initView()
        initRecyclerView()
        observeViewModel()

        requestCouponList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.coupon_activity_menu, menu)

        // Normal keeps only coupon_write and MultiSelect keeps only select_coupon. SingleSelect
        // removes both, since a tap there already returns a result.
        when (viewModel.listMode) {
            CouponListMode.Normal -> {
                menu.removeItem(R.id.select_coupon)
            }
            CouponListMode.MultiSelect -> {
                menu.removeItem(R.id.coupon_write)
            }
            else -> {
                menu.removeItem(R.id.select_coupon)
                menu.removeItem(R.id.coupon_write)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * EventBus callback. A created coupon reloads the first page, an update with a coupon goes to
     * the view model, and a deletion changes nothing here.
     */
    @Suppress("unused")
    @Subscribe
    fun onEvent(event: CouponChangedEvent) {
        when (event.type) {
            CouponChangedEvent.Type.Created -> {
                requestCouponList()
            }
            CouponChangedEvent.Type.Update -> {
                event.coupon?.let { viewModel.updateCoupon(it) }
            }
            CouponChangedEvent.Type.Deleted -> {
            }
        }
    }

    /**
     * Values that are not a CouponFilter are ignored. The bar is marked active only when the
     * filter changed and its status is not all.
     */
    override fun onFilterApplied(data: Serializable) {
        (data as? CouponFilter)?.let { filter ->
            lifecycleScope.launch {
                viewModel.filter = filter
                setFilterActive((filter.isChanged()) && (filter.status != CouponStatus.all))

                // The all status is sent as a null status, and any other status is sent by its
                // enum name. The toast and the scroll to the top run in the request's callback,
                // and only for a changed filter.
                requestCouponList(status = viewModel.filter?.status?.takeIf { it != CouponStatus.all }?.name) {

                    if (filter.isChanged()) {
                        Toast.makeText(this@CouponListActivity, R.string.filter_applied, Toast.LENGTH_SHORT).show()

                        // 필터 적용 후 (리스트 최상단 스크롤)
                        binding.rvCoupon.scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Back only records a tracker event. The item then falls through to the base class.
            android.R.id.home -> {
                when (viewModel.fromForStatistic) {
                    From.Coupon -> {
                        Tracker.track(CouponListBackClickEvent)
                    }
                    From.Post -> {
                        Tracker.track(PostWriteCouponSelectBackClickEvent)
                    }
                    From.Message -> {
                        Tracker.track(MessageWriteCouponSelectBackClickEvent)
                    }
                }
            }
            // Opens the coupon writer for the current profile and consumes the item.
            R.id.coupon_write -> {
                if (viewModel.fromForStatistic == From.Coupon) {
                    Tracker.track(CouponListHeaderCouponCreateClickEvent)
                }
                startActivity(
                    CouponWriteActivity.getIntent(
                        this@CouponListActivity,
                        profileId = viewModel.profileId
                    )
                )
                return true
            }
            // Returns the adapter's selected IDs as an ArrayList under "selected_list", the same
            // key getIntent uses for the incoming selection. A null selection puts a null extra.
            R.id.select_coupon -> {

                if (viewModel.fromForStatistic == From.Post) {
                    Tracker.track(PostWriteCouponSelectConfirmClickEvent)
                }

                val intent = Intent()
                intent.putExtra("selected_list", adapter.selectedCouponIds?.toCollection(ArrayList()))
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Only MultiSelect changes the confirm item. The other modes do not show it, so they skip
        // this logic.
        val selectedCount = adapter.selectedCouponIds?.size ?: 0

        if (viewModel.listMode == CouponListMode.MultiSelect) {
            // A selection counts as changed when its size differs or any position differs, so
            // order matters. For example, initial [5, 7] against [7, 5] counts as changed. Missing
            // entries compare as 0.
            var isChanged = (viewModel.selectedCouponIds?.size ?: 0) != selectedCount
            if (isChanged == false) {
                for (i in 0 until (viewModel.selectedCouponIds?.size ?: 0)) {
                    val beforeId = viewModel.selectedCouponIds?.get(i) ?: 0L
                    val afterId = (adapter.selectedCouponIds?.get(i) ?: 0L)
                    if (afterId !is Long || beforeId != afterId) {
                        isChanged = true
                    }
                }
            }

            // Confirm is enabled only for a changed selection that reaches minSelectCount. With a
            // minimum of 1, an unchanged preselection [5] stays disabled.
            menu?.findItem(R.id.select_coupon)?.isEnabled =
                isChanged && selectedCount >= viewModel.minSelectCount

            // With 3 selected the title becomes "3" followed by the OK text. With none selected it
            // is the OK text alone.
            menu?.findItem(R.id.select_coupon)?.title =
                if (selectedCount > 0) {
                    "$selectedCount ${getString(R.string.ok)}"
                } else {
                    getString(R.string.ok)
                }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun showErrorView(error: com.kakao.rocket.v4.Error, handledCommonError: Boolean) {

        // Network errors skip the base class handling and are shown only in this screen's empty
        // view.
        if (error.kind != com.kakao.rocket.v4.Error.Kind.NETWORK) {
            super.showErrorView(error, handledCommonError)
        }

        PerformanceContentTransitionTracer.stopOnError("screen_content_transition_menu_coupon")
        // On any error the count drops to 0, the refresh spinner stops and the list is replaced by
        // the empty view with a retry button.
        setFilterTotalCount(statusCode = viewModel.filter?.status?.text, count = 0)
        binding.swipeContainer.isRefreshing = false

        binding.rvCoupon.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyViewForTemplates.visibility = View.GONE
        binding.emptyView.setDescriptionText(
            if (error.kind === com.kakao.rocket.v4.Error.Kind.NETWORK)
                getString(R.string.error_message_network_unavailable)
            else
                getString(R.string.dashboard_error)
        )
        binding.emptyView.setGrayButton("")
        // Retry hides the empty view and requests the first page again.
        binding.emptyView.setRefreshButton {
            binding.emptyView.visibility = View.GONE
            requestCouponList()
        }
    }

    companion object {

        /**
         * Each argument is stored under its own extra key. The selected IDs are copied into an
         * ArrayList, and profileId defaults to the current profile at call time. offsetCount is
         * added to the selection size when checking maxSelectCount, which defaults to 15.
         */
        fun getIntent(
            context: Context,
            listMode: CouponListMode = CouponListMode.Normal,

            // 선택된 쿠폰 id 리스트
            selectedCouponIds: List<Long>? = null,

            // 쿠폰 프로필아이디
            profileId: Long = ProfileManager.currentProfileId,

            // 진입 경로 (통계 구분용)
            from: From = From.Coupon,

            // 단일 선택 결과와 함께 돌려주는 인덱스
            orderIndex: Int = -1,

            // 최대 선택 가능한 쿠폰 개수
            maxSelectCount: Int = 15,

            // 최소 선택 가능한 쿠폰 개수
            minSelectCount: Int = 0,

            // From.Post 에만 있음, 몇번 게시물에 쿠폰을 선택하려하는지
            postId: Long? = null,

            // From.Message 에만 있음, 대화방 내 어떤 대화에 대한 쿠폰 클릭인지
            messageId: Long? = null,

            // 최대 선택 개수 계산 시 선택된 쿠폰 수에 더해지는 개수
            offsetCount: Int = 0
        ): Intent {
            return Intent(
                context,
                CouponListActivity::class.java
            ).putExtra("list_mode", listMode)
                .putExtra("selected_list", selectedCouponIds?.toCollection(ArrayList()))
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra(StringKeySet.index, orderIndex)
                .putExtra("max_select_count", maxSelectCount)
                .putExtra("min_select_count", minSelectCount)
                .putExtra(StringKeySet.from, from)
                .putExtra(StringKeySet.post_id, postId)
                .putExtra(StringKeySet.messageId, messageId)
                .putExtra("offset_count", offsetCount)
        }
    }
}
