/*
 * Shows the management screen for one profile. It loads the profile, its wallet summary and its
 * business info together, and turns them into an ordered list of screen items. Taps on items,
 * popup choices and default-tab choices arrive as EventBus events in the @Subscribe methods. Each
 * event either opens another screen, starts a request or shows a copy dialog. Results from screens
 * opened through registered launchers or request codes call onRefresh, which rebuilds the whole
 * list through createRefreshMaybe and onSuccessForRefresh. The last loaded model is kept in
 * managementModel, and later taps read the encoded id and business status from it.
 */
package com.kakao.rocket.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.log.Logger
import com.kakao.rocket.management.ui.ManagerPageActivity
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.cash.ProfileWalletSummary
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.tracker.ManagementBackClickEvent
import com.kakao.rocket.tracker.ManagementChannelUrlCopyEvent
import com.kakao.rocket.tracker.ManagementNewWalletCreateClickEvent
import com.kakao.rocket.tracker.ManagementChannelDeleteClickEvent
import com.kakao.rocket.tracker.ManagementProfileInfoSettingClickEvent
import com.kakao.rocket.tracker.ManagementCashManageClickEvent
import com.kakao.rocket.tracker.ManagementBusinessChannelApplyClickEvent
import com.kakao.rocket.tracker.ManagementManagerListClickEvent
import com.kakao.rocket.tracker.ManagementHistoryClickEvent
import com.kakao.rocket.tracker.ManagementHomeTabCardSettingClickEvent
import com.kakao.rocket.tracker.ManagementStoreManageConnectClickEvent
import com.kakao.rocket.tracker.ManagementSearchIdCopyEvent
import com.kakao.rocket.tracker.ManagementPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.adapter.management.ManagementItem
import com.kakao.rocket.ui.adapter.management.ManagementItem.BusinessInfoItem
import com.kakao.rocket.ui.adapter.management.ManagementItem.DescriptionItem
import com.kakao.rocket.ui.adapter.management.ManagementItem.MarginItem
import com.kakao.rocket.ui.adapter.management.ManagementItem.TitleWithSubTitleItem
import com.kakao.rocket.ui.adapter.management.ManagementVHFactory.ManagementItemsClickEvent
import com.kakao.rocket.ui.adapter.management.ManagementVHFactory.ViewType
import com.kakao.rocket.ui.fragment.PopupMenuDialogFragment
import com.kakao.rocket.ui.layout.DefaultTabSelectLayout.DefaultButtonSelectedEvent
import com.kakao.rocket.ui.layout.ManagementLayout
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import com.kakao.tiara.data.Meta
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity

import io.reactivex.Maybe
import kotlinx.coroutines.rx2.rxMaybe

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The layout type parameter is what the layout field returns, so casts of layout to
 * ManagementLayout below always hold.
 */
class ManagementActivity : BaseActivity<ManagementLayout>() {
    companion object {
        /**
         * Request code for the profile info screen. 1 shl 12 is 4096, 1 shl 13 is 8192 and 3 shl
         * 12 is 12288, so the three codes stay distinct in the when of onActivityResult.
         */
        private const val REQ_CODE_PROFILE_IMG_OR_COVER = 1 shl 12
        private const val REQ_CODE_LEVERAGE_TAB_ADD = 1 shl 13
        /**
         * A result under this code refreshes only when its data carries NEED_REFRESH set to true.
         */
        private const val REQ_CODE_IF_NEED_REFRESH = 3 shl 12

        private const val TAG_DEFAULT_TAB_DLG = "TAG_DEFAULT_TAB_DLG"
        /**
         * Tag of the copy popup. onEvent(PopupMenuSelectedEvent) matches on it to know a selection
         * belongs to this dialog and not to another popup.
         */
        private const val TAG_COPY_DLG = "TAG_COPY_DLG"

        /**
         * Extra key that a returning screen sets to true in its result data to ask for a reload
         * under REQ_CODE_IF_NEED_REFRESH.
         */
        const val NEED_REFRESH = "need_refresh"

        @JvmStatic
        fun getIntent(context: Context, profileId: Long): Intent {
            return Intent(context, ManagementActivity::class.java).apply {
                putExtra(StringKeySet.profile, profileId)
            }
        }
    }

