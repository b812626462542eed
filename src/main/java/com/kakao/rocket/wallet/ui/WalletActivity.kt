/*
 * Shows a business space's wallet screen: a card for the chosen wallet, a title row that opens a
 * help sheet, an optional free-cash notice and the expense list, or an error message with an
 * action button. onCreate sets up the view model collectors, the list and the help sheet,
 * registers on EventBus, then calls onRefresh. onRefresh picks a wallet id and asks the view model
 * to load it; results come back through walletState and toCardManagementItems turns them into list
 * items. createdWalletId is shared state: once set from saved state or a resolved wallet, it
 * outranks the intent's walletId and the first connected wallet in both wallet lookups. Clicks are
 * tracked, and the free-cash screen and wallet creation report back through a launcher or
 * callbacks.
 */
package com.kakao.rocket.wallet.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.databinding.WalletActivityBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.MenuTabManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.manager.WalletManager
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.WalletBackClickEvent
import com.kakao.rocket.tracker.WalletBizWalletConnectClickEvent
import com.kakao.rocket.tracker.WalletBizWalletDetailClickEvent
import com.kakao.rocket.tracker.WalletRefundClickEvent
import com.kakao.rocket.tracker.WalletCashChargeClickEvent
import com.kakao.rocket.tracker.WalletUnusedFreeCashGuideClickEvent
import com.kakao.rocket.tracker.WalletCashUsageHistoryItemClickEvent
import com.kakao.rocket.tracker.WalletExternalBusinessGuideEvent
import com.kakao.rocket.tracker.WalletManagerGuideViewImpContent
import com.kakao.rocket.tracker.WalletManagerRequestClickEvent
import com.kakao.rocket.tracker.WalletPage
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.wallet.WalletAdapter
import com.kakao.rocket.ui.adapter.wallet.WalletItem
import com.kakao.rocket.ui.adapter.wallet.WalletVHFactory
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.FreeCashActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import com.kakao.rocket.v4.domain.model.BizSpaceConnectedWallet
import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpense
import com.kakao.rocket.wallet.model.WalletState
import com.kakao.rocket.wallet.utils.assetLabels
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Formats a string that holds one run of digits. Text before the first digit and after the last
 * digit keeps its characters but gets the given size in dp; the digits are regrouped by the
 * default-locale NumberFormat and made bold. For "ab12345cd" in a comma-grouping locale the result
 * is "ab12,345cd", sized on 0..2, bold on 2..8 and sized on 8..10. The digit run is parsed with
 * toInt, so it must fit an Int.
 */
