package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.R
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.databinding.MainActivityBinding
import com.kakao.rocket.di.ViewModelFactory
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.BizSpaceSelectionRules
import com.kakao.rocket.model.ChannelStatus
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.adapter.MainTabPagerAdapter
import com.kakao.rocket.ui.bizspace.BizSpaceListBottomSheetDialogFragment
import com.kakao.rocket.ui.fragment.BizSpaceListFragment
import com.kakao.rocket.ui.fragment.BizSpaceSheetItemUiModel
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseDelegator
import com.kakao.rocket.v3.ui.viewmodel.SchemeEvent
import com.kakao.rocket.v4.domain.model.BizSpace
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

/**
 * The main screen: the biz space's tabs (dashboard, chats, messages, menu) under a toolbar that
 * shows the selected space and opens the space switcher, or the space list (the gate) in
 * contentFrame while no space is chosen. Landings from deep links, notifications and other screens
 * come in through getIntent and are resolved by MainViewModel, which switches the space first when
 * the landing is about another one.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PlusFriendApiLifeCycle, EventBusManager.OnBusEventListener {

    companion object {
        private const val EXTRA_LANDING = "landing"
        private const val EXTRA_SHOW_STEP_POPUP = "show_step_popup"
        private const val EXTRA_MUST_REFRESH = "must_refresh"
        private const val EXTRA_SELECT_BIZ_SPACE_ID = "select_biz_space_id"
        private const val TAG_GATE = "biz_space_gate"

        /**
         * Brings an existing main screen to the front (or starts one) with no landing.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * The landing travels whole as a Parcelable. A null landing is the same as getIntent(context).
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, landing: Landing?, showStepPopup: Boolean = false, mustRefresh: Boolean = false): Intent =
            getIntent(context).apply {
                landing?.let { putExtra(EXTRA_LANDING, it) }
                putExtra(EXTRA_SHOW_STEP_POPUP, showStepPopup)
                putExtra(EXTRA_MUST_REFRESH, mustRefresh)
            }

        /**
         * A scheme URI is parsed into its landing here, before the activity starts. A null URI is the
         * same as getIntent(context).
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, uri: Uri?, showStepPopup: Boolean = false): Intent =
            getIntent(context, uri?.let { PfScheme.parse(it) }, showStepPopup)

        /**
         * Opens the main screen on the given space, as a choice made in a space list outside it.
         */
        @JvmStatic
        fun getBizSpaceSelectIntent(context: Context, bizSpace: BizSpace): Intent =
            getIntent(context).putExtra(EXTRA_SELECT_BIZ_SPACE_ID, bizSpace.id)
    }

    /** Reload the selected space's assets; false leaves the dashboard as it is. */
    class RefreshBizSpaceAssetsEvent(val refreshDashboard: Boolean = true)

    /** Go back to the space list. */
    class MoveToIntroEvent

    /** Go to the dashboard tab of the selected space. */
    class MoveToHomeEvent

    /** The menu tab's profile part changed. */
    class RefreshProfileMenuEvent

    /** The list of spaces in the switcher changed. */
    class RefreshDrawerMenuEvent

    class HomeTabProfileImageChangeEvent(val profileImageUrl: String)

    object HideAppTourEvent

    /** The AI manager screen closed because AI is not in use; the alert is shown here. */
    class AIManageAlertEvent

    /** Where a click that the channel status may stop came from. */
    enum class ChannelStatusAlertSource {
        DASHBOARD,
        MENU,
    }

    /** Set by the dagger-android subcomponent (DaggerAppComponent); Hilt gives the view model. */
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var pushManager: PushManager

    override val viewModel: MainViewModel by MainActivityPlusViewModelsDelegate<MainViewModel, Any>(Ref.ObjectRef(), null, null, this, null)

    private val binding by lazy { MainActivityBinding.inflate(layoutInflater) }
    private lateinit var tabAdapter: MainTabPagerAdapter
    private val plusFriendDelegator by lazy { PlusFriendBaseDelegator(this, this, null, false) }
    private val pendingApiDeferred = mutableListOf<PlusFriendApiDeffered<*>>()

    private val isGateShowing: Boolean
        get() = binding.contentFrame.isVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setUpTabs()
        binding.toolbarProfile.setOnClickListener { viewModel.showBizSpaceListBottomSheet() }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        observeViewModel()

        // A recreated activity keeps its fragments and its view model's state; only a first start
        // judges the entry.
        if (savedInstanceState == null) {
            handleIntent(intent)
        } else if (supportFragmentManager.findFragmentByTag(TAG_GATE) != null) {
            showGate()
        } else {
            showHome(null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    fun toolbar(): Toolbar = binding.toolbar

    private fun setUpTabs() {
        tabAdapter = MainTabPagerAdapter(this)
        binding.tabViewPager.adapter = tabAdapter
        binding.tabViewPager.offscreenPageLimit = tabAdapter.count
        binding.mainTabLayout.viewPager = binding.tabViewPager
        binding.mainTabLayout.viewPagerAdapter = tabAdapter
        binding.tabViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.defaultTab = tabAdapter.getType(position)
            }
        })
    }

    private fun handleIntent(intent: Intent) {
        val selectBizSpaceId = intent.getLongExtra(EXTRA_SELECT_BIZ_SPACE_ID, 0L)
        val landing = intent.getParcelableExtra<Landing>(EXTRA_LANDING)
        // Each extra is acted on once; a later recreation or new intent does not repeat it.
        intent.removeExtra(EXTRA_SELECT_BIZ_SPACE_ID)
        intent.removeExtra(EXTRA_LANDING)
        when {
            selectBizSpaceId > 0L -> selectBizSpaceById(selectBizSpaceId)
            landing != null -> routeLanding(
                landing,
                intent.getBooleanExtra(EXTRA_SHOW_STEP_POPUP, false),
                intent.getBooleanExtra(EXTRA_MUST_REFRESH, false),
            )
            !viewModel.hasJudgedEntry -> judgeEntry()
        }
    }

    /**
     * With a selected space the home opens at once and the space is reloaded; a profile kept from
     * before spaces existed is moved to its space; otherwise the space list decides between the gate
     * and the cold start home.
     */
    private fun judgeEntry() {
        val legacyProfileId = BizSpaceManager.legacyProfileIdForMigration
        when {
            BizSpaceManager.hasCurrentBizSpace() -> {
                showHome(viewModel.defaultTab)
                viewModel.restoreSelectedBizSpace()
            }
            legacyProfileId > 0L -> viewModel.resolveLegacyBizSpace(legacyProfileId)
            else -> viewModel.resolveEntryBySpaceList()
        }
    }

    private fun routeLanding(landing: Landing, showStepPopup: Boolean, mustRefresh: Boolean) {
        when {
            landing is Landing.Intro -> {
                BizSpaceManager.isExplicitIntro = true
                showGate()
            }
            landing.directedBizSpaceId > 0L && landing.needsSpaceSwitch() ->
                viewModel.resolveBizSpaceForDirectedLanding(landing, mustRefresh)
            landing.directedStoreId > 0L && landing.needsSpaceSwitch() ->
                viewModel.resolveBizSpaceForStoreLanding(landing, mustRefresh)
            landing is Landing.AiBizManager && landing.needsSpaceSwitch() ->
                viewModel.resolveBizSpaceForEncodedChannelLanding(landing, showStepPopup, mustRefresh)
            landing.profileId > 0L && landing.needsSpaceSwitch() ->
                viewModel.resolveBizSpaceForLanding(landing.profileId, landing, showStepPopup, mustRefresh)
            // The selected space is known but not loaded yet: the landing waits for the restore.
            BizSpaceManager.isSelectedModelPending -> {
                viewModel.pendingEntryLanding = MainViewModel.PendingEntryLanding(landing, mustRefresh, reparseAfterRestore = false)
                showHome(viewModel.defaultTab)
                viewModel.restoreSelectedBizSpace()
            }
            landing.requiresSelectedBizSpace() && !BizSpaceManager.hasCurrentBizSpace() -> judgeEntry()
            else -> viewModel.emitSchemeEventForSameBizSpace(landing, viewModel.profileId)
        }
    }

    private fun observeViewModel() {
        viewModel.schemeEvent.launchWithLifecycle(this) {
            viewModel.consumeSchemeEvent()
            onSchemeEvent(it)
        }
        viewModel.toIntro.launchWithLifecycle(this) {
            viewModel.consumeToIntro()
            showGate()
        }
        viewModel.toHome.launchWithLifecycle(this) {
            showHome(TabType.DashBoard)
        }
        viewModel.entrySpaceListResolved.launchWithLifecycle(this) {
            viewModel.consumeEntrySpaceListResolved()
            if (it.hasSpaces) showGate() else showColdStartHome(it.keepTab)
        }
        viewModel.legacyBizSpaceResolved.launchWithLifecycle(this) {
            viewModel.consumeLegacyBizSpaceResolved()
            applyBizSpace(it)
            showHome(viewModel.defaultTab)
        }
        viewModel.selectedBizSpaceRestored.launchWithLifecycle(this) {
            viewModel.consumeSelectedBizSpaceRestored()
            applyBizSpace(it)
            postMustRefresh()
            viewModel.takePendingEntryLanding()?.let { pending ->
                routeLanding(pending.landing, false, pending.mustRefresh)
            }
        }
        viewModel.selectedBizSpaceUpdated.launchWithLifecycle(this) {
            updateToolbar()
        }
        viewModel.dashboardRefreshRequired.launchWithLifecycle(this) {
            EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(TabType.DashBoard))
        }
        viewModel.channelAwakened.launchWithLifecycle(this) {
            viewModel.fetchSelectedBizSpace(refreshDashboard = true)
        }
        viewModel.channelDeletingCanceled.launchWithLifecycle(this) {
            viewModel.fetchSelectedBizSpace(refreshDashboard = true)
        }
        viewModel.showBizSpaceListBottomSheet.launchWithLifecycle(this) { show ->
            if (show) {
                viewModel.fetchSheetBizSpaces()
                BizSpaceListBottomSheetDialogFragment.newInstance().show(supportFragmentManager)
            } else {
                BizSpaceListBottomSheetDialogFragment.dismiss(supportFragmentManager)
            }
        }
    }

    /**
     * The space the event carries becomes the selected one; the event's tab is shown, and a landing
     * with a page of its own opens that page above the main screen.
     */
    private fun onSchemeEvent(event: SchemeEvent) {
        event.bizSpace?.let { applyBizSpace(it) }
        viewModel.markSelectionResolved()
        showHome(event.tab ?: TabType.DashBoard)
        if (event.mustRefresh) {
            postMustRefresh(event.showStepPopup)
        }
        val landing = event.landing ?: return
        if (landing.landingTab() == null) {
            landing.directIntent()?.let { startActivity(it) }
        }
    }

    private fun applyBizSpace(bizSpace: BizSpace) {
        if (bizSpace.id != BizSpaceManager.currentBizSpaceId || BizSpaceManager.appliedBizSpace == null) {
            BizSpaceManager.select(bizSpace)
        } else {
            BizSpaceManager.updateSelected(bizSpace)
        }
        BizSpaceManager.isColdStartHome = false
        bizSpace.channelId?.let { viewModel.refreshProfile(it) }
        updateToolbar()
    }

    private fun postMustRefresh(showStepPopup: Boolean = false) {
        EventBus.getDefault().post(
            MainTabFragment.MustRefreshEvent(
                tabAdapter.tabs.toTypedArray(),
                MainTabFragment.MustRefreshEvent.BIZ_SPACE_CHANGED,
                showStepPopup = showStepPopup,
            )
        )
    }

    private fun showGate() {
        BizSpaceListBottomSheetDialogFragment.dismiss(supportFragmentManager)
        binding.contentFrame.isVisible = true
        binding.tabViewPager.isVisible = false
        binding.mainTabLayout.isVisible = false
        binding.toolbarProfile.isVisible = false
        if (supportFragmentManager.findFragmentByTag(TAG_GATE) == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.contentFrame.id, BizSpaceListFragment(), TAG_GATE)
                .commitAllowingStateLoss()
        }
    }

    private fun showHome(tab: TabType?) {
        BizSpaceManager.isExplicitIntro = false
        supportFragmentManager.findFragmentByTag(TAG_GATE)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        binding.contentFrame.isVisible = false
        binding.tabViewPager.isVisible = true
        binding.mainTabLayout.isVisible = true
        updateToolbar()
        tab?.let { selectTab(it) }
    }

    private fun selectTab(tab: TabType) {
        val index = tabAdapter.indexOf(tab)
        // The pager adds its tab fragments on its first layout and tells the selected one at once:
        // the tab is selected after that layout, which runs before what is posted here.
        if (index >= 0) {
            binding.tabViewPager.post { binding.tabViewPager.setCurrentItem(index, false) }
        }
    }

    private fun updateToolbar() {
        val coldStart = BizSpaceManager.isColdStartHome || !BizSpaceManager.hasCurrentBizSpace()
        binding.toolbarWordmark.isVisible = coldStart
        binding.toolbarProfile.isVisible = !coldStart
        binding.profileName.text = BizSpaceManager.currentBizSpaceName.orEmpty()
    }

    /** Called by the gate when the account has no space: the home shows the cold start card. */
    fun showColdStartHome(keepTab: TabType? = null) {
        BizSpaceManager.isColdStartHome = true
        showHome(keepTab ?: TabType.DashBoard)
        EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(TabType.DashBoard))
    }

    /** The gate is on screen, so a landing that waited for a space is dropped. */
    fun discardPendingEntryLandingOnGate() {
        viewModel.pendingEntryLanding = null
    }

    /** A space chosen in the gate or the switcher opens on its dashboard. */
    fun selectBizSpaceById(bizSpaceId: Long) {
        viewModel.resolveBizSpaceForSelection(bizSpaceId, TabType.DashBoard, mustRefresh = true)
    }

    /** The switcher's rows, the selected space first. */
    fun sheetItemsOf(items: List<BizSpace>?): List<BizSpaceSheetItemUiModel>? =
        items?.map {
            BizSpaceSheetItemUiModel(
                id = it.id,
                name = it.name,
                imageUrl = it.profileImageUrl,
                isSelected = it.id == BizSpaceManager.currentBizSpaceId,
                unreadCount = it.notificationCount,
            )
        }?.sortedWith(MainActivityToSheetItemsComparator())

    fun onBizSpaceClickFromSheet(bizSpaceId: Long) {
        if (bizSpaceId == BizSpaceManager.currentBizSpaceId) return
        selectBizSpaceById(bizSpaceId)
    }

    fun onAllBizSpaceClick() {
        showGate()
    }

    /**
     * A dormant or deleting channel stops the click and explains why; a dormant one can be woken
     * from the dialog. Returns whether the click was stopped.
     */
    fun interceptByChannelStatus(channelStatus: ChannelStatus?, source: ChannelStatusAlertSource, logMenuId: String?): Boolean {
        val bizSpaceId = BizSpaceManager.currentBizSpaceId
        val profileId = BizSpaceManager.currentChannelId ?: 0L
        return when (channelStatus) {
            ChannelStatus.DORMANT -> {
                RocketDialogUtils.showTwoButtonDialog(
                    this,
                    getString(R.string.profile_popup_desc_dormant),
                    ok = { viewModel.awakeChannel(bizSpaceId, profileId) },
                    okTextRes = R.string.alert_dialog_awake,
                )
                true
            }
            ChannelStatus.DELETING -> {
                RocketDialogUtils.showDialog(this, getString(R.string.channel_management_basic_info_status_deleting))
                true
            }
            else -> false
        }
    }

    /** The app came back to the foreground with this screen on top. */
    fun toFgFromBg() {
        BizSpaceManager.currentChannelId?.let { viewModel.refreshProfile(it) }
        viewModel.checkSilenceInappProfile()
    }

    /** The app went to the background with this screen on top. */
    fun toBgFromFg() {
        viewModel.expireUpdateTime()
    }

    @Subscribe
    fun onEvent(event: RefreshBizSpaceAssetsEvent) {
        when (
            BizSpaceSelectionRules.assetRefreshAction(
                gateShowing = isGateShowing,
                hasSelection = BizSpaceManager.hasCurrentBizSpace(),
                coldHome = BizSpaceManager.isColdStartHome,
            )
        ) {
            BizSpaceSelectionRules.AssetRefreshAction.RefreshSelected -> viewModel.fetchSelectedBizSpace(event.refreshDashboard)
            BizSpaceSelectionRules.AssetRefreshAction.RejudgeColdHome -> viewModel.refreshColdStartHome()
            BizSpaceSelectionRules.AssetRefreshAction.Ignore -> Unit
        }
    }

    @Subscribe
    fun onEvent(event: MoveToIntroEvent) {
        showGate()
    }

    @Subscribe
    fun onEvent(event: MoveToHomeEvent) {
        showHome(TabType.DashBoard)
    }

    @Subscribe
    fun onEvent(event: RefreshProfileMenuEvent) {
        EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(TabType.Menu))
    }

    @Subscribe
    fun onEvent(event: RefreshDrawerMenuEvent) {
        viewModel.fetchSheetBizSpaces()
    }

    @Subscribe
    fun onEvent(event: HomeTabProfileImageChangeEvent) {
        updateToolbar()
    }

    @Subscribe
    fun onEvent(event: HideAppTourEvent) {
        binding.appTourOverlay.root.isVisible = false
    }

    @Subscribe
    fun onEvent(event: AIManageAlertEvent) {
        showAlertMessage(getString(R.string.chat_setting_ai_use_need_agree_desc))
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                // The gate opened over a chosen space goes back to that space.
                isGateShowing && BizSpaceManager.hasCurrentBizSpace() -> showHome(viewModel.defaultTab)
                !isGateShowing && tabAdapter.selectedTab?.onBackPressed() == true -> Unit
                !isGateShowing && binding.tabViewPager.currentItem != 0 -> binding.tabViewPager.setCurrentItem(0, false)
                else -> finish()
            }
        }
    }

    override fun onStarted(showLoading: Boolean) {
        if (showLoading) plusFriendDelegator.showLoading(true)
    }

    override fun onFinish(showLoading: Boolean) {
        if (showLoading) plusFriendDelegator.showLoading(false)
    }

    override fun onError(error: PlusFriendApiResult.Error) {
        if (!plusFriendDelegator.onCommonError(error)) {
            showAlertMessage(error.message())
        }
    }

    override fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>) {
        pendingApiDeferred.add(apiDeffered)
    }

    override fun onCancelRedirectionErrorPopup() {
        super.onCancelRedirectionErrorPopup()
        pendingApiDeferred.clear()
    }
}
