/*
 * Shows a settings-style screen for managing the current biz space's channel and store as one
 * RecyclerView of BaseSettingListItem rows. onCreate starts loading through the view model and
 * builds a skeleton list whose layout depends on whether a channel is connected. Later
 * updateItemList calls refill each row by its numeric id from a BizSpace and view-model flags. The
 * master items list keeps hidden rows too, and only visible ones are submitted to
 * SettingListAdapter. Row clicks log a MyBusinessLog and then open a detail screen, a business web
 * view, or a warning dialog when the channel is blocked or sanctioned, and a BusinessEvent.Update
 * from the event bus triggers a reload.
 */
package com.kakao.rocket.channelmanagement.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.channelmanagement.delete.ui.DeleteActivity
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoAddressActivity
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoCsInfoActivity
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoEmailActivity
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoPhoneNumberActivity
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoSiteSnsActivity
import com.kakao.rocket.channelmanagement.detail.ui.ChannelBasicInfoActivity
import com.kakao.rocket.channelmanagement.detail.ui.PublicSettingActivity
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityChannelManagementBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreOfferServiceActivity
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreTagActivity
import com.kakao.rocket.feature.mystore.basicinfo.edit.ui.MyStoreEditBasicInfoActivity
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursActivity
import com.kakao.rocket.feature.mystore.core.channelManagementStatusString
import com.kakao.rocket.feature.mystore.link.ui.MyStoreLinkActivity
import com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumActivity
import com.kakao.rocket.feature.mystore.photo.ui.MyStoreEditPhotoActivity
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoActivity
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.feature.webview.CreateBusinessWebView.Referer
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.gatherfirends.ui.GatherFriendsActivity
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.ChannelStatus
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.tracker.MyBusinessBackClickEvent
import com.kakao.rocket.tracker.MyBusinessChannelHomeCardSettingClickEvent
import com.kakao.rocket.tracker.MyBusinessBusinessChannelClickEvent
import com.kakao.rocket.tracker.MyBusinessStoreInfoClickEvent
import com.kakao.rocket.tracker.MyBusinessBusinessHoursClickEvent
import com.kakao.rocket.tracker.MyBusinessPhotoClickEvent
import com.kakao.rocket.tracker.MyBusinessPriceInfoClickEvent
import com.kakao.rocket.tracker.MyBusinessOfferServiceClickEvent
import com.kakao.rocket.tracker.MyBusinessTagClickEvent
import com.kakao.rocket.tracker.MyBusinessChannelPhoneNumberClickEvent
import com.kakao.rocket.tracker.MyBusinessStorePhoneNumberClickEvent
import com.kakao.rocket.tracker.MyBusinessShareClickEvent
import com.kakao.rocket.tracker.MyBusinessChannelWebsiteSnsClickEvent
import com.kakao.rocket.tracker.MyBusinessStoreWebsiteSnsClickEvent
import com.kakao.rocket.tracker.MyBusinessConsultationPhoneNumberClickEvent
import com.kakao.rocket.tracker.MyBusinessEmailClickEvent
import com.kakao.rocket.tracker.MyBusinessStoreDeleteClickEvent
import com.kakao.rocket.tracker.MyBusinessStoreInfoNoStoreClickEvent
import com.kakao.rocket.tracker.MyBusinessAddressClickEvent
import com.kakao.rocket.tracker.MyBusinessChannelInfoClickEvent
import com.kakao.rocket.tracker.MyBusinessChannelInfoNoChannelClickEvent
import com.kakao.rocket.tracker.MyBusinessPublicSettingClickEvent
import com.kakao.rocket.tracker.MyBusinessLog
import com.kakao.rocket.tracker.MyBusinessPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.HomeTabCardManageActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.bizspace.toAssetChipLabels
import com.kakao.rocket.ui.picker.utils.defaultIfNullOrEmpty
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.ui.settinglist.ListItemDividerDecoration
import com.kakao.rocket.ui.settinglist.SettingListAdapter
import com.kakao.rocket.ui.settinglist.getIndex
import com.kakao.rocket.ui.settinglist.updateSettingItem
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.widget.WaitingDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ChannelManagementActivity :
    Hilt_ChannelManagementActivity(),
    HasWebViewFinishCallback,
    EventBusManager.OnBusEventListener {
    /**
     * Row ids looked up by updateSettingItem, getIndex and find, so each must be unique within
     * items. The numbers don't set screen order, which comes from the order the lists below are
     * joined; for example, CHANNEL_BASIC_INFO (31) is placed above PUBLIC_SETTING (26).
     */
    companion object {
        const val PROFILE_IMAGE = 0
        const val BUSINESS_CHANNEL = 10
        const val CHANNEL_BASIC_INFO = 31
        const val CHANNEL_CREATE_CARD = 30
        const val CHANNEL_REMOVE_DIVIDER = 11
        const val CHANNEL_REMOVE = 12

        const val STORE_BASIC_INFO = 13
        const val STORE_BUSINESS_HOUR = 14
        const val STORE_PHOTO = 15
        const val STORE_PRICE = 16
        const val STORE_OFFER_SERVICE = 17
        const val STORE_TAG = 18

        const val PHONE_NUMBER = 19
        const val SITE_SNS = 21
        const val STORE_PHONE_NUMBER = 20
        const val STORE_SITE_SNS = 22

        const val ADDRESS = 25
        const val CS_INFO = 23
        const val EMAIL = 24

        const val PUBLIC_SETTING = 26
        const val MY_STORE_REMOVE = 27
        const val HOME_TAB = 28

        const val NEED_REFRESH = "needRefresh"

        /**
         * Builds the launch intent with the profile id under StringKeySet.profile_id; with no
         * argument, it uses the id that ProfileManager holds as current at call time.
         */
        @JvmStatic
        fun getIntent(context: Context, profileId: Long = ProfileManager.currentProfileId) =
            Intent(context, ChannelManagementActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
    }

    public override val viewModel: ChannelManagementViewModel by viewModels()

    /**
     * Inflated lazily on first use, which happens inside initRecyclerView, before onCreate
     * attaches binding.root with setContentView.
     */
    internal val binding by lazy { ActivityChannelManagementBinding.inflate(layoutInflater) }
    private val adapter by lazy { SettingListAdapter() }
    /**
     * The layout items was last built for: null before the first build, true for the channel
     * layout, false for the store-only layout. buildItems compares it with the current connection
     * state to decide whether to rebuild.
     */
    private var builtWithChannel: Boolean? = null
    /**
     * Master row list, including rows whose isVisible is false. The adapter receives a filtered
     * copy, so hidden rows keep their position and data and can appear later when isVisible is set
     * to true.
     */
    private var items: MutableList<BaseSettingListItem> = mutableListOf()
    /**
     * When the launched screen returns RESULT_OK, the posted BusinessEvent.Update reaches onEvent
     * here, which reloads view-model data; any other result code is ignored.
     */
    private val activityForBusinessInfoRegister = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == RESULT_OK) {
            EventBusManager.post(BusinessEvent.Update)
        }
    }
    /**
     * Set when the page-view hook fires before the view model has loaded, so that page view is
     * still owed. onStop clears it, so a pending view from one visible period is not carried into
     * the next.
     */
    internal var pageViewPending = false
    /**
     * The slow-loading dialog currently shown, or null; only showSlowLoading and
     * dismissSlowLoading write it.
     */
    private var slowLoadingDialog: Dialog? = null

    private val launcherForWebView = createWebViewFinishCallback()

    /**
     * Channel-layout rows above the contact section. Being lazy, the list is created once, on the
     * first channel build, from currentBizSpace as it is then. Later data reach the screen through
     * copies made in updateProfileInformation, so a rebuild starts again from these first
     * instances.
     */
    private val profileInformation by lazy {
        listOf(
            bizSpaceSummary(viewModel.currentBizSpace),
            BaseSettingListItem.Separator(),
            BaseSettingListItem.Section(getString(R.string.channel_management_profile_info)),

            BaseSettingListItem.ChannelBasicInfo(
                channelName = viewModel.currentBizSpace.channelName,
                thumbnailUrl = viewModel.currentBizSpace.channelThumbnailUrl,
                id = CHANNEL_BASIC_INFO,
            ) {
                // Logged before the blocked or sanctioned check, so the click is tracked even when
                // openChannelDepth shows the alert instead of opening the screen.
                Tracker.track(MyBusinessChannelInfoClickEvent(myBusinessLog()))
                openChannelDepth {
                    startActivity(ChannelBasicInfoActivity.getIntent(this, viewModel.profileId))
                }
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_public_setting),
                id = PUBLIC_SETTING,
            ) {
                Tracker.track(MyBusinessPublicSettingClickEvent(myBusinessLog()))
                openChannelDepth {
                    // Passes the view model's profile and profileSetup as they are at click time.
                    startActivity(PublicSettingActivity.newIntent(this, viewModel.profile, viewModel.profileSetup))
                }
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_channel_home_card_setting),
                id = HOME_TAB,
            ) {
                Tracker.track(MyBusinessChannelHomeCardSettingClickEvent(myBusinessLog()))
                openChannelDepth { startActivity(HomeTabCardManageActivity.getIntent(this, viewModel.profileId)) }
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_business_channel),
                id = BUSINESS_CHANNEL,
            ) {
                // Tracking happens inside onClickBusinessChannel. Unlike the rows above, this
                // click is therefore logged only when the channel is neither blocked nor
                // sanctioned.
                openChannelDepth { onClickBusinessChannel(viewModel.currentBizSpace) }
            },
        )
    }

    /**
     * Store-only layout: the summary, the full store section, a card for creating a channel, and
     * the delete section without channel withdrawal. deleteSection runs only once here, so the
     * store-deletion row starts with the canDeleteMyStore value from that first evaluation, and
     * updateItemList sets its visibility afterwards.
     */
    private val storeOnlyInformation by lazy {
        listOf(bizSpaceSummary(viewModel.currentBizSpace)) + myStoreInformation + listOf(
            BaseSettingListItem.Separator(),
            BaseSettingListItem.Section(getString(R.string.channel_management_profile_info)),
            BaseSettingListItem.ChannelCreateCard(CHANNEL_CREATE_CARD) {
                Tracker.track(MyBusinessChannelInfoNoChannelClickEvent(myBusinessLog()))
                launcherForWebView.launch(
                    CreateBusinessWebView.newIntent(this, Referer.BIZ_INFO_CREATE_CHANNEL),
                )
            },
        ) + deleteSection(false)
    }

    /**
     * Store section used by both layouts. It is part of storeOnlyInformation, and in the channel
     * layout updateMyStoreInformation inserts it before the delete divider. Its contact rows come
     * last through storeContactInformation.
     */
    private val myStoreInformation by lazy {
        listOf(
            BaseSettingListItem.Separator(),
            BaseSettingListItem.Section(getString(R.string.channel_management_store_info)),
            BaseSettingListItem.StoreBasicInfo(id = STORE_BASIC_INFO, onClick = this::onClickMyStoreRegistration),
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_store_business_hour),
                id = STORE_BUSINESS_HOUR,
            ) {
                Tracker.track(MyBusinessBusinessHoursClickEvent(myBusinessLog()))
                startActivity(MyStoreBusinessHoursActivity.getIntent(this, viewModel.profileId))
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_store_profile_image),
                id = STORE_PHOTO,
            ) {
                Tracker.track(MyBusinessPhotoClickEvent(myBusinessLog()))
                startActivity(MyStoreEditPhotoActivity.getIntent(this))
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_store_price_info),
                id = STORE_PRICE,
            ) {
                Tracker.track(MyBusinessPriceInfoClickEvent(myBusinessLog()))
                startActivity(MyStorePriceInfoActivity.getIntent(this, viewModel.profileId))
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_store_service),
                id = STORE_OFFER_SERVICE,
            ) {
                Tracker.track(MyBusinessOfferServiceClickEvent(myBusinessLog()))
                startActivity(MyStoreOfferServiceActivity.getIntent(this))
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_store_tag),
                id = STORE_TAG,
            ) {
                Tracker.track(MyBusinessTagClickEvent(myBusinessLog()))
                startActivity(MyStoreTagActivity.getIntent(this))
            },
        ) + storeContactInformation
    }

    /**
     * Store phone and site rows start hidden and without a click. updateMyStoreInformation sets
     * their content, their visibility from hasMyStore, and their click actions.
     */
    private val storeContactInformation by lazy {
        listOf(
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_phone_number),
                isVisible = false,
                id = STORE_PHONE_NUMBER,
            ),
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_site_sns),
                isVisible = false,
                id = STORE_SITE_SNS,
            ),
        )
    }

    /**
     * Channel contact rows. Address starts hidden and is shown only when there is no store. Phone
     * and site rows get their clicks in updateContactInformation, while address, CS info and email
     * keep the ones set here, because copy carries them over.
     */
    private val channelContactInformation by lazy {
        listOf(
            BaseSettingListItem.Navigation(
                title = getString(R.string.addition_info_address),
                isVisible = false,
                id = ADDRESS,
            ) {
                Tracker.track(MyBusinessAddressClickEvent(myBusinessLog()))
                openChannelDepth { startActivity(BusinessInfoAddressActivity.newIntent(this, viewModel.profile)) }
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_phone_number),
                id = PHONE_NUMBER,
            ),
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_site_sns),
                id = SITE_SNS,
            ),
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_cs_phone_number),
                id = CS_INFO,
            ) {
                Tracker.track(MyBusinessConsultationPhoneNumberClickEvent(myBusinessLog()))
                openChannelDepth { startActivity(BusinessInfoCsInfoActivity.newIntent(this, viewModel.profile)) }
            },
            BaseSettingListItem.Navigation(
                title = getString(R.string.channel_management_email),
                id = EMAIL,
            ) {
                Tracker.track(MyBusinessEmailClickEvent(myBusinessLog()))
                openChannelDepth { startActivity(BusinessInfoEmailActivity.newIntent(this, viewModel.profile)) }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs each time the screen goes from start to resume. Before data is loaded it only marks
        // the page view as pending.
        trackPageOnStartToResume {
            if (viewModel.isLoaded) {
                trackMyBusinessPage()
            } else {
                pageViewPending = true
            }
        }

        // Loading starts first. The list is built next, which also inflates the binding, and the
        // collectors start after that.
        loadData()
        initRecyclerView()
        observeViewModel()

        // The content view is set only after the adapter holds its first list, and the screen
        // transition trace ends on the next frame commit of this root.
        setContentView(binding.root)
        PerformanceScreenTransitionTracer.stopOnNextFrameCommit(
            name = "screen_shell_transition_home_profile",
            view = binding.root,
        )

        binding.rvChannelManagement.addTopShadowScrollListener(binding.topShadow)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // No share action before data is loaded or when the biz space blocks link sharing; the
        // menu then holds only what super adds.
        if (!viewModel.isLoaded || viewModel.currentBizSpace.blocksLinkShare()) {
            return super.onCreateOptionsMenu(menu)
        }
        // The share item uses R.id.share with no title and always shows as an icon. Its own
        // listener returns true, which consumes the click, so onOptionsItemSelected is not called
        // for it.
        menu?.add(0, R.id.share, 0, null)?.apply {
            setIcon(R.drawable.icon_share)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                Tracker.track(MyBusinessShareClickEvent(myBusinessLog()))
                startActivity(GatherFriendsActivity.getIntent(this@ChannelManagementActivity))
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, so the dialog window does not outlive the activity.
        dismissSlowLoading()
        super.onDestroy()
    }

    @SuppressLint("ResourceType")
    private fun initRecyclerView() {
        binding.rvChannelManagement.apply {
            adapter = this@ChannelManagementActivity.adapter
            // With no item animator, rows that change visibility or content update without
            // animation.
            itemAnimator = null
            // The divider is 0.5dp thick with 16dp padding, converted with the system density: at
            // density 3.0 that is 1.5px and 48px. Dividers go after info, toggle and navigation
            // rows, but never directly before a separator.
            addItemDecoration(
                ListItemDividerDecoration(
                    height = 0.5f * Resources.getSystem().displayMetrics.density,
                    padding = 16 * Resources.getSystem().displayMetrics.density,
                    color = getColor(R.color.divider_list_sub_color),
                    drawDividerAfterViewTypes = listOf(
                        SettingListAdapter.ViewType.INFO.ordinal,
                        SettingListAdapter.ViewType.TOGGLE.ordinal,
                        SettingListAdapter.ViewType.NAVIGATION.ordinal,
                    ),
                    drawNotDividerBeforeViewTypes = listOf(SettingListAdapter.ViewType.SEPARATOR.ordinal),
                ),
            )
        }
        // If buildItems returns false (nothing loaded and no applied biz space), items stays
        // empty, updateItemList returns at once, and an empty list is submitted; rows are then
        // filled only by later updateItemList calls. When detail is already present, rows are
        // filled before the first submit.
        buildItems()
        viewModel.currentBizSpace.takeIf { it.detail != null }?.let { updateItemList(it) }
        // The content transition trace ends on the frame committed after this first list is
        // applied.
        adapter.submitList(items.filterVisible()) {
            PerformanceContentTransitionTracer.stopOnNextFrameCommit(
                name = "screen_content_transition_home_profile",
                view = binding.root,
            )
        }
    }

    private fun loadData() {
        viewModel.loadInitData()
    }

    private fun observeViewModel() {
        // The biz space, the events and the initial load phase each have their own collector
        // (ChannelManagementActivityObserve*.kt).
        repeatOnStarted {
            // Three separate coroutines, so a suspension in one collector does not hold up the
            // other two.
            launch { observeBizSpace() }
            launch { observeEvents() }
            launch { observeInitialLoadPhase() }
        }
    }

    override fun reloadData() {
        // Asks the main screen over the event bus to refresh its biz space assets, then reloads
        // this screen's data.
        EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent())
        loadData()
    }

    internal fun showSlowLoading() {
        // Skipped for a finishing or destroyed activity, and while a dialog is already showing, so
        // repeated calls don't stack dialogs.
        if (isFinishing || isDestroyed) return

        if (slowLoadingDialog?.isShowing == true) return

        slowLoadingDialog = WaitingDialog.newWaitingDialog(this).apply {
            setCancelable(true)
            // Cancelling the wait, for example with back, closes the whole screen, not just the
            // dialog.
            setOnCancelListener { finish() }
            show()
        }
    }

    internal fun dismissSlowLoading() {
        // Does nothing when there is no dialog. Clearing the field lets the next showSlowLoading
        // create a new one.
        slowLoadingDialog?.dismiss()
        slowLoadingDialog = null
    }

    private fun onClickBusinessChannel(bizSpace: BizSpace) {
        Tracker.track(MyBusinessBusinessChannelClickEvent(myBusinessLog()))
        // Opens the business web view with the review referer; launcherForWebView handles its
        // finish.
        launcherForWebView.launch(CreateBusinessWebView.newIntent(this, Referer.BIZ_INFO_REVIEW))
    }

    internal fun onClickMyStoreRegistration() {
        Tracker.track(MyBusinessStoreInfoNoStoreClickEvent(myBusinessLog()))
        // The store row's click until basic store information exists; opens the store creation
        // flow of the business web view.
        launcherForWebView.launch(CreateBusinessWebView.newStoreIntent(this, Referer.BIZ_INFO_CREATE_STORE))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusinessEvent) {
        when (event) {
            BusinessEvent.Update -> viewModel.loadInitData()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is tracked here; every item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyBusinessBackClickEvent(myBusinessLog()))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        pageViewPending = false
    }

    // 로그에 채널 상태, 채널 심사 상태, 매장 심사 상태 중 값이 있는 것만 담음
    internal fun myBusinessLog(): MyBusinessLog {
        // The channel status comes from the ChannelBasicInfo row in items, not from the biz space.
        // It is therefore included only after updateProfileInformation has set it, and only while
        // that row is visible. For example, a blank status, a non-blank review status and a null
        // storeStep give a one-key map; if all three are empty, statusProps is null rather than an
        // empty map.
        val currentBizSpace = viewModel.currentBizSpace
        val channelStatusMessage = (items.find { it.id == CHANNEL_BASIC_INFO } as? BaseSettingListItem.ChannelBasicInfo)
            ?.takeIf { it.isVisible }
            ?.channelStatusMessage
        val statusProps = buildMap {
            channelStatusMessage?.takeIf { it.isNotBlank() }?.let { put("채널_상태", it) }
            currentBizSpace.detail?.channelReviewDisplayStatus?.takeIf { it.isNotBlank() }?.let {
                put("채널심사_상태", it)
            }
            currentBizSpace.detail?.storeStep?.takeIf { it.isNotBlank() }?.let { put("매장심사_상태", it) }
        }
        return MyBusinessLog(viewModel.profileId, statusProps.takeIf { it.isNotEmpty() })
    }

    internal fun trackMyBusinessPage() {
        // Sends the page view with the same status map as the click logs, or null props when no
        // status applies.
        Tracker.trackWithProfileId(MyBusinessPage, customProps = myBusinessLog().statusProps)
    }

    /**
     * Returns whether items holds a usable layout. Rebuilding only when the connection state
     * changes keeps the row copies that updateItemList has filled. A change, for example from
     * false to true after a channel is created, clears items and starts again from the lazy lists,
     * so those rows need another updateItemList pass.
     */
    private fun buildItems(): Boolean {
        // Loading을 위한 값이 없거나 로딩 중인 경우에는 목록을 생성하지 않음
        if (!viewModel.isLoaded && BizSpaceManager.appliedBizSpace == null) return false

        val hasChannelConnection = viewModel.hasChannelConnection
        // 채널 연결 상태가 같으면 이미 생성한 목록을 활용
        if (builtWithChannel == hasChannelConnection) return true

        builtWithChannel = hasChannelConnection
        items.clear()
        if ((hasChannelConnection.not())) {
            items.addAll(storeOnlyInformation)
        } else {
            items.addAll(profileInformation)
            items.addAll(channelContactInformation)
            // The channel layout includes the withdrawal row; deleteSection creates new rows on
            // every channel rebuild.
            items.addAll(deleteSection(true))
        }
        return true
    }

    private fun deleteSection(hasChannel: Boolean): List<BaseSettingListItem> {
        // Each call creates new row instances, so visibility that updateItemList wrote into
        // earlier ones is not carried over.
        val channelWithdrawal = BaseSettingListItem.Navigation(
            title = getString(R.string.channel_management_remove_profile),
            id = CHANNEL_REMOVE,
        ) {
            openChannelDepth {
                // The confirmation waits inside lifecycleScope, so the coroutine is cancelled if
                // the activity is destroyed while the dialog is open.
                lifecycleScope.launch {
                    val removeConfirmed = RocketDialogUtils.showDialogAsync(
                        context = this@ChannelManagementActivity,
                        title = getString(R.string.channel_management_remove_confirmation_title),
                        message = getString(R.string.channel_management_remove_confirmation_content),
                        okString = R.string.channel_management_remove_string,
                    )
                    if (removeConfirmed) {
                        // The deletion is checked first; the delete screen opens on its event.
                        validateDeletingChannel()
                    }
                }
            }
        }

        // Visibility is read from canDeleteMyStore when the row is built; updateItemList sets it
        // again on each update.
        val myStoreDeletion = BaseSettingListItem.Navigation(
            title = getString(R.string.channel_management_remove_mystore),
            id = MY_STORE_REMOVE,
            isVisible = viewModel.canDeleteMyStore,
        ) {
            Tracker.track(MyBusinessStoreDeleteClickEvent(myBusinessLog()))
            startActivity(
                DeleteActivity.myStoreDeleteIntent(
                    this,
                    viewModel.profileId,
                    viewModel.currentBizSpace.storeId ?: 0L,
                ),
            )
        }

        // listOfNotNull drops the withdrawal row in the store-only layout, leaving the divider and
        // store deletion.
        return listOfNotNull(
            BaseSettingListItem.Separator(id = CHANNEL_REMOVE_DIVIDER),
            if (hasChannel) channelWithdrawal else null,
            myStoreDeletion,
        )
    }

    // 채널이 차단되었거나 제재 중이면 화면 진입 대신 안내 팝업을 띄움
    private fun openChannelDepth(openAction: () -> Unit) {
        val currentBizSpace = viewModel.currentBizSpace
        // Sanctioned means channelSpamLevel above 1, so a channel at level 1 still opens the
        // screen.
        if (currentBizSpace.isChannelBlocked || currentBizSpace.isSanctioned()) {
            RocketDialogUtils.showDialog(this, R.string.channel_management_abnormal_status_alert)
        } else {
            openAction()
        }
    }

    /**
     * Summary row built from the biz space. The channel and map buttons follow hasChannel and
     * hasCompletedStore, and a missing channel id becomes 0. The log is passed as a lambda, so it
     * is built when used, not when the row is created.
     */
    private fun bizSpaceSummary(bizSpace: BizSpace) = BaseSettingListItem.BizSpaceSummary(
        name = bizSpace.name,
        imageUrl = bizSpace.profileImageUrl,
        verified = bizSpace.representativeAssetVerified,
        assetLabels = bizSpace.summaryAssetTypes().toAssetChipLabels(this),
        showChannelButton = bizSpace.hasChannel(),
        showMapButton = bizSpace.hasCompletedStore(),
        channelId = bizSpace.channelId ?: 0L,
        id = PROFILE_IMAGE,
        myBusinessLog = { myBusinessLog() },
    )

    /**
     * Returns "parent > name" only when both parts exist, otherwise null. For example, parent
     * "Food" and name "Cafe" give "Food > Cafe".
     */
    private fun asString(category: Category): String? {
        val parentName = category.parentName ?: return null
        val name = category.name ?: return null
        return "$parentName > $name"
    }

    /**
     * Banner text for the channel row, later read back by myBusinessLog. DELETING, DORMANT,
     * PREPARING and PROTECTED place their status word into the shared banner template. INHOUSE and
     * NO_ROLE use their own strings. NOTHING shows the blocked banner only when the channel is
     * sanctioned. Null and UNKNOWN give no message.
     */
    private fun channelStatusMessage(bizSpace: BizSpace) = when (bizSpace.channelStatus) {
        null,
        ChannelStatus.UNKNOWN,
        -> null

        ChannelStatus.DELETING -> getString(
            R.string.channel_management_basic_info_status_banner,
            getString(R.string.channel_management_basic_info_status_deleting),
        )
        ChannelStatus.DORMANT -> getString(
            R.string.channel_management_basic_info_status_banner,
            getString(R.string.channel_management_basic_info_status_dormant),
        )
        ChannelStatus.PREPARING -> getString(
            R.string.channel_management_basic_info_status_banner,
            getString(R.string.channel_management_basic_info_status_preparing),
        )
        ChannelStatus.PROTECTED -> getString(
            R.string.channel_management_basic_info_status_banner,
            getString(R.string.channel_management_basic_info_status_protected),
        )
        ChannelStatus.INHOUSE -> getString(R.string.channel_management_basic_info_status_inhouse)
        ChannelStatus.NOTHING -> when {
            bizSpace.isSanctioned() -> getString(
                R.string.channel_management_basic_info_status_banner,
                getString(R.string.channel_management_basic_info_status_blocked),
            )
            else -> null
        }
        ChannelStatus.NO_ROLE -> getString(R.string.asset_role_missing_alert)
    }

    private fun BizSpace.isSanctioned(): Boolean {
        // Spam levels 0 and 1 count as not sanctioned; 2 and above do.
        return channelSpamLevel > 1
    }

    /**
     * Returns a new list and leaves items unchanged, so hidden rows keep their place for later
     * updates.
     */
    private fun List<BaseSettingListItem>.filterVisible(): List<BaseSettingListItem> =
        this.filter { it.isVisible }

    /**
     * Both 0 and null show the empty label. Any other count, negatives included, shows as the
     * number followed by 개; for example, 3 gives "3개".
     */
    private fun getContentString(count: Int?): String {
        return when (count) {
            0 -> getString(R.string.dashboard_store_info_empty_label)
            null -> getString(R.string.dashboard_store_info_empty_label)
            else -> "${count}개"
        }
    }

    /**
     * Refreshes rows from a biz space. Does nothing until buildItems reports a layout, and
     * buildItems may rebuild it first. Profile rows are filled first, then store rows, where the
     * store section may be inserted before the delete divider, then contact rows. Delete-row
     * visibility is set last, just before the list is submitted.
     */
    internal fun updateItemList(bizSpace: BizSpace) {
        if (!buildItems()) return

        updateProfileInformation(bizSpace)
        updateMyStoreInformation(bizSpace)
        updateContactInformation(bizSpace)

        // 삭제 섹션 업데이트
        items.updateSettingItem<BaseSettingListItem.Separator>(CHANNEL_REMOVE_DIVIDER) { item ->
            item.copy(
                isVisible = bizSpace.channelRole() == RoleType.master || viewModel.canDeleteMyStore,
            )
        }
        // The divider shows when at least one delete row can. Withdrawal needs the master role,
        // and store deletion needs canDeleteMyStore; for example, a non-master with a deletable
        // store sees only the divider and store deletion.
        items.updateSettingItem<BaseSettingListItem.Navigation>(CHANNEL_REMOVE) { item ->
            item.copy(isVisible = bizSpace.channelRole() == RoleType.master)
        }
        items.updateSettingItem<BaseSettingListItem.Navigation>(MY_STORE_REMOVE) { item ->
            item.copy(isVisible = viewModel.canDeleteMyStore)
        }
        // All edits are applied to items first, so each call submits a single list.
        adapter.submitList(items.filterVisible())
    }

    private fun updateProfileInformation(bizSpace: BizSpace) {
        // The summary is rebuilt entirely from the new biz space, ignoring the old row; only
        // confirmId is added from the store detail.
        items.updateSettingItem<BaseSettingListItem.BizSpaceSummary>(PROFILE_IMAGE) { item ->
            bizSpaceSummary(bizSpace).copy(
                confirmId = bizSpace.detail?.store?.confirmId,
            )
        }
        // Fields come from bizSpace.profile(). The status message set here is what myBusinessLog
        // later reads back from items.
        items.updateSettingItem<BaseSettingListItem.ChannelBasicInfo>(CHANNEL_BASIC_INFO) { item ->
            val isEnabled = !viewModel.isChannelError
            item.copy(
                channelName = bizSpace.profile().name,
                channelCategory = bizSpace.profile().category?.let { asString(it) },
                channelDescription = bizSpace.profile().statusMessage,
                thumbnailUrl = bizSpace.profile().profileImage?.thumbUrl,
                channelVerified = bizSpace.profile().isVerify,
                channelStatusMessage = channelStatusMessage(bizSpace),
                isChannelStatusInhouse = bizSpace.channelStatus == ChannelStatus.INHOUSE,
            )
        }
        // On a channel error, the business channel, public setting and home card rows all show
        // empty content.
        items.updateSettingItem<BaseSettingListItem.Navigation>(BUSINESS_CHANNEL) {
            it.copy(
                content = if (viewModel.isChannelError) {
                    ""
                } else {
                    bizSpace.integratedReviewStatus().channelManagementStatusString
                },
            )
        }
        items.updateSettingItem<BaseSettingListItem.Navigation>(PUBLIC_SETTING) {
            // With talk on and search off, this reads: public label, space, on string, " / ",
            // searchable label, space, off string.
            val content = getString(R.string.channel_management_public) + " " +
                bizSpace.channelSetup().talkStatus.isOn() +
                " / " +
                getString(R.string.channel_management_searchable) + " " +
                bizSpace.channelSetup().talkSearchable.isOn()
            it.copy(
                content = if (viewModel.isChannelError) "" else content,
            )
        }
        items.updateSettingItem<BaseSettingListItem.Navigation>(HOME_TAB) {
            it.copy(
                content = if (viewModel.isChannelError) "" else "${bizSpace.detail?.activeHomeCardCount ?: 0}개",
            )
        }

        // 채널 삭제는 master 권한인 경우에만 가능
        items.updateSettingItem<BaseSettingListItem.Navigation>(CHANNEL_REMOVE) { item ->
            item.copy(isVisible = bizSpace.profile().role == RoleType.master)
        }
    }

    /**
     * Maps true and false to the localized on and off strings.
     */
    private fun Boolean.isOn(): String {
        return if (this) getString(R.string.channel_management_on) else getString(R.string.channel_management_off)
    }

    private fun updateMyStoreInformation(bizSpace: BizSpace) {
        // Store rows' visibility follows hasMyStore in either layout.
        val isStoreVisible = viewModel.hasMyStore

        // 매장 항목이 아직 없으면 삭제 구분선 앞(구분선이 없으면 목록 끝)에 추가
        val hasStoreSection = items.find { it.id == STORE_BASIC_INFO } != null
        if (!hasStoreSection) {
            // In the channel layout the divider follows the contact rows, so the store section
            // lands between the contact rows and the delete rows. In the store-only layout
            // STORE_BASIC_INFO is already present, so nothing is inserted.
            val indexCHANNEL_REMOVE_DIVIDER = items.getIndex(CHANNEL_REMOVE_DIVIDER) ?: items.size
            items.addAll(indexCHANNEL_REMOVE_DIVIDER, myStoreInformation)
        }

        items.updateSettingItem<BaseSettingListItem.StoreBasicInfo>(STORE_BASIC_INFO) { item ->
            if (viewModel.isMyStoreError) {
                item.copy(
                    integratedReviewStatus = bizSpace.integratedReviewStatus(),
                )
            } else {
                if (viewModel.hasMyStoreBasicInformation) {
                    item.copy(
                        storeName = bizSpace.cardStore()?.placeName,
                        storeAddress = bizSpace.cardStore()?.displayAddress,
                        storeCategory = bizSpace.cardStore()?.category?.cateName,
                        status = viewModel.myStoreStatus,
                        integratedReviewStatus = bizSpace.integratedReviewStatus(),
                        onClick = {
                            Tracker.track(MyBusinessStoreInfoClickEvent(myBusinessLog()))
                            startActivity(MyStoreEditBasicInfoActivity.getIntent(this))
                        },
                    )
                } else {
                    item.copy(
                        storeName = bizSpace.cardStore()?.placeName,
                        storeAddress = bizSpace.cardStore()?.displayAddress,
                        storeCategory = bizSpace.cardStore()?.category?.cateName,
                        status = viewModel.myStoreStatus,
                        integratedReviewStatus = bizSpace.integratedReviewStatus(),
                        onClick = this::onClickMyStoreRegistration,
                    )
                }
            }
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(STORE_BUSINESS_HOUR) { item ->
            val openHour = bizSpace.detail?.store?.openhour

            // Checks run in order, so a store that has not opened yet never reports open or
            // closed. closedDay is checked only when neither isOpen nor isClosed holds.
            val displayValue = when {
                viewModel.isMyStoreError -> ""
                openHour == null -> getString(R.string.dashboard_store_info_empty_label)
                openHour.beforeOpened() -> getString(R.string.channel_management_store_before_opened)
                openHour.isOpen() -> getString(R.string.channel_management_store_open)
                openHour.isClosed() -> getString(R.string.channel_management_store_close)
                openHour.closedDay.isYes() -> getString(R.string.channel_management_store_closed_day)
                else -> getString(R.string.dashboard_store_info_empty_label)
            }
            item.copy(
                content = displayValue,
                isVisible = isStoreVisible,
            )
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(STORE_PHOTO) { item ->
            val count = bizSpace.detail?.store?.store?.photo?.count
            // Counts go through getContentString, so a missing photo block reads as empty, the
            // same as 0.
            item.copy(
                content = if (viewModel.isMyStoreError) "" else getContentString(count),
                isVisible = isStoreVisible,
            )
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(STORE_PRICE) { item ->
            val count = bizSpace.detail?.store?.store?.menu?.count
            item.copy(
                content = if (viewModel.isMyStoreError) "" else getContentString(count),
                isVisible = isStoreVisible,
            )
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(STORE_OFFER_SERVICE) { item ->
            val offerService = bizSpace.detail?.store?.store?.offerService

            // Three services give offerService.content plus a subContent of " 외 2개" (two more).
            // Exactly one gives no subContent, and null or 0 shows the none string.
            val content = when {
                viewModel.isMyStoreError -> ""
                offerService == null || offerService.count == 0 -> getString(R.string.message_content_common_none)
                else -> offerService.content
            }
            val subContent = when {
                viewModel.isMyStoreError -> ""
                offerService != null && offerService.count > 1 -> " 외 ${offerService.count - 1}개"
                else -> ""
            }

            item.copy(
                content = content,
                subContent = subContent,
                isVisible = isStoreVisible,
            )
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(STORE_TAG) { item ->
            val tag = bizSpace.detail?.store?.store?.tag

            // Same rules as offer services, applied to tags.
            val content = when {
                viewModel.isMyStoreError -> ""
                tag == null || tag.count == 0 -> getString(R.string.message_content_common_none)
                else -> tag.content
            }
            val subContent = when {
                viewModel.isMyStoreError -> ""
                tag != null && tag.count > 1 -> " 외 ${tag.count - 1}개"
                else -> ""
            }

            item.copy(
                content = content,
                subContent = subContent,
                isVisible = isStoreVisible,
            )
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(STORE_PHONE_NUMBER) { item ->
            val phone = bizSpace.detail?.store?.store?.phone

            // The trailing lambda on copy supplies the click that opens the store phone editor,
            // because the row was created without one.
            val content = if (phone == null || phone.count == 0) getString(R.string.message_content_common_none) else phone.content
            val subContent = if (phone != null && phone.count > 1) " 외 ${phone.count - 1}개" else ""

            item.copy(
                content = if (viewModel.isMyStoreError) "" else content,
                subContent = subContent,
                isVisible = isStoreVisible,
            ) {
                Tracker.track(MyBusinessStorePhoneNumberClickEvent(myBusinessLog()))
                startActivity(MyStoreEditPhoneNumActivity.getIntent(this))
            }
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(STORE_SITE_SNS) { item ->
            val homepage = bizSpace.detail?.store?.store?.homepage

            // Same count rules as the phone row; the trailing lambda adds the click that opens the
            // store link editor.
            val content = if (homepage == null || homepage.count == 0) getString(R.string.message_content_common_none) else homepage.content
            val subContent = if (homepage != null && homepage.count > 1) " 외 ${homepage.count - 1}개" else ""

            item.copy(
                content = if (viewModel.isMyStoreError) "" else content,
                subContent = subContent,
                isVisible = isStoreVisible,
            ) {
                Tracker.track(MyBusinessStoreWebsiteSnsClickEvent(myBusinessLog()))
                startActivity(MyStoreLinkActivity.getIntent(this))
            }
        }
    }

    private fun updateContactInformation(bizSpace: BizSpace) {
        items.updateSettingItem<BaseSettingListItem.Navigation>(ADDRESS) { item ->
            val address = bizSpace.profile().address

            // Only overseas and site addresses produce text: overseas uses the address line and
            // site uses localName. Any other or missing nationalType gives null, which shows the
            // none label.
            val otherAddress = when (address?.nationalType) {
                "overseas" -> bizSpace.profile().address?.address
                "site" -> bizSpace.profile().address?.localName
                else -> null
            }

            item.copy(
                content = updateContactInformationSummaryOf(otherAddress),
                isVisible = !viewModel.hasMyStore,
            )
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(PHONE_NUMBER) { item ->
            item.copy(
                content = updateContactInformationSummaryOf(bizSpace.profile().phone),
            ) {
                Tracker.track(MyBusinessChannelPhoneNumberClickEvent(myBusinessLog()))
                openChannelDepth { startActivity(BusinessInfoPhoneNumberActivity.newIntent(this, viewModel.profile)) }
            }
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(SITE_SNS) { item ->
            item.copy(
                content = updateContactInformationSummaryOf(bizSpace.profile().siteUrl),
            ) {
                Tracker.track(MyBusinessChannelWebsiteSnsClickEvent(myBusinessLog()))
                openChannelDepth { startActivity(BusinessInfoSiteSnsActivity.newIntent(this, viewModel.profile)) }
            }
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(CS_INFO) { item ->
            item.copy(
                content = updateContactInformationSummaryOf(bizSpace.profile().csInfo),
            )
        }

        items.updateSettingItem<BaseSettingListItem.Navigation>(EMAIL) { item ->
            item.copy(
                content = updateContactInformationSummaryOf(bizSpace.profile().email),
            )
        }
    }

    /**
     * A channel error blanks every contact row. Otherwise a null or empty value falls back to the
     * none label through defaultIfNullOrEmpty, and non-empty text is shown as it is.
     */
    private fun updateContactInformationSummaryOf(s: String?): String {
        return when {
            viewModel.isChannelError -> ""
            else -> s.defaultIfNullOrEmpty(getString(R.string.addition_info_address_none))
        }
    }

    class BusinessInfoRegisterEvent
}