private fun String.toCashFormat(size: Int): SpannableString {
    // 잔액의 prefix, 숫자, suffix의 시작과 끝을 파악
    val prefixStart = this.indexOfFirst { c -> c.isDigit() }
    val numberEnd = this.indexOfLast { c -> c.isDigit() }
    val suffixStart = numberEnd + 1

    val prefix = this.substring(0, prefixStart)
    val number = NumberFormat.getInstance().format(this.substring(prefixStart, suffixStart).toInt())
    val suffix = this.substring(suffixStart)

    // prefix와 suffix는 지정한 글씨 크기로, 금액 string은 bold 처리
    return SpannableString("$prefix$number$suffix").apply {
        // Span ends are exclusive offsets into the rebuilt string, so the bold range uses the
        // formatted number's length, not the original digit count.
        setSpan(AbsoluteSizeSpan(size, true), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), prefix.length, prefix.length + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(AbsoluteSizeSpan(size, true), prefix.length + number.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

@AndroidEntryPoint
class WalletActivity : Hilt_WalletActivity(), HasWebViewFinishCallback {
    /**
     * Entry point of the screen; its name is stored in the intent's entry extra and sent as the
     * entry property of the page tracking event.
     */
    enum class Entry {
        MENU,
        DASHBOARD,
        SCHEME
    }

    @Inject
    lateinit var walletManager: WalletManager
    private val walletViewModel: WalletViewModel by viewModels()
    /**
     * Compose state read by the help sheet; setting it true from the title row shows the sheet,
     * and onDismiss sets it back to false.
     */
    private var showHelpSheet by mutableStateOf(false)

    /**
     * Inflated on first access; the init methods in onCreate touch it before setContentView
     * attaches its root.
     */
    private val binding by lazy {
        WalletActivityBinding.inflate(layoutInflater)
    }
    /**
     * Makes the manager-guide impression fire once per activity instance; it is not saved in
     * instance state, so a recreated activity tracks it again.
     */
    internal var isManagerGuideImpTracked = false

    private var adapter: WalletAdapter? = null

    /**
     * Read from BizSpaceManager on first use and then kept, so every refresh and every launched
     * screen in this activity uses the same space, even if the current space changes later.
     */
    private val spaceId: Long by lazy {
        BizSpaceManager.currentBizSpaceId
    }

    // 무료 캐시 화면에서 정상 종료되면 지갑 정보를 갱신함
    private val freeCashActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Other subscribers are told the wallet changed, and this screen then reloads its
                // own data.
                EventBus.getDefault().post(WalletUpdateEvent())
                onRefresh()
            }
        }

    private val webViewLauncher: ActivityResultLauncher<Intent> = createWebViewFinishCallback()

    /**
     * Id of a wallet resolved while this screen is open. When set, it outranks the intent's
     * walletId and the first connected wallet, and it survives recreation through
     * onSaveInstanceState.
     */
    private var createdWalletId: Long? = null
    override val viewModel: com.kakao.rocket.wallet.ui.WalletViewModel get() = walletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // containsKey is checked because getLong returns 0 for a missing key, which would
        // otherwise look like a real id.
        createdWalletId = if (savedInstanceState?.containsKey(STATE_CREATED_WALLET_ID) == true) {
            savedInstanceState.getLong(STATE_CREATED_WALLET_ID)
        } else {
            null
        }

        // The map gets wallet_count only when at least one wallet is connected, and entry only
        // when the intent carries it. For example, two wallets opened from the menu give
        // wallet_count=2 and entry=MENU.
        trackPageOnStartToResume {
            val profileId = getProfileId()
            val props = mutableMapOf<String, String>().apply {
                val walletCount = MenuTabManager.connectedWallets.size
                if (walletCount > 0) {
                    put("wallet_count", walletCount.toString())
                }
                intent.getStringExtra(EXTRA_ENTRY)?.let { put("entry", it) }
            }
            Tracker.trackWithProfileId(WalletPage, profileId, props)
        }

        // The collectors, adapter and help sheet are set up before onRefresh, so a first result or
        // a no-wallet state has an adapter to fill. Registering on EventBus here pairs with the
        // unregister in onDestroy.
        observeViewModel()
        initRecyclerView()
        initHelpSheet()
        EventBus.getDefault().register(this)

        setContentView(binding.root)
        onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun observeViewModel() {
        // Each collector runs only while the activity is at least started, and it uses
        // collectLatest, so a newer emission cancels unfinished handling of an older one.
        repeatOnStarted {
            launch {
                viewModel.walletResolved.collectLatest { walletId ->
                    createdWalletId = walletId
                    onRefresh()
                }
            }
            launch {
                viewModel.walletDisconnected.collectLatest {
                    // Clears the list and shows the connect prompt, then asks other subscribers to
                    // refresh wallet data and space assets.
                    showNoConnectedWallet()
                    EventBus.getDefault().post(WalletUpdateEvent())
                    EventBus.getDefault().post(MainActivity.RefreshBizSpaceAssetsEvent(false))
                }
            }
            launch {
                viewModel.connectedWalletsRefreshed.collectLatest {
                    // Cards are rebuilt from the current state because the chosen wallet and its
                    // asset labels come from MenuTabManager.connectedWallets, which this refresh
                    // may have changed. Without loaded detail there is nothing to draw.
                    val currentUiState = viewModel.walletState.value
                    if (currentUiState.walletDetail != null) {
                        renderCards(currentUiState)
                    }
                }
            }
            launch {
                viewModel.walletState.collectLatest { uiState ->
                    if (uiState.walletDetail == null) return@collectLatest
                    renderCards(uiState)
                    // Branch order matters. Both fields null hides the message. A required manager
                    // wins over any items. A non-empty list hides the message. An empty list, or a
                    // null list while the manager flag is false, shows the empty text.
                    when {
                        uiState.cardManagementItems == null && uiState.isWalletManagerRequired == null -> setIsError(-1)
                        uiState.isWalletManagerRequired == true -> {
                            if (isManagerGuideImpTracked.not()) {
                                isManagerGuideImpTracked = true
                                Tracker.track(WalletManagerGuideViewImpContent(uiState.isWalletManagerRequestPending))
                            }
                            // The pending text has no button case in setIsError, so the request
                            // button shows only while no request is pending.
                            setIsError(
                                if (uiState.isWalletManagerRequestPending) {
                                    R.string.wallet_manager_request_pending
                                } else {
                                    R.string.wallet_manager_required
                                }
                            )
                        }
                        !uiState.cardManagementItems.isNullOrEmpty() -> setIsError(-1)
                        else -> setIsError(R.string.cash_management_error_empty)
                    }
                }
            }
        }
    }

    /**
     * Tracking uses the current profile id only when the chosen wallet has a channel asset;
     * otherwise, including when no wallet is found, it sends 0.
     */
    private fun getProfileId(): Long {
        val connectedWallet = getConnectedWallet()
        return if (connectedWallet?.hasChannelAsset() == true) {
            ProfileManager.currentProfileId
        } else {
            0L
        }
    }

    /**
     * When no source yields a wallet id, the screen shows the connect prompt instead of loading.
     * Otherwise the message is cleared first, and the view model loads the wallet for the cached
     * space.
     */
    internal fun onRefresh() {
        val walletId = getWalletId()
        if (walletId == null) {
            showNoConnectedWallet()
            return
        }
        setIsError(-1)
        viewModel.refresh(spaceId, walletId)
    }

    /**
     * Picks the wallet by createdWalletId, else by the intent's walletId string, else the first
     * connected wallet. A set id that matches no connected wallet yields null and does not fall
     * through to the next rule.
     */
    private fun getConnectedWallet(): BizSpaceConnectedWallet? {
        val wallets = MenuTabManager.connectedWallets
        return if (createdWalletId != null) {
            wallets.firstOrNull { it.id == createdWalletId }
        } else {
            val requestedWalletId = getRequestedWalletId()
            if (requestedWalletId != null) {
                wallets.firstOrNull { it.id.toString() == requestedWalletId }
            } else {
                wallets.firstOrNull()
            }
        }
    }

    /**
     * Unlike getConnectedWallet, each source here falls through when null, in this order: created
     * id, intent walletId, the first connected wallet's id, then BizSpaceManager.currentWalletId.
     * An intent walletId is returned even if no connected wallet matches it.
     */
    private fun getWalletId(): String? {
        return createdWalletId?.toString()
            ?: getRequestedWalletId()
            ?: getConnectedWallet()?.id?.toString()
            ?: BizSpaceManager.currentWalletId?.toString()
            ?: return null
    }

    private fun getRequestedWalletId(): String? {
        // The extra is read as a String, and getIntent stores it under the same key.
        return intent.getStringExtra("walletId")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a set id is written, so the containsKey check in onCreate can tell a missing id
        // apart.
        createdWalletId?.let {
            outState.putLong(STATE_CREATED_WALLET_ID, it)
        }
    }

    /**
     * Each start reloads the connected wallet list when a space exists; the
     * connectedWalletsRefreshed collector then redraws the cards.
     */
    override fun onStart() {
        super.onStart()
        if (BizSpaceManager.hasCurrentBizSpace()) {
            viewModel.refreshConnectedWallets(spaceId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Tracker.track(WalletBackClickEvent(getProfileId()))
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initHelpSheet() {
        // Disposes the composition when the view tree's lifecycle is destroyed.
        binding.composeHelpSheet.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeHelpSheet.setContent {
            WalletHelpSheet(
                show = showHelpSheet,
                onDismiss = { showHelpSheet = false }
            )
        }
    }

    /**
     * Creates the adapter and adds a divider. Scrolling to the bottom loads the next expense page,
     * but only when a wallet id exists and the view model reports more pages.
     */
    @SuppressLint("ResourceType")
    private fun initRecyclerView() {
        adapter = WalletAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
                val walletId = getWalletId()
                if (walletId != null && viewModel.hasNextWalletExpenses()) {
                    viewModel.getNextWalletExpensesWithLoading(spaceId, walletId)
                }
            }
        })
        // Offsets are dp values turned into pixels with the system density; for example, density 3
        // gives 1.5 px on the left and 25.5 px on the right.
        val dividerLeftOffset = 0.5f * Resources.getSystem().displayMetrics.density
        val dividerRightOffset = 8.5f * Resources.getSystem().displayMetrics.density
        val divider = WalletNormalItemDividerDecoration(
            dividerLeftOffset,
            dividerRightOffset,
            getColor(R.color.divider_list_sub_color)
        )
        binding.recyclerView.addItemDecoration(divider)
    }

    internal fun renderCards(walletState: WalletState) {
        // Each call replaces and redraws the whole list, with no diffing.
        adapter?.setItems(walletState.toCardManagementItems().toMutableList())
        adapter?.notifyDataSetChanged()
    }

    internal fun showNoConnectedWallet() {
        adapter?.setItems(mutableListOf())
        adapter?.notifyDataSetChanged()
        setIsError(R.string.wallet_no_connected_wallet_master)
    }

    /**
     * Builds items in a fixed order: the wallet card, the expenses title whose click opens the
     * help sheet, an optional free-cash notice, then the state's own items. Without wallet detail
     * the list is empty. The three card callbacks open wallet info, the refund web view and the
     * charge web view.
     */
    private fun WalletState.toCardManagementItems(): MutableList<WalletItem> {
        val cardManagementItems = mutableListOf<WalletItem>()

        val walletDetail = walletDetail ?: return cardManagementItems
        cardManagementItems.add(
            WalletItem.convert(
                walletDetail,
                getConnectedWallet()?.assetLabels(context = this@WalletActivity),
                {
                    startActivity(
                        WalletInfoActivity.getIntent(
                            this@WalletActivity,
                            spaceId,
                            walletDetail.id,
                            getConnectedWallet()?.assetLabels(context = this@WalletActivity)
                        )
                    )
                    Tracker.track(WalletBizWalletDetailClickEvent(getProfileId(), getConnectedWallet()?.logAssetType()))
                },
                {
                    // 환불하기 버튼 클릭 시 캐시 환불 webview 호출
                    Tracker.track(WalletRefundClickEvent(getProfileId()))
                    // The URL format takes the space id, then the wallet id. The web view finishes
                    // when it reaches a URI whose scheme starts with pfcenter and whose host
                    // starts with close, both compared in lower case; the infix and evaluates both
                    // sides.
                    val url = String.format(PhaseConfig.SPACE_WALLET_REFUND_URL, spaceId, walletDetail.id)
                    val conditions = Conditions(
                        Condition(
                            { scheme, host, _, _ ->
                                host.lowercase(Locale.ROOT).startsWith("close") and
                                    (scheme?.lowercase(Locale.ROOT)?.startsWith("pfcenter") == true)
                            },
                            WebViewNavEvent.Finish
                        )
                    )
                    val title = getString(R.string.wallet_cash_refund_title)
                    webViewLauncher.launch(
                        PlusFriendWebViewActivity.newIntent(
                            this@WalletActivity,
                            url,
                            conditions,
                            title = title
                        )
                    )
                },
                {
                    // 충전하기 버튼 클릭 시 캐시 충전 webview 호출
                    Tracker.track(WalletCashChargeClickEvent(getProfileId(), "NEW", "WALLET_DETAIL"))
                    // Uses the same close rule as refund, so the charge page is launched and
                    // finished through webViewLauncher the same way.
                    val url = String.format(PhaseConfig.SPACE_WALLET_CHARGE_URL, spaceId, walletDetail.id)
                    val conditions = Conditions(
                        Condition(
                            { scheme, host, _, _ ->
                                host.lowercase(Locale.ROOT).startsWith("close") and
                                    (scheme?.lowercase(Locale.ROOT)?.startsWith("pfcenter") == true)
                            },
                            WebViewNavEvent.Finish
                        )
                    )
                    val title = getString(R.string.wallet_cash_charge_title)
                    webViewLauncher.launch(
                        PlusFriendWebViewActivity.newIntent(
                            this@WalletActivity,
                            url,
                            conditions,
                            title = title
                        )
                    )
                }
            )
        )
        cardManagementItems.add(WalletItem.TitleItem(R.string.cash_management_expenses_title) {
            showHelpSheet = true
        })

        // The notice needs waiting free cash and a manager flag that is exactly false, so a null
        // flag hides it just as true does. The count is placed into the string resource, and
        // toCashFormat sizes the surrounding text at 14 dp and makes the number bold.
        if (walletDetail.freeCashWaiting > 0 && isWalletManagerRequired == false) {
            // 받을 캐시가 있는 경우
            val freeCashInfo = getString(
                R.string.wallet_free_cash_info,
                walletDetail.freeCashWaiting.toString()
            ).toCashFormat(14)
            cardManagementItems.add(
                WalletItem.NoticeItem(R.drawable.ico_banner_notice_bell, freeCashInfo) {
                    // Launched for a result, so returning with RESULT_OK refreshes the wallet.
                    freeCashActivityLauncher.launch(FreeCashActivity.newIntent(this@WalletActivity, spaceId, walletDetail.id))
                    Tracker.track(WalletUnusedFreeCashGuideClickEvent(getProfileId()))
                }
            )
        }

        cardManagementItems.addAll(this.cardManagementItems.orEmpty())
        return cardManagementItems
    }

    /**
     * More than one asset type logs as GROUPED, a single type logs by its name, and no types log
     * as null.
     */
    private fun BizSpaceConnectedWallet.logAssetType(): String? =
        if (this.assetTypes.size > 1) {
            "GROUPED"
        } else {
            this.assetTypes.firstOrNull()?.name
        }

    /**
     * A non-positive id, such as the -1 that callers pass, hides the message. The button is bound
     * only for the no-wallet and manager-required ids, and each call replaces its text and click
     * listener. Every other id, including the pending-request text, hides the button.
     */
    private fun setIsError(errorStrResId: Int) {
        if (errorStrResId > 0) {
            binding.error.setText(errorStrResId)
            Views.visible(binding.error)
        } else {
            Views.gone(binding.error)
        }

        when (errorStrResId) {
            R.string.wallet_no_connected_wallet_master -> {
                binding.btnConnectWallet.setText(R.string.wallet_connect_wallet)
                binding.btnConnectWallet.setOnClickListener {
                    createNewWallet()
                    Tracker.track(WalletBizWalletConnectClickEvent(getProfileId()))
                }
                Views.visible(binding.btnConnectWallet)
            }
            R.string.wallet_manager_required -> {
                binding.btnConnectWallet.setText(R.string.wallet_manager_request)
                binding.btnConnectWallet.setOnClickListener {
                    Tracker.track(WalletManagerRequestClickEvent(getProfileId(), viewModel.walletState.value.isWalletManagerRequestPending))
                    // The confirm action reads the wallet id again at click time and sends no
                    // request when none is found.
                    RocketDialogUtils.showTwoButtonDialog(
                        this@WalletActivity,
                        R.string.wallet_manager_request_confirm,
                        ok = {
                            getWalletId()?.let { walletId ->
                                viewModel.requestWalletManager(spaceId, walletId)
                            }
                        },
                        okTextRes = R.string.wallet_manager_request_confirm_ok
                    )
                }
                Views.visible(binding.btnConnectWallet)
            }
            else -> {
                Views.gone(binding.btnConnectWallet)
            }
        }
    }

    /**
     * Wallet creation runs in walletManager. Its request step goes through the view model, success
     * asks the view model to resolve the new wallet in this space, and errors are converted and
     * posted to the view model.
     */
    private fun createNewWallet() {
        walletManager.createWallet(
            activity = this@WalletActivity,
            referrer = "wallet",
            launchRequest = { resume ->
                viewModel.launchWithPendingAction(resume)
            },
            onSuccess = { viewModel.resolveWalletAfterCreate(spaceId) },
            onError = { error -> viewModel.postError(error.toV4()) }
        )
    }

    /**
     * Reloads this screen and notifies other subscribers that wallet data changed.
     */
    override fun reloadData() {
        onRefresh()
        EventBus.getDefault().post(WalletUpdateEvent())
    }

    /**
     * Receives list item clicks posted on EventBus between registration in onCreate and removal in
     * onDestroy, and casts the event's item to a normal item. An enabled landing action opens its
     * URL; the elvis branch runs only without one, because let returns Unit. A non-blank disabled
     * message is then tracked and shown in a dialog; with neither, only the click is tracked.
     */
    @Subscribe
    fun onEvent(event: WalletVHFactory.WalletItemsClickEvent) {
        val item = event.item as WalletItem.NormalItem
        val expense = item.expense
        val landingAction = expense.landingAction
        // 공백인 asset type 은 null 로 전달
        val assetType = expense.asset?.assetType?.takeIf { it.isNotBlank() }
        Tracker.track(
            WalletCashUsageHistoryItemClickEvent(
                profileId = getProfileId(),
                assetType = assetType,
                depositSource = expense.depositSource()
            )
        )
        landingAction
            ?.takeIf { it.enabled }
            ?.let { openLanding(url = it.url) }
            ?: landingAction
                ?.disabledMessage
                ?.takeIf { it.isNotBlank() }
                ?.let { message ->
                    Tracker.track(
                        WalletExternalBusinessGuideEvent(
                            profileId = getProfileId(),
                            assetType = assetType
                        )
                    )
                    RocketDialogUtils.showDialog(context = this, message = message)
                }
    }

    /**
     * Marker event with no data. It is posted after the free-cash screen returns OK, after a
     * disconnect, and from reloadData.
     */
    class WalletUpdateEvent


    /**
     * landingAction 의 [url]을 [LinkOpener] 또는 [PfScheme] 경유로 처리함.
     *
     * [UriUtils.isPfScheme] 에 따라 PF scheme([PfScheme] 경유) / web URL([LinkOpener] 경유)로 분기되며,
     * scheme이 [PfScheme.getLandingIntent] 가 null 인 경우 no-op 처리됨.
     *
     * [url]이 null, 공백인 경우 no-op.
     */
    private fun openLanding(url: String?) {
        if (url.isNullOrBlank()) return
        if (UriUtils.isPfScheme(url)) {
            PfScheme.parse(uri = Uri.parse(url)).landingIntent?.let(::startActivity)
        } else {
            LinkOpener.open(this, url)
        }
    }

    /**
     * [BizSpaceWalletExpense.salesReportingKey] 를 [WalletCashUsageHistoryItemClickEvent]의 `deposit_source` 값으로 매핑함.
     *
     * - "SMB_POI" → "MAPAD", "SMB_BIZMEMBERSHIP" → "BIZ_MEMBERSHIP"
     * - null 또는 빈 값 → "MESSAGE"
     * - 그 외 → null
     */
    private fun BizSpaceWalletExpense.depositSource(): String? =
        when (this.salesReportingKey?.trim()) {
            "", null -> "MESSAGE"
            "SMB_BIZMEMBERSHIP" -> "BIZ_MEMBERSHIP"
            "SMB_POI" -> "MAPAD"
            else -> null
        }


    companion object {
        private const val EXTRA_ENTRY = "entry"
        private const val STATE_CREATED_WALLET_ID = "createdWalletId"

        /**
         * Stores only the entry name. Unless a wallet has already been resolved, the screen falls
         * back to the first connected wallet or the space's current wallet.
         */
        fun getIntent(context: Context, entry: Entry): Intent =
            Intent(context, WalletActivity::class.java).apply {
                putExtra(EXTRA_ENTRY, entry.name)
            }

        fun getIntent(context: Context, walletId: String, entry: Entry): Intent =
            getIntent(context, entry).apply {
                putExtra("walletId", walletId)
            }

        /**
         * Changes and returns the same intent. An intent for any other component comes back
         * unchanged, and an existing entry on a wallet intent is overwritten.
         */
        fun withDashboardEntry(intent: Intent): Intent = intent.apply {
            // 지갑 화면 intent 인 경우에만 entry 를 DASHBOARD 로 지정
            if (this.component?.className == WalletActivity::class.java.name) {
                putExtra(EXTRA_ENTRY, Entry.DASHBOARD.name)
            }
        }
    }
}
