/*
 * Builds and shows the menu tab as a grouped list of setting rows, and the companion also gives
 * those rows to settings search. The companion's load assembles header, item and divider rows from
 * BizSpaceManager and ProfileManager state, and each row's click intent and guard are fixed at
 * build time. The fragment's loadItems calls load, inserts a pinned-notice row, passes the list to
 * the adapter and records which asset state it rendered. View-model flows, BizSpaceManager and
 * MenuTabManager flows, lifecycle callbacks and bus events all call loadItems again. A wallet-row
 * impression is logged at most once per visible session, and the flag for it is cleared when the
 * tab is unselected or the fragment stops.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.account.ui.AccountActivity
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.channelmanagement.ui.ChannelManagementActivity
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.coupon.presentation.ui.CouponListActivity
import com.kakao.rocket.customersupport.ui.CustomerSupportActivity
import com.kakao.rocket.databinding.MenuTabLayoutBinding
import com.kakao.rocket.debug.DebugActivity
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.feature.chatsetting.ui.ChatSettingActivity
import com.kakao.rocket.feature.management.ui.ManagerPageActivity
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursActivity
import com.kakao.rocket.feature.mystore.photo.ui.MyStoreEditPhotoActivity
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoActivity
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewActivity
import com.kakao.rocket.feature.webview.BizMembershipWebViewActivity
import com.kakao.rocket.feature.webview.BookingWebViewActivity
import com.kakao.rocket.feature.webview.ChannelAdWebViewActivity
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.MapAdWebViewActivity
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity
import com.kakao.rocket.feature.webview.NoticeActivity
import com.kakao.rocket.feature.webview.StoreAdWebViewActivity
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.gatherfirends.ui.GatherFriendsActivity
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.MenuTabManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.manager.WalletManager
import com.kakao.rocket.model.PinnedNotice
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceInteractionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.post.ui.PostListActivity
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.search.FinderSettingItemProvider
import com.kakao.rocket.search.RequiredAsset
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.setting.item.BaseSettingItem
import com.kakao.rocket.setting.item.DividerItem
import com.kakao.rocket.setting.item.GroupHeaderItem
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType
import com.kakao.rocket.setting.item.NormalSettingItem
import com.kakao.rocket.setting.item.NoticeItem
import com.kakao.rocket.setting.item.SearchSettingItem
import com.kakao.rocket.setting.item.SettingItemInflater
import com.kakao.rocket.setting.item.WalletSettingItem
import com.kakao.rocket.setting.view.BaseSettingItemDecoration
import com.kakao.rocket.statistics.ui.StatisticsActivity
import com.kakao.rocket.tracker.MenuWalletRowViewImpContent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.ManagerHistoryActivity
import com.kakao.rocket.ui.adapter.MenuTabAdapter
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.util.Flavor
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.wallet.ui.WalletActivity
import com.kakao.rocket.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.Pair
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MenuTabFragment : Hilt_MenuTabFragment(),
    SkipLoadingOnApiCall,
    EventBusManager.OnBusEventListener,
    HasWebViewFinishCallback {

    /**
     * Marker event that the wallet row's create callback posts on the default EventBus. The row is
     * built in the companion and holds no fragment reference, so the fragment receives the event
     * in onEvent and runs the wallet creation itself.
     */
    class CreateWalletEvent

    @Inject
    lateinit var walletManager: WalletManager

    @Inject
    lateinit var pfAppPreference: PfAppPreference

    private val binding: MenuTabLayoutBinding by viewBinding(MenuTabLayoutBinding::bind)

    override val retryView: View?
        get() = null

    override fun getTabType() = TabType.Menu

    internal val viewModel: MainViewModel by plusActivityViewModels()

    private val adapter: MenuTabAdapter by lazy { MenuTabAdapter() }

    /**
     * Launcher passed into rows that open web views. load gives it to channelGuidedItem and
     * searchable so those screens start through it instead of startActivity.
     */
    private val webViewLauncher: ActivityResultLauncher<Intent> = createWebViewFinishCallback()
    override var isViewCreated = false

    /**
     * Set once the wallet-row impression has been sent, so scroll and app-bar callbacks do not
     * send it again. Cleared in onMainTabUnselected and onStop.
     */
    private var isWalletRowImpTracked = false
    /**
     * Latest notice from viewModel.pinnedNotice. loadItems reads it to place a notice row at the
     * top.
     */
    internal var pinnedNotice: PinnedNotice? = null
    /**
     * Asset state of the current BizSpace at the last render. The BizSpace flow collector compares
     * against it to skip rebuilds when nothing visible changed.
     */
    internal var renderedAssetState: MenuAssetRenderState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.menu_tab_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before loadItems runs, so code that checks isViewCreated sees the view as ready
        // during the first build.
        isViewCreated = true

        // initView attaches the adapter and listeners before loadItems fills the adapter. Both
        // must finish before observeViewModel, whose collectors call loadItems again.
        initView(binding)
        loadItems()
        observeViewModel()

        if (!isBootLoadDeferred()) {
            requestMenuTabInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DashBoardRefreshEvent) {
        requestMenuTabInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WalletActivity.WalletUpdateEvent) {
        requestMenuTabInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateWalletEvent) {
        // createWallet receives this fragment and the view model. The event is dropped unless the
        // fragment is attached, has a view and is resumed.
        if (!isAdded || view == null || !isResumed) {
            return
        }
        walletManager.createWallet(
            fragment = this,
            referrer = "allMenu",
            launchRequest = { resume -> viewModel.launchWithPendingAction(resume) },
            onSuccess = { viewModel.loadBizSpaceWallets() },
            onError = { viewModel.postError(it.toV4()) }
        )
    }

    private fun observeViewModel() {
        // Each collector calls loadItems(false) so a data update redraws the list without moving
        // the user's scroll position.
        repeatOnStarted {
            launch {
                viewModel.pinnedNotice.collect { notice ->
                    pinnedNotice = notice
                    loadItems(false)
                }
            }
            launch {
                viewModel.bizSpaceWallets.collect {
                    loadItems(false)
                }
            }
            launch {
                BizSpaceManager.currentBizSpaceFlow.collect { space ->
                    // Rebuild the menu only when the rendered asset state changed
                    if (space?.toMenuAssetRenderState() != renderedAssetState) {
                        loadItems(false)
                    }
                }
            }
            launch {
                MenuTabManager.connectedWalletsFlow.collect {
                    loadItems(false)
                }
            }
        }
    }

    private fun requestMenuTabInfo() {
        viewModel.pinnedNotice
        viewModel.bizSpaceWallets
    }

    /**
     * Wires the list and app bar. Both scrolling and app-bar offset changes re-check whether the
     * wallet row has become visible enough to log its impression.
     */
    private fun initView(binding: MenuTabLayoutBinding) {
        with(binding) {
            with(lHeader) {
                headerTitle.text = resources.getString(R.string.dashboard_header_management)
            }

            with(menuList) {
                adapter = this@MenuTabFragment.adapter
                // With the animator off, the full-list replacement done by each loadItems redraws
                // at once instead of animating every row.
                itemAnimator = null
                addItemDecoration(ItemDecoration(requireContext()))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        trackWalletRowImpIfVisible()
                    }
                })
            }

            appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
                trackWalletRowImpIfVisible()
            })
        }
    }

    /**
     * Defaults to scrolling to the top. Callers that react to data changes pass false to keep the
     * current position.
     */
    internal fun loadItems(needScrollToTop: Boolean = true) {
        if (isBootLoadDeferred()) {
            return
        }
        // A fresh list is built on every call, so rows always reflect the manager state of the
        // moment.
        val list = load(context = requireContext(), profileId = viewModel.profileId, webViewLauncher = webViewLauncher)

        // A notice whose id is 0 gets no row. A null notice passes this check, but
        // createNoticeItem then returns null and nothing is inserted.
        if (pinnedNotice == null || pinnedNotice?.id != 0L) {
            // The notice goes at index 0, so every later row shifts down by one. For example, the
            // business header moves from 0 to 1 and the wallet row from 2 to 3.
            createNoticeItem(pinnedNotice)?.let { item ->
                list.add(NOTICE_ITEM_POSITION, item)
            }
        }
        adapter.setItems(list)
        // View holders exist only after layout, so the impression check is posted to run once the
        // new items have been laid out.
        binding.menuList.post { trackWalletRowImpIfVisible() }
        // Recorded after rendering, so the BizSpace flow only triggers a rebuild when the asset
        // state differs from what is on screen.
        renderedAssetState = BizSpaceManager.currentBizSpace()?.toMenuAssetRenderState()

        // When MenuTabManager asks for wallet focus, the app bar collapses without animation and
        // the list jumps to the wallet row. The return skips the scroll-to-top below. If there is
        // no wallet row, normal scrolling applies.
        if (MenuTabManager.consumeWalletFocus()) {
            val walletIndex = list.indexOfFirst { it is WalletSettingItem }
            if (walletIndex >= 0) {
                binding.appbar.setExpanded(false, false)
                binding.menuList.scrollToPosition(walletIndex)
                return
            }
        }

        if (needScrollToTop) {
            binding.appbar.setExpanded(true, true)
            binding.menuList.smoothScrollToPosition(0)
        }
    }

    /**
     * Returns null for a null notice. Otherwise returns a row that opens NoticeActivity for that
     * notice's id.
     */
    private fun createNoticeItem(notice: PinnedNotice?): BaseSettingItem? {
        return notice?.let {
            NoticeItem(it, NoticeActivity.getIntent(requireContext(), it.id.toString()))
        }
    }

    /**
     * Rebuilds without scrolling only when the base class reports the selection as handled, and
     * returns the same result.
     */
    override fun onMainTabSelected(): Boolean {
        if (super.onMainTabSelected()) {
            loadItems(false)
            return true
        }
        return false
    }

    override fun onMainTabUnselected() {
        super.onMainTabUnselected()
        isWalletRowImpTracked = false
    }

    /**
     * Only the "bizSpaceChange" referrer is handled here. It rebuilds and scrolls to top, because
     * the menu content depends on the selected BizSpace. Other referrers return false.
     */
    override fun onMustRefreshIntercept(event: MustRefreshEvent): Boolean {
        if (event.referrer == "bizSpaceChange") {
            loadItems()
            requestMenuTabInfo()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds on each resume so returning from a sub-screen shows current state while keeping
        // the scroll position.
        loadItems(needScrollToTop = false)
    }

    override fun onStop() {
        super.onStop()
        isWalletRowImpTracked = false
    }

    override fun reloadData() {
        // Asks MainActivity to refresh BizSpace assets. Their flows then trigger loadItems through
        // observeViewModel.
        EventBus.getDefault().post(MainActivity.RefreshBizSpaceAssetsEvent())
        requestMenuTabInfo()
    }

    override fun scrollToTop() {
        binding.appbar.setExpanded(true, true)
        binding.menuList.scrollToPosition(0)
    }

    /**
     * Decoration predicates: main setting rows are valid targets and group header rows are
     * excepted. How these are used is decided by BaseSettingItemDecoration.
     */
    class ItemDecoration(context: Context) : BaseSettingItemDecoration(context) {
        override fun validViewHolder(holder: RecyclerView.ViewHolder): Boolean {
            return holder is MainSettingItem.ViewHolder
        }

        override fun exceptViewHolder(holder: RecyclerView.ViewHolder?): Boolean {
            return holder is GroupHeaderItem.ViewHolder
        }
    }

    override fun onCancelRedirectionErrorPopup() {
        // do nothing
    }

    companion object : FinderSettingItemProvider {
        const val REQ_CODE_PERMISSION_POST_NOTIFICATIONS = 100
        private const val NOTICE_ITEM_POSITION = 0
        private const val WALLET_ROW_VISIBLE_RATIO = 0.5F
        /**
         * Search entry point. It builds items in search mode from the current activity and returns
         * an empty list when no activity is current. filterIsInstance keeps only MainSettingItem
         * rows, which drops headers, dividers and the debug build-info row.
         */
        override fun loadItems(): List<SearchSettingItem> {
            val activity = GlobalApplication.getCurrentActivity() ?: return emptyList()
            val menuItems = load(activity, bySearch = true, webViewLauncher = null)
                .filterIsInstance<MainSettingItem>()
                .filter { item ->
                    when {
                        item is WalletSettingItem -> WalletSettingItem.isVisible()
                        item.type == MainSettingItemType.GATHERFIRENDS -> {
                            val space = BizSpaceManager.currentBizSpace()
                            space != null && !space.blocksLinkShare()
                        }
                        item.type.requiredAsset == RequiredAsset.STORE -> !BizSpaceManager.isStoreRoleMissing()
                        !item.type.requiredAsset.isChannelFeature() -> true
                        else -> !BizSpaceManager.hasChannel() || BizSpaceManager.isChannelConfirmedUsable()
                    }
                }
            return SettingItemInflater.inflateMainSettingItems(menuItems, activity, null)
        }

        fun newInstance(): Fragment = MenuTabFragment()

        /**
         * bySearch switches creation referers to their search variants and hides CHAT_SETTING from
         * search for biz-chat profiles. The result ends with an item row, never a divider.
         */
        fun load(
            context: Context,
            profileId: Long = ProfileManager.currentProfileId,
            bySearch: Boolean = false,
            webViewLauncher: ActivityResultLauncher<Intent>?,
        ): ArrayList<BaseSettingItem> {
            val loadItems = ArrayList<BaseSettingItem>()
            // Read once here for the business group. The advertise group re-queries the same flag.
            val hasChannelOrCompletedStore = BizSpaceManager.hasChannelOrCompletedStore()
            val hasWallet = WalletSettingItem.isVisible()

            // Runs block on a fresh list and skips the group entirely when it adds nothing.
            // Otherwise it adds a header, the items and a trailing DividerItem. Every item but the
            // last gets enableDivider, so three items get true, true, false.
            fun addGroup(title: String, block: (MutableList<MainSettingItem>) -> Unit) {
                val menuItems = mutableListOf<MainSettingItem>().apply(block)
                if (menuItems.isEmpty()) return
                loadItems.add(GroupHeaderItem(title))
                menuItems.forEachIndexed { index, item ->
                    item.enableDivider = index != menuItems.lastIndex
                }
                loadItems.addAll(menuItems)
                loadItems.add(DividerItem())
            }

            addGroup(context.getString(R.string.setting_group_business)) {
                if (hasChannelOrCompletedStore) {
                    val type = MainSettingItemType.BUSINESS_INFO
                    it.add(MainSettingItem(type, searchableData = type.searchable(
                        intent = ChannelManagementActivity.getIntent(context),
                    )))
                }
                if (hasWallet) {
                    val type = MainSettingItemType.WALLET
                    it.add(WalletSettingItem(
                        searchableData = type.searchable(
                            intent = WalletActivity.getIntent(context, WalletActivity.Entry.MENU),
                        ),
                        onCreateWallet = { EventBus.getDefault().post(CreateWalletEvent()) },
                    ))
                }
            }

            addGroup(context.getString(R.string.setting_group_advertise)) {
                run {
                    val type = MainSettingItemType.POST
                    // The post row first checks channel status. Without a channel it opens
                    // business creation; otherwise it starts the performance traces and then
                    // navigates.
                    it.add(type.channelGuidedItem(
                        searchableData = type.searchable(
                            intent = PostListActivity.getIntent(context),
                        ),
                        beforeNavigate = {
                            PerformanceInteractionTracer.reportLastGesture("interaction_response_menu_post_list")
                            PerformanceScreenTransitionTracer.start("screen_shell_transition_menu_post_list")
                            PerformanceContentTransitionTracer.start("screen_content_transition_menu_post_list")
                        },
                        creationReferer = if (bySearch) CreateBusinessWebView.Referer.SEARCH_NEWS else CreateBusinessWebView.Referer.ALL_MENU_NEWS,
                        webViewLauncher = webViewLauncher,
                    ))
                }

                run {
                    val type = MainSettingItemType.COUPON
                    it.add(type.channelGuidedItem(
                        searchableData = type.searchable(
                            intent = CouponListActivity.getIntent(context),
                        ),
                        beforeNavigate = {
                            PerformanceInteractionTracer.reportLastGesture("interaction_response_menu_coupon")
                            PerformanceScreenTransitionTracer.start("screen_shell_transition_menu_coupon")
                            PerformanceContentTransitionTracer.start("screen_content_transition_menu_coupon")
                        },
                        creationReferer = if (bySearch) CreateBusinessWebView.Referer.SEARCH_COUPON else CreateBusinessWebView.Referer.ALL_MENU_COUPON,
                        webViewLauncher = webViewLauncher,
                    ))
                }

                if (BizSpaceManager.hasChannelOrCompletedStore()) {
                    val type = MainSettingItemType.GATHERFIRENDS
                    // Anonymous subclass with no overrides, so the row behaves as a plain
                    // MainSettingItem.
                    it.add(object : MainSettingItem(
                        type,
                        searchableData = type.searchable(
                            intent = GatherFriendsActivity.getIntent(context),
                        ),
                    ) {})
                }
            }

            addGroup(context.getString(R.string.setting_group_ad)) {
                // Inside with(BizSpaceManager), names such as currentBizSpaceId, currentStoreId
                // and currentChannelWalletId resolve to BizSpaceManager properties.
                with(BizSpaceManager) {
                    run {
                        val type = MainSettingItemType.MAP_AD
                        it.add(object : MainSettingItem(
                            type,
                            searchableData = type.searchable(
                                intent = MapAdWebViewActivity.newIntent(context, MapAdWebViewActivity.buildUrl(currentBizSpaceId)),
                            ),
                        ) {})
                    }
                    run {
                        val type = MainSettingItemType.ADVERTISING
                        it.add(MainSettingItem(type, searchableData = type.searchable(
                            intent = StoreAdWebViewActivity.newIntent(context, StoreAdWebViewActivity.buildUrl(currentStoreId.takeIf { id -> id > 0 }, currentChannelWalletId)),
                        )))
                    }
                    run {
                        val type = MainSettingItemType.CHANNEL_AD
                        // interceptStatus is false, so this row skips the channel-status alert. It
                        // still redirects to business creation when there is no channel.
                        it.add(
                            type.channelGuidedItem(
                                searchableData = type.searchable(
                                    intent = ChannelAdWebViewActivity.newIntent(context, ChannelAdWebViewActivity.buildUrl(currentChannelEncodedId.orEmpty(), currentChannelWalletId)),
                                ),
                                interceptStatus = false,
                                creationReferer = if (bySearch) CreateBusinessWebView.Referer.SEARCH_EZAD_CHANNEL else CreateBusinessWebView.Referer.ALL_MENU_EZAD_CHANNEL,
                                webViewLauncher = webViewLauncher,
                            ),
                        )
                    }
                }
            }

            addGroup(context.getString(R.string.setting_group_management_service)) {
                with(BizSpaceManager) {
                    // Returning from the group lambda leaves the list empty, so addGroup drops the
                    // whole management-service group, header included, when there is no completed
                    // store.
                    if (!hasCompletedStore()) return@addGroup

                    run {
                        val type = MainSettingItemType.MYSTORE_REVIEW
                        // Each row here is store-guarded: if the store role is missing, a click
                        // shows an alert instead of navigating.
                        it.add(type.storeGuardedItem(
                            searchableData = type.searchable(
                                intent = MyStoreReviewActivity.getIntent(context, profileId),
                            )
                        ))
                    }
                    run {
                        val type = MainSettingItemType.MYSTORE_BUSINESS_HOURS
                        it.add(type.storeGuardedItem(
                            searchableData = type.searchable(
                                intent = MyStoreBusinessHoursActivity.getIntent(context, profileId),
                            )
                        ))
                    }
                    run {
                        val type = MainSettingItemType.MYSTORE_PHOTO
                        it.add(type.storeGuardedItem(
                            searchableData = type.searchable(
                                intent = MyStoreEditPhotoActivity.getIntent(context),
                            )
                        ))
                    }
                    run {
                        val type = MainSettingItemType.MYSTORE_PRICE
                        it.add(type.storeGuardedItem(
                            searchableData = type.searchable(
                                intent = MyStorePriceInfoActivity.getIntent(context, profileId),
                            )
                        ))
                    }
                    run {
                        val type = MainSettingItemType.MYSTORE_CALL_MANAGEMENT
                        it.add(type.storeGuardedItem(
                            searchableData = type.searchable(
                                intent = MyStoreWebViewActivity.newIntent(
                                    context,
                                    PhaseConfig.MYSTORE_MANAGE_CALL.addParams(
                                        "ownPlaceId" to currentStoreId.toString(),
                                        StringKeySet.from to "allMenu",
                                    )
                                ),
                            )
                        ))
                    }
                }
            }

            addGroup(context.getString(R.string.setting_menu_service_connection)) {
                with(BizSpaceManager) {
                    run {
                        val type = MainSettingItemType.MYSTORE_CONNECT
                        it.add(MainSettingItem(
                            type = type,
                            searchableData = if (hasCompletedStore()) {
                                type.searchable(
                                    intent = ChannelManagementActivity.getIntent(context),
                                )
                            } else {
                                type.searchable(
                                    intent = CreateBusinessWebView.newStoreIntent(
                                        context,
                                        if (bySearch) CreateBusinessWebView.Referer.SEARCH_STORE else CreateBusinessWebView.Referer.ALL_MENU_STORE,
                                    ),
                                    launcher = webViewLauncher,
                                )
                            },
                        ))
                    }

                    run {
                        // Without a current BizSpace the query carries the literal text "null" as
                        // the space id.
                        val spaceId = if (hasCurrentBizSpace()) currentBizSpaceId.toString() else "null"
                        val url = PhaseConfig.PARTNER_BOOKING_URL + "/redirect/partner?t_src=smb_app&t_ch=smb_app_menu&spaceId=" + spaceId
                        val type = MainSettingItemType.BOOKING
                        it.add(MainSettingItem(
                            type = type,
                            searchableData = type.searchable(
                                intent = BookingWebViewActivity.newIntent(context, url),
                                launcher = webViewLauncher,
                            )
                        ))
                    }

                    run {
                        val type = MainSettingItemType.BIZ_MEMBERSHIP
                        it.add(MainSettingItem(
                            type = type,
                            searchableData = type.searchable(
                                intent = BizMembershipWebViewActivity.newIntent(context, BizMembershipWebViewActivity.buildUrl(currentBizSpaceId)),
                            )
                        ))
                    }
                }
            }

            addGroup(context.getString(R.string.setting_group_management)) {
                run {
                    val type = MainSettingItemType.STATISTICS
                    // Statistics is always listed. When there is no channel, a click leads to
                    // business creation instead.
                    it.add(type.channelGuidedItem(
                        searchableData = type.searchable(
                            intent = StatisticsActivity.getIntent(context),
                        ),
                        creationReferer = if (bySearch) CreateBusinessWebView.Referer.SEARCH_STAT else CreateBusinessWebView.Referer.ALL_MENU_STAT,
                        webViewLauncher = webViewLauncher,
                    ))
                }

                // Manager and history rows need a channel. They have no creation referer, so a
                // click is only subject to the channel-status check.
                if (BizSpaceManager.hasChannel()) {
                    run {
                        val type = MainSettingItemType.MANAGER
                        it.add(type.channelGuidedItem(
                            searchableData = type.searchable(
                                intent = ManagerPageActivity.newIntent(context, profileId),
                            ),
                        ))
                    }

                    run {
                        val type = MainSettingItemType.HISTORY
                        it.add(type.channelGuidedItem(
                            searchableData = type.searchable(
                                intent = ManagerHistoryActivity.getIntent(context, profileId)
                            ),
                        ))
                    }
                }
            }

            addGroup(context.getString(R.string.setting_group_support)) {
                run {
                    val type = MainSettingItemType.NOTIFICATION
                    it.add(object : MainSettingItem(
                        type,
                        searchableData = type.searchable(
                            intent = NotificationSettingActivity.getIntent(context, profileId),
                        )
                    ) {})
                }

                // Chat settings need a channel, and they are left out of search results when the
                // current profile is a biz chat.
                if (BizSpaceManager.hasChannel() && !(bySearch && ProfileManager.isBizChat)) {
                    run {
                        val type = MainSettingItemType.CHAT_SETTING
                        it.add(object : MainSettingItem(
                            type,
                            searchableData =type.searchable(
                                intent = ChatSettingActivity.newIntent(context, profileId),
                            ),
                        ) {})
                    }
                }

                run {
                    val type = MainSettingItemType.ACCOUNT
                    it.add(MainSettingItem(type, searchableData = type.searchable(
                        intent = AccountActivity.getIntent(context),
                    )))
                }

                run {
                    val type = MainSettingItemType.NOTICE
                    it.add(object : MainSettingItem(
                        type,
                        searchableData = type.searchable(
                            intent = NoticeActivity.getIntent(context),
                        ),
                    ) {})
                }

                run {
                    val type = MainSettingItemType.SEMINAR
                    it.add(MainSettingItem(type, searchableData = type.searchable(
                        intent = IntentUtils.getAndroidViewIntent(PhaseConfig.BUSINESS_SEMINAR),
                    )))
                }

                run {
                    val type = MainSettingItemType.CUSTOMOR
                    it.add(MainSettingItem(type, searchableData = type.searchable(
                        intent = CustomerSupportActivity.getIntent(context),
                    )))
                }
            }

            // Outside production builds a debug section is appended after the support group
            // without a trailing divider. The last row is then the build-info row, so the check
            // below leaves it alone.
            if (!Flavor.isProd()) {
                loadItems.add(GroupHeaderItem("DEBUG"))
                run {
                    val type = MainSettingItemType.DEBUG
                    loadItems.add(MainSettingItem(type, searchableData = type.searchable(
                        intent = Intent(context, DebugActivity::class.java),
                    )))
                }
                loadItems.add(NormalSettingItem("release-26.9.0", "28836cf", {}))
            }

            // Every addGroup call ends with a DividerItem. This removes the one after the last
            // group so the list does not end in a divider.
            if (loadItems.lastOrNull() is DividerItem) {
                loadItems.removeAt(loadItems.lastIndex)
            }
            return loadItems
        }

        /**
         * Walks the ContextWrapper chain through baseContext until it finds MainActivity, and lets
         * that activity decide from the current channel status. A context with no MainActivity in
         * its chain returns false, so the click goes on.
         */
        internal fun interceptByChannelStatus(context: Context, type: MainSettingItemType): Boolean {
            var currentContext = context
            while (currentContext is ContextWrapper) {
                if (currentContext is MainActivity) {
                    return currentContext.interceptByChannelStatus(
                        channelStatus = BizSpaceManager.channelStatus,
                        source = MainActivity.ChannelStatusAlertSource.MENU,
                        logMenuId = type.logMenuId,
                    )
                }
                currentContext = currentContext.baseContext
            }
            return false
        }

        /**
         * Builds a row whose click is blocked by interceptByStoreRole before the default
         * navigation.
         */
        private fun MainSettingItemType.storeGuardedItem(searchableData: SettingItemSearchableData): MainSettingItem {
            return object : MainSettingItem(this@storeGuardedItem, searchableData = searchableData) {
                override fun onClick(context: Context) {
                    if (interceptByStoreRole(context)) return
                    super.onClick(context)
                }
            }
        }

        /**
         * Returns false while the store role is present. Otherwise it shows the role-missing
         * dialog and returns true so the caller stops.
         */
        internal fun interceptByStoreRole(context: Context): Boolean {
            if (!BizSpaceManager.isStoreRoleMissing()) return false

            RocketDialogUtils.showDialog(context, context.getString(R.string.asset_role_missing_alert))
            return true
        }

        /**
         * Click order: the optional channel-status intercept, then a redirect to business creation
         * when a referer is given and there is no channel, then beforeNavigate, then the default
         * click. Traces therefore start only on the path that really opens the target screen.
         */
        private fun MainSettingItemType.channelGuidedItem(
            searchableData: SettingItemSearchableData,
            beforeNavigate: (() -> Unit)? = null,
            interceptStatus: Boolean = true,
            creationReferer: CreateBusinessWebView.Referer? = null,
            webViewLauncher: ActivityResultLauncher<Intent>? = null,
        ): MainSettingItem {
            return object : MainSettingItem(this@channelGuidedItem, searchableData = searchableData) {
                override fun onClick(context: Context) {
                    if (interceptStatus && interceptByChannelStatus(context, type)) return
                    // Without a channel, guide the user to channel creation first
                    if (creationReferer != null && !BizSpaceManager.hasChannel()) {
                        val intent = CreateBusinessWebView.newIntent(context, creationReferer)
                        // The creation screen opens through the launcher when one is given, and
                        // through startActivity otherwise, for example from search.
                        if (webViewLauncher != null) {
                            webViewLauncher.launch(intent)
                        } else {
                            context.startActivity(intent)
                        }
                        return
                    }
                    beforeNavigate?.invoke()
                    super.onClick(context)
                }
            }
        }

        /**
         * Wraps the type's display text from MainSettingItemType's getString as the single search
         * keyword, together with the click intent and optional launcher.
         */
        private fun MainSettingItemType.searchable(
            intent: Intent? = null,
            launcher: ActivityResultLauncher<Intent>? = null
        ): SettingItemSearchableData =
            SettingItemSearchableData(arrayListOf(with(MainSettingItemType) { getString() }), intent, launcher)

        private fun String.addParams(vararg params: Pair<String, String?>): String =
            StringBuilder(this).apply {
                params.forEachIndexed { index, pair ->
                    append(when (index) {
                        0 -> "?"
                        else -> "&"
                    })
                    append("${pair.first}=${pair.second}")
                }
            }.toString()
    }

    /**
     * Logs the wallet-row impression at most once until the flag is cleared, and only while the
     * tab is selected and resumed with a view. Any unmet condition returns early, and a later
     * scroll, offset change or reload tries again.
     */
    private fun trackWalletRowImpIfVisible() {
        if (isWalletRowImpTracked || !isSelected() || !isResumed || view == null) {
            return
        }
        val walletIndex = adapter.menuItems.indexOfFirst { it is WalletSettingItem }
        if (walletIndex < 0) {
            return
        }
        // Returns null while the row is not laid out, for example when it is scrolled far off
        // screen.
        val holder = binding.menuList.findViewHolderForAdapterPosition(walletIndex) ?: return
        val rowView = holder.itemView ?: return
        if (rowView.height <= 0) {
            return
        }
        val visibleRect = Rect()
        // At least half the row height must be on screen. For a 200-pixel row, 99 visible pixels
        // are not enough and 100 pass.
        if (!rowView.getGlobalVisibleRect(visibleRect) || visibleRect.height() < rowView.height * WALLET_ROW_VISIBLE_RATIO) {
            return
        }

        // The flag is set before tracking, so repeated scroll callbacks do not send a second
        // impression.
        isWalletRowImpTracked = true
        Tracker.track(
            MenuWalletRowViewImpContent(
                walletCount = MenuTabManager.connectedWallets.size,
                hasConnect = WalletSettingItem.needsConnectRow(),
            )
        )
    }
}