    /**
     * Posted on EventBus whenever the wallet creation web view returns, whatever its result code.
     */
    class WalletUpdateEvent

    /**
     * Snapshot of one refresh. Wallet summary and business info are nullable, and
     * onSuccessForRefresh only runs once the wallet summary is present.
     */
    internal data class ManagementModel(
        var profile: Profile,
        val profileWalletSummary: ProfileWalletSummary?,
        val businessInfo: BusinessInfo?
    )

    private var profileId: Long = 0
    /**
     * Null until the first successful refresh; the click handler reads it, so taps that need the
     * encoded id do nothing before then.
     */
    private var managementModel: ManagementModel? = null

    /**
     * Looked up on first use, which is the first copy from the popup.
     */
    private val clipboardManager: ClipboardManager by lazy {
        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Marker event posted only after business info registration returns RESULT_OK.
     */
    class BusinessInfoRegister

    /**
     * Launchers are created as fields so they are registered before the activity starts, as the
     * Activity Result API requires. This one refreshes only on RESULT_OK.
     */
    private val businessInfoRegisterActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            EventBus.getDefault().post(BusinessInfoRegister())
            onRefresh()
        }
    }
    /**
     * Refreshes on any result code, including a cancelled web view.
     */
    private val businessChannelRegisterActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRefresh()
    }

    /**
     * Posts WalletUpdateEvent before reloading, so other subscribers hear of the change even if
     * the user backed out.
     */
    private val createWalletRegisterActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EventBus.getDefault().post(WalletUpdateEvent())
        onRefresh()
    }

    // Finishes the web view once it is sent to a pfcenter "close" link
    private fun getGoBackSignal(): Conditions =
        Conditions(Condition({ scheme: String?, host: String, _: List<String>, _: Map<String, String> ->
            host.lowercase(Locale.ROOT).startsWith("close") &&
                scheme?.lowercase(Locale.ROOT)?.startsWith("pfcenter") == true
        }, WebViewNavEvent.Finish))

    @Subscribe
    fun onEvent(event: PopupMenuSelectedEvent) {
        // Acts only on the first menu entry of the copy popup; other indexes and dialogs are
        // ignored.
        if (TAG_COPY_DLG == event.dialogTag && event.selectedIndex == 0) {
            event.extraData?.let {
                if (it.containsKey("extra_copy_str")) {
                    // The value under "extra_copy_str" is put with putString by the click handler,
                    // so the cast to String matches what the bundle holds.
                    val clip = ClipData.newPlainText("label", it["extra_copy_str"] as String)
                    clipboardManager.setPrimaryClip(clip)
                    layout.closeDialog(event.dialogTag)
                    layout.showToast(R.string.message_copy_a_string)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ManagementItemsClickEvent) {
        val item = event.item

        // Ids without a branch, such as header, footer, margin and business info items, fall
        // through and do nothing.
        when (item.id) {
            R.id.management_profile_info -> {
                // Uses a request code, so the result comes back in onActivityResult as 4096 and
                // reloads on RESULT_OK.
                startActivityForResult(
                    ProfileInfoActivity.getIntent(this@ManagementActivity, profileId),
                    REQ_CODE_PROFILE_IMG_OR_COVER
                )
                Tracker.track(ManagementProfileInfoSettingClickEvent)
            }
            R.id.management_tab_home_card -> {
                startActivity(
                    HomeTabCardManageActivity.getIntent(this@ManagementActivity, profileId)
                )
                Tracker.track(ManagementHomeTabCardSettingClickEvent)
            }
            R.id.management_cache -> {
                startActivity(CashManagementActivity.getIntent(this, profileId))
                Tracker.track(ManagementCashManageClickEvent)
            }
            R.id.management_create_new_wallet -> {
                // Without a loaded model or encoded id, nothing opens and the click is not
                // tracked.
                managementModel?.profile?.encodedId?.let { eId ->
                    val pfCenterUrl = "https://center-pf.kakao.com/m/$eId/wallets?referer=channel_app"
                    // getGoBackSignal lets the page close itself. The result goes to
                    // createWalletRegisterActivityForResult, which reloads.
                    createWalletRegisterActivityForResult.launch(PlusFriendWebViewActivity.newIntent(this, pfCenterUrl, getGoBackSignal(),
                                "", getString(R.string.label_create_new_wallet),
                                isLoginRequired = true
                            ))
                    Tracker.track(ManagementNewWalletCreateClickEvent)
                }
            }
            R.id.management_business_channel -> {
                // Only arrow-type statuses act. Master members go to the verification page or, for
                // SubmitPartnerInfo, to partner info registration. Others get an alert. The click
                // is tracked for every tap on this row, even when the status has no arrow.
                val businessItemStatus = managementModel?.businessInfo?.itemStatus
                if (businessItemStatus is BusinessInfo.ManageItemStatus.HasArrowBusinessItem) {
                    if (plusfriendService.membership?.isMaster(profileId) == true) {
                        if (businessItemStatus !is BusinessInfo.ManageItemStatus.SubmitPartnerInfo) {
                            // Leaves the whole handler, so ManagementBusinessChannelApplyClickEvent is not tracked when
                            // the encoded id is missing.
                            val eId = managementModel?.profile?.encodedId ?: return@onEvent
                            val url = "https://center-pf.kakao.com/m/$eId/verifications?referer=channel_app"
                            businessChannelRegisterActivityForResult.launch(
                                PlusFriendWebViewActivity.newIntent(this, url, getGoBackSignal(), "",
                                    title = getString(R.string.label_business_info_apply_for_business_channel),
                                    isLoginRequired = true,
                                ))
                        } else {
                            // The encoded id is passed as is, even when null.
                            val partnerId = managementModel?.profile?.encodedId
                            val intent = StoreManagementWebViewActivity.newIntentForBusinessInfoRegister(this, partnerId)
                            businessInfoRegisterActivityForResult.launch(intent)
                        }
                    } else {
                        // Non-master members get a message that matches the status: registration
                        // wording for SubmitPartnerInfo, and the general permission message
                        // otherwise.
                        val strResId = if (businessItemStatus is BusinessInfo.ManageItemStatus.SubmitPartnerInfo) {
                            R.string.business_info_register_master_permission_alert
                        } else {
                            R.string.business_info_master_permission_alert
                        }
                        layout.showDialog(strResId, null, false)
                    }
                    Logger.d("$businessItemStatus")
                }
                Tracker.track(ManagementBusinessChannelApplyClickEvent)
            }
            R.id.management_manager_list -> {
                startActivity(ManagerPageActivity.newIntent(this, profileId))
                Tracker.track(ManagementManagerListClickEvent)
            }
            R.id.management_history -> {
                startActivity(ManagerHistoryActivity.getIntent(this, profileId))
                Tracker.track(ManagementHistoryClickEvent)
            }
            R.id.management_store -> {
                PreferenceAccessor.getPfAppPreference().setSeenStoreManagement()
                startActivity(
                    MyStoreActivity.getIntent(
                        this,
                        profileId,
                        plusfriendService.membership?.isMaster(profileId) == true
                    )
                )
                Tracker.track(ManagementStoreManageConnectClickEvent)
            }
            R.id.management_profile_delete -> {
                // The server check runs first, and DeleteActivity opens only when the completable
                // completes through ApiCompletable.result. The click is tracked right away,
                // whatever the outcome.
                rocketApi.validateDeletingByCompletable(profileId)
                    .compose(bindActivity<Any>(activityEventSubject))
                    .compose(layout.bindCompletable())
                    .subscribe(ApiCompletable.result {
                        startActivity(DeleteActivity.getIntent(this@ManagementActivity, profileId))
                    })
                Tracker.track(ManagementChannelDeleteClickEvent)
            }
            R.id.management_home_url, R.id.management_id_for_search -> {
                // Tracking comes before the subtitle check, so a tap on a row with an empty
                // subtitle is still counted.
                if (item.id == R.id.management_id_for_search) {
                    Tracker.track(ManagementSearchIdCopyEvent)
                } else if (item.id == R.id.management_home_url) {
                    Tracker.track(ManagementChannelUrlCopyEvent)
                }
                if (item is TitleWithSubTitleItem) {
                    val copyStr = item.subTitle
                    // An empty or null subtitle opens no popup. The search id row always has at
                    // least "@", so only the URL row can skip.
                    if (!TextUtils.isEmpty(copyStr)) {
                        val b = Bundle()
                        b.putString("extra_copy_str", copyStr)
                        // The bundle travels with the dialog and comes back in
                        // PopupMenuSelectedEvent.extraData, where the copy handler reads it.
                        PopupMenuDialogFragment.getDialog(TAG_COPY_DLG, 0, R.array.chat_long_click_item, b)
                            .show(layout.fragmentManager, TAG_COPY_DLG)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onSelectedActionItemFromDialog(event: DefaultButtonSelectedEvent) {
        // Fetches a fresh profile without cache, sets its default tab, saves it, then reloads the
        // model. doFinally clears the waiting dialog on success, error or disposal.
        layout.closeDialog(TAG_DEFAULT_TAB_DLG)
        layout.showWaitingDialog(false)
        plusfriendService.getProfileWithMembershipsBySingle(profileId, useCache = false)
            .compose(bindActivity(activityEventSubject))
            .flatMap { profile ->
                profile.homeDefaultTab = event.defaultTab
                rocketApi.updateProfileBySingle(profileId, profile)
            }
            .flatMapMaybe {
                // Passing false skips the lifecycle and layout bindings here, since this chain is
                // already bound to the activity and runs its own waiting dialog.
                createRefreshMaybe(false)
            }
            .doFinally { layout.cancelWaitingDialog() }
            .subscribe(createRefreshMaybeResult())
    }

    /**
     * Maybe.zip emits only when all three sources emit a value. If any source completes empty, the
     * zip completes without a model; if any fails, the whole Maybe fails.
     */
    private fun createRefreshMaybe(withBindUi: Boolean): Maybe<ManagementModel> {
        val m1 = plusfriendService
            .getProfileWithMembershipsBySingle(profileId, useCache = false)
            .toMaybe()
        // rxMaybe completes empty when its block returns null, so a response without a body leaves
        // m2 empty and no model is built.
        val m2 = rxMaybe { rocketApi.getProfileWalletSummaryByResponse(profileId).body() }
        val m3 = rxMaybe { rocketApi.getBusinessInfo(profileId) }

        return Maybe.zip(m1, m2, m3, { a, b, c -> ManagementModel(a, b, c) })
            .flatMap {
                // A profile with businessType 1 and no partnerId gets its business info replaced
                // by toSubmitRequired(). For example, businessType 1 with partnerId null takes the
                // converted info, and any other pair keeps the model unchanged.
                Maybe.just(
                    if (it.profile.businessType == 1 && it.profile.partnerId == null) {
                        ManagementModel(it.profile, it.profileWalletSummary, it.businessInfo?.toSubmitRequired())
                    } else {
                        it
                    }
                )
            }.let {
                // True from onRefresh, which ties the request to the activity lifecycle and to the
                // layout's Maybe binding.
                if (withBindUi) {
                    it.compose(bindActivity(activityEventSubject))
                        .compose((layout as ManagementLayout).bindMaybe())
                } else {
                    it
                }
            }
    }

    private fun createRefreshMaybeResult(): ApiMaybe<ManagementModel> {
        return ApiMaybe.result(
            { model ->
                if (model?.profile != null && model.profileWalletSummary != null) {
                    onSuccessForRefresh(model)
                } else {
                    onErrorForRefresh()
                }
            },
            { e: ApiException ->
                if (e.rawErrorMessage != null) {
                    layout.showToast(e.rawErrorMessage)
                }
            })
    }

    private fun onErrorForRefresh() {
        layout.clear()
    }

    private fun onRefresh() {
        createRefreshMaybe(true).subscribe(createRefreshMaybeResult())
    }

    /**
     * True when the current time lies between two fixed dates, both ends included. Each date is
     * parsed as midnight in the default time zone. It drives the store row's new badge.
     */
    private fun isValidExpDate(): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val startDate = simpleDateFormat.parse("2022-04-05")
        val endDate = simpleDateFormat.parse("2022-07-05")

        val currentDate = Date(System.currentTimeMillis())
        return (currentDate >= startDate && currentDate <= endDate)
    }

    private fun onSuccessForRefresh(managementModel: ManagementModel) {
        // Stored before the list is built, so later taps read the same data the screen shows.
        this.managementModel = managementModel
        val items: MutableList<ManagementItem> = ArrayList()
        val r = resources
        val profile = managementModel.profile

        items.add(
            ManagementItem.ProfileInfoItem(
                R.id.management_profile_info,
                profile,
                r.getString(R.string.management_profile_info_setting)
            )
        )
        items.add(
            TitleWithSubTitleItem(
                R.id.management_cache,
                ViewType.TitleWithSubTitle,
                r.getString(R.string.management_cash_management),
                true,
                r.getString(R.string.management_cash_postfix, NumberFormat.getInstance().format(managementModel.profileWalletSummary?.totalCashAmount)),
                R.color.point_color
            )
        )
        // The business channel row appears only when a status exists. It shows an arrow for
        // HasArrowBusinessItem, and its subtitle is filled with the due date when the status
        // carries one.
        managementModel.businessInfo?.itemStatus?.let { status ->
            val dueDate = (status as? BusinessInfo.ManageItemStatus.HasDueDateBusinessItem)?.dueDate
            items.add(
                TitleWithSubTitleItem(
                    R.id.management_business_channel,
                    ViewType.TitleWithSubTitle,
                    getString(R.string.management_business_channel),
                    status is BusinessInfo.ManageItemStatus.HasArrowBusinessItem,
                    if (dueDate != null) {
                        getString(status.subtitleResId, dueDate)
                    } else {
                        getString(status.subtitleResId)
                    },
                    status.subtitleColorResId
                )
            )
        }
        items.add(
            TitleWithSubTitleItem(
                R.id.management_manager_list, ViewType.TitleWithSubTitle,
                r.getString(R.string.management_manager_list),
                true
            )
        )
        items.add(
            TitleWithSubTitleItem(
                R.id.management_history, ViewType.TitleWithSubTitle,
                r.getString(R.string.management_history),
                true
            )
        )

        items.add(
            DescriptionItem(
                R.id.management_tab_setting,
                ViewType.HeaderDescription,
                r.getString(R.string.management_tab_setting)
            )
        )
        items.add(
            TitleWithSubTitleItem(
                R.id.management_tab_home_card,
                ViewType.TitleWithSubTitle,
                r.getString(R.string.management_tab_home_card),
                true
            ).apply {
                // The home card row carries the profile along with it.
                this.profile = managementModel.profile
            }
        )
        items.add(
            DescriptionItem(
                R.id.management_service,
                ViewType.HeaderDescription,
                r.getString(R.string.management_service)
            )
        )

        items.add(
            object: TitleWithSubTitleItem(R.id.management_store, ViewType.TitleWithSubTitle,
                r.getString(R.string.management_store_management),
                true) {
                // Evaluated each time the badge is asked for, not once when the list is built, so
                // the flag set on tap by setSeenStoreManagement can hide it without a reload.
                override fun isNewBadge() = isValidExpDate() && !PreferenceAccessor.getPfAppPreference().seenStoreManagement
            }
        )
        items.add(
            DescriptionItem(
                R.id.management_advertise,
                ViewType.HeaderDescription,
                r.getString(R.string.management_advertise)
            )
        )
        items.add(
            TitleWithSubTitleItem(
                R.id.management_id_for_search, ViewType.TitleWithSubTitle,
                r.getString(R.string.management_id_for_search),
                subTitle = "@" + managementModel.profile.searchId
            )
        )
        items.add(
            TitleWithSubTitleItem(
                R.id.management_home_url, ViewType.TitleWithSubTitle,
                r.getString(R.string.management_channel_url),
                subTitle = managementModel.profile.permalink
            )
        )
        items.add(
            DescriptionItem(
                R.id.management_description,
                ViewType.FooterDescription,
                r.getString(R.string.management_advertise_description)
            )
        )

        // Only master members may delete; a null membership counts as not master.
        var enableDeleteProfile = true
        if (plusfriendService.membership?.isMaster(profileId) != true) {
            enableDeleteProfile = false
        }

        // A group name gives a header, the business info item and a notice footer. With no group
        // name, master members get a connect header, the create-wallet row and a margin instead.
        // Several items share management_business_info, which the click router does not handle.
        managementModel.businessInfo?.let { businessInfo ->
            if (StringUtils.isNotBlank(businessInfo.groupName)) {
                items.add(
                    DescriptionItem(R.id.management_business_info, ViewType.HeaderDescription,
                        r.getString(R.string.info_business_information))
                )
                items.add(BusinessInfoItem(R.id.management_business_info,
                    ViewType.BusinessInfo, businessInfo))
                items.add(DescriptionItem(R.id.management_business_info,
                    ViewType.FooterDescription, r.getString(R.string.info_business_information_notice)))
            } else if (enableDeleteProfile) {
                items.add(
                    DescriptionItem(R.id.management_business_info, ViewType.HeaderDescription,
                        r.getString(R.string.info_business_information_connect))
                )
                items.add(
                    TitleWithSubTitleItem(
                        R.id.management_create_new_wallet,
                        ViewType.TitleWithSubTitle,
                        r.getString(R.string.management_create_new_wallet),
                        true
                    )
                )
                items.add(MarginItem(R.id.management_margin, ViewType.Margin, 20f))
            }
        }

        // profile delete
        if (enableDeleteProfile) {
            // For a master member without a group name, the margin added above is followed
            // directly by this one before the delete row.
            items.add(MarginItem(R.id.management_margin, ViewType.Margin, 20f))
            items.add(
                TitleWithSubTitleItem(
                    R.id.management_profile_delete,
                    ViewType.TitleWithSubTitle,
                    r.getString(R.string.management_profile_delete),
                    true
                )
            )
            items.add(MarginItem(R.id.management_margin, ViewType.Margin, 20f))
        }

        (layout as ManagementLayout).setManagementItems(items)
    }

    /**
     * Only RESULT_OK counts. Codes 4096 and 8192 always reload, and 12288 reloads only when the
     * data has NEED_REFRESH set to true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQ_CODE_PROFILE_IMG_OR_COVER -> {
                    onRefresh()
                }
                REQ_CODE_LEVERAGE_TAB_ADD -> {
                    onRefresh()
                }
                REQ_CODE_IF_NEED_REFRESH ->                     if (data != null && data.getBooleanExtra(NEED_REFRESH, false)) {
                        onRefresh()
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, which the check below treats as invalid.
        profileId = intent.getLongExtra(StringKeySet.profile, 0)
        if (profileId <= 0) {
            finish()
        }
        // First load, with the UI bindings applied through withBindUi set to true.
        onRefresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button acts like back and is tracked as a separate event.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            Tracker.track(ManagementBackClickEvent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Asks the layout to redraw its current items on each return to the foreground, with no
        // new fetch; this is where the badge state can change.
        layout.updateItems()
    }

    override fun onStart() {
        super.onStart()

        // A page view is tracked on every onStart, with the profile id as the meta id.
        Tracker.track(
            ManagementPage,
            Meta.Builder().id(profileId.toString()).type("채널").build()
        )
    }
}
