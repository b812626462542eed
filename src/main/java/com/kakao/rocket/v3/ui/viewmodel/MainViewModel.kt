/*
 * Drives the main screen's entry flow and biz space selection, and exposes the results as flows
 * for the UI to collect. Entry decisions start from loadEntrySpaces, which fetches every biz
 * space, refreshes the switcher sheet cache and passes the total count to BizSpaceSelectionRules.
 * Landing resolvers turn a deep-link target into a biz space and emit a SchemeEvent. Each biz
 * space switch, restore or selected-space refresh reads BizSpaceManager's switch generation or
 * sequence before its network call, and the rules compare it with the live value afterwards, so a
 * later switch wins over a slower earlier response. Replaying event flows keep their event until
 * the matching consume function clears it, and biz space and PlusFriend failures go through
 * failToList and handleRedirectError.
 */
package com.kakao.rocket.v3.ui.viewmodel

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.BizSpaceSelectionRules
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.manager.SelectedBizSpaceRestorer
import com.kakao.rocket.model.ChannelAgreements
import com.kakao.rocket.model.PinnedNotice
import com.kakao.rocket.model.PopUpNoticeModel
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.model.cash.ProfileWallet
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.preference.NoticePreference
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.service.BizSpaceService
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.service.bizSpaceFetchFailureMessage
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.adapter.AppTourContentItem
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v3.ui.flow.replayEventFlow
import com.kakao.rocket.v3.ui.flow.stateFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.data
import com.kakao.rocket.v4.data.model.AgreementsUpdateResponseDTO
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAll
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.BizSpaceWalletItem
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import com.kakao.rocket.wallet.data.WalletRepository
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import org.greenrobot.eventbus.EventBus

/**
 * Holds the injected services; launch, launchWithLoading, alertMessage, alertMessageForAction and
 * alertMessageId are not declared in this class and are used as inherited helpers.
 */
class MainViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val repository: RocketRepository,
    val walletRepository: WalletRepository,
    val unreadCountManager: UnreadCountManager,
    val plusfriendService: PlusFriendService,
    val stompController: StompController,
    val accountPreference: AccountPreference,
    val pushManager: PushManager,
    val pfAppPreference: PfAppPreference,
    val noticePreference: NoticePreference,
    val bizGatewayRepository: BizGatewayRepository,
    private val bizSpaceService: BizSpaceService,
) : BaseViewModel() {
    companion object {
        private const val KEY_DEFAULT_TAB = "key_default_tab"
        /**
         * Five minutes, 5 × 60 × 1000 = 300000 ms, measured against SystemClock.elapsedRealtime in
         * hasFreshSheetBizSpaces.
         */
        private const val SHEET_BIZ_SPACES_CACHE_TTL_MILLIS = 5L * 60L * 1000L
    }

    /**
     * Order of the startup popups, with INIT before the first and END after the last; only
     * setPopupStep emits these, and index is not read in this class.
     */
    enum class PopupStep(
        val index: Int,
    ) {
        INIT(-1),
        APP_TOUR(0),
        MARKETING(1),
        NOTICE(2),
        END(3),
    }

    /**
     * Stored by enum name in the SavedStateHandle so the choice survives process recreation; a
     * missing key, or a name that TabType.parse maps to null, falls back to DashBoard.
     */
    var defaultTab: MainTabFragment.TabType
        get() = savedStateHandle.get<String>(KEY_DEFAULT_TAB)?.let { MainTabFragment.TabType.parse(it) } ?: MainTabFragment.TabType.DashBoard
        set(tab) = savedStateHandle.set(KEY_DEFAULT_TAB, tab.name)

    /**
     * Replaying flow: a collector that subscribes after the emission still receives the replayed
     * scheme event, so consumeSchemeEvent must be called once it is handled or it is delivered
     * again on resubscription.
     */
    internal val _schemeEvent = replayEventFlow<SchemeEvent>()

    val schemeEvent: SharedFlow<SchemeEvent> = _schemeEvent

    /**
     * Emitted by the Error overload of handleRedirectError and by failToList; it replays until
     * consumeToIntro.
     */
    private val _toIntro = replayEventFlow<Unit>()

    val toIntro: SharedFlow<Unit> = _toIntro

    /**
     * Not replayed, so an emission with no active collector is never seen later; the
     * PlusFriendApiResult redirect path and setToHome emit it.
     */
    private val _toHome = eventFlow<Unit>()

    val toHome: SharedFlow<Unit> = _toHome

    /**
     * Carries the gate decision from resolveEntryBySpaceList, refreshColdStartHome and
     * resolveLegacyBizSpace; it replays until consumeEntrySpaceListResolved.
     */
    private val _entrySpaceListResolved = replayEventFlow<EntrySpaceList>()

    val entrySpaceListResolved: SharedFlow<EntrySpaceList> = _entrySpaceListResolved

    private val _isColdRefreshing = stateFlow(false)

    /** 콜드 스타트 재방문의 홈 백그라운드 재조회 진행 여부. 끝나면 `entrySpaceListResolved`로 게이트 전환을 알린다. */
    val isColdRefreshing: StateFlow<Boolean> = _isColdRefreshing

    /**
     * Fired after awakeChannel succeeds, carrying the biz space and profile ids that were passed
     * in.
     */
    internal val _channelAwakened = eventFlow<ChannelAwakened>()

    val channelAwakened: SharedFlow<ChannelAwakened> = _channelAwakened

    /**
     * Fired after cancelChannelDeleting succeeds, with the ids that were passed in.
     */
    internal val _channelDeletingCanceled = eventFlow<ChannelDeletingCanceled>()

    val channelDeletingCanceled: SharedFlow<ChannelDeletingCanceled> = _channelDeletingCanceled

    internal val _resetNotificationSound = eventFlow<Pair<String, Boolean>>()

    val resetNotificationSound: SharedFlow<Pair<String, Boolean>> = _resetNotificationSound

    /**
     * Null until the first successful getAllBizSpaces; every write goes through
     * cacheSheetBizSpaces, which also stamps sheetBizSpacesFetchedAtMillis.
     */
    private val _sheetBizSpaces = stateFlow<BizSpaceAll?>(null)

    val sheetBizSpaces: StateFlow<BizSpaceAll?> = _sheetBizSpaces

    private val _showBizSpaceListBottomSheet = stateFlow(false)

    val showBizSpaceListBottomSheet: StateFlow<Boolean> = _showBizSpaceListBottomSheet

    internal val _pinnedNotice = stateFlow(PinnedNotice())

    val pinnedNotice: StateFlow<PinnedNotice> = _pinnedNotice

    internal val _profileWallet = stateFlow(ProfileWallet())

    val profileWallet: StateFlow<ProfileWallet> = _profileWallet

    private val _profileItems = stateFlow(emptyList<Profile>())

    val profileItems: StateFlow<List<Profile>> = _profileItems

    /**
     * -1 means no app tour step has been set yet; setAppTourStep writes any value without checking
     * it.
     */
    private val _currentOnboardingStep = stateFlow(-1)

    val currentOnboardingStep: StateFlow<Int> = _currentOnboardingStep

    private val _currentPopupStep = eventFlow<PopupStep>()

    val currentPopupStep: SharedFlow<PopupStep> = _currentPopupStep

    private val _couponTemplate = stateFlow(emptyList<TemplateCoupon>())

    val couponTemplate: StateFlow<List<TemplateCoupon>> = _couponTemplate

    /**
     * -1 until a count is loaded; setCheckNotice writes 0 after the server accepts the check.
     */
    internal val _uncheckedNoticeCount = stateFlow(-1)

    val uncheckedNoticeCount: StateFlow<Int> = _uncheckedNoticeCount

    /**
     * Filled only by getAppTourItems and stays empty until that is called with a Context.
     */
    var appTourContentItems: List<AppTourContentItem> = emptyList()
        private set

    var showStepPopup = true

    private val _entrySettled = replayEventFlow<Unit>()

    val entrySettled: SharedFlow<Unit> = _entrySettled

    /**
     * Null means not loaded yet or cleared by clearBizSpaceWallets, which is different from an
     * empty list returned by the server.
     */
    internal val _bizSpaceWallets = stateFlow<List<BizSpaceWalletItem>?>(null)

    val bizSpaceWallets: StateFlow<List<BizSpaceWalletItem>?> = _bizSpaceWallets

    /**
     * Set only when the failed load still belongs to the current biz space; a later success resets
     * it.
     */
    internal val _bizSpaceWalletsLoadFailed = stateFlow(false)

    val bizSpaceWalletsLoadFailed: StateFlow<Boolean> = _bizSpaceWalletsLoadFailed

    /**
     * Emitted by restoreSelectedBizSpace on Apply and by fetchSelectedBizSpaceNow when the outcome
     * asks to reapply the channel; it replays until consumeSelectedBizSpaceRestored.
     */
    private val _selectedBizSpaceRestored = replayEventFlow<BizSpace>()

    val selectedBizSpaceRestored: SharedFlow<BizSpace> = _selectedBizSpaceRestored

    /**
     * Emitted after BizSpaceManager.updateSelected has stored the refreshed biz space, for an
     * update that keeps the current channel.
     */
    private val _selectedBizSpaceUpdated = eventFlow<BizSpace>()

    val selectedBizSpaceUpdated: SharedFlow<BizSpace> = _selectedBizSpaceUpdated

    /** 대시보드를 다시 읽어야 함을 알린다. */
    private val _dashboardRefreshRequired = eventFlow<Unit>()

    val dashboardRefreshRequired: SharedFlow<Unit> = _dashboardRefreshRequired

    /**
     * Emitted only when the legacy lookup finishes under the same switch generation it started
     * with.
     */
    private val _legacyBizSpaceResolved = replayEventFlow<BizSpace>()

    val legacyBizSpaceResolved: SharedFlow<BizSpace> = _legacyBizSpaceResolved

    /**
     * Lets resolveEntryBySpaceList hand back the running job instead of issuing a second list
     * request.
     */
    private var entrySpaceListRequest: Job? = null

    /**
     * Set to true when an entry decision starts, by resolveEntryBySpaceList or
     * resolveLegacyBizSpace, and never reset in this class.
     */
    var hasJudgedEntry = false
        private set

    var isEntryBootPending = false

    var isFirstRun = false

    /**
     * Read-and-cleared by takePendingEntryLanding; a discarded or failed restore and
     * markSelectionResolved also drop it.
     */
    var pendingEntryLanding: PendingEntryLanding? = null

    /** 같은 biz space 조회의 중복 fetch를 합치기 위한 in-flight Job. */
    private var selectedBizSpaceRequest: Job? = null
    /** 중복으로 합류할 수 있는 요청은 같은 biz space의 switch generation을 따라간다. */
    private var selectedBizSpaceRequestId: Long = 0L
    /**
     * Generation read when the tracked request started; isJoinableRequest and cancelStaleRequest
     * compare it with BizSpaceManager.switchGeneration.
     */
    private var selectedBizSpaceRequestGen: Int = 0
    /**
     * Whether any caller merged into the current selected biz space fetch asked for a dashboard
     * refresh; only the owning job reads and clears it.
     */
    private var selectedBizSpaceRequestNeedsDashboard = false
    /** 선택 biz space 복원 요청의 in-flight Job. */
    private var selectedBizSpaceRestoreRequest: Job? = null

    /**
     * Single-flight guard for the switcher list request.
     */
    private var sheetBizSpacesRequest: Job? = null
    /**
     * elapsedRealtime of the last successful cache write, null before any.
     */
    private var sheetBizSpacesFetchedAtMillis: Long? = null

    /** 현재 활성 biz space id. */
    val bizSpaceId: Long
        get() = BizSpaceManager.currentBizSpaceId

    /**
     * 0 when BizSpaceManager has no current channel.
     */
    val profileId: Long
        get() = BizSpaceManager.currentChannelId ?: 0L

    /**
     * Returns false for non-HTTP errors so the caller shows its own message; every HTTP error is
     * handled here and returns true. The code field is used unless it is 0: code 0 with
     * httpErrorCode 401 logs out, and code 403 shows the 403 toast and goes to intro. Any other
     * HTTP code shows the biz space fetch failure message and also goes to intro.
     */
    private fun handleRedirectError(error: Error): Boolean {
        if (error.kind != Error.Kind.HTTP) return false
        when (if (error.code == 0) error.httpErrorCode else error.code) {
            401 -> {
                toast(R.string.message_for_logout_confirm_simple)
                GlobalApplication.instance.clearAccountToStartLoginActivity()
            }
            403 -> {
                toast(R.string.error_message_for_403)
                _toIntro.tryEmit(Unit)
            }
            else -> {
                alertMessage.tryEmit(error.bizSpaceFetchFailureMessage())
                _toIntro.tryEmit(Unit)
            }
        }
        return true
    }

    /**
     * Picks the code the same way as the Error overload, but a 403 goes home instead of to intro.
     * Other HTTP codes show the error message with an action that emits toHome only when the user
     * triggers it, so nothing navigates until then.
     */
    private fun handleRedirectError(error: PlusFriendApiResult.Error): Boolean {
        if (error.kind != PlusFriendApiResult.Error.Kind.HTTP) return false
        when (if (error.code == 0) error.httpErrorCode else error.code) {
            401 -> {
                toast(R.string.message_for_logout_confirm_simple)
                GlobalApplication.instance.clearAccountToStartLoginActivity()
            }
            403 -> {
                toast(R.string.error_message_for_403)
                _toHome.tryEmit(Unit)
            }
            else -> {
                alertMessageForAction.tryEmit(Pair<String, () -> Unit>(error.message()) { _toHome.tryEmit(Unit) })
            }
        }
        return true
    }

    /**
     * Concurrent calls share one list request: while it runs, the same Job is returned and a
     * second keepTab is ignored. The emitted hasSpaces holds BizSpaceSelectionRules.showsGate for
     * the total count and the explicit-intro flag; a failed load passes a null count.
     */
    fun resolveEntryBySpaceList(keepTab: MainTabFragment.TabType? = null): Job {
        val inFlight = entrySpaceListRequest
        if (inFlight != null && inFlight.isActive) return inFlight

        hasJudgedEntry = true
        return launch {
            val page = loadEntrySpaces()
            _entrySpaceListResolved.emit(EntrySpaceList(BizSpaceSelectionRules.showsGate(totalBizSpaceCount(page), BizSpaceManager.isExplicitIntro), keepTab))
        }.also { entrySpaceListRequest = it }
    }

    /**
     * Guarded by _isColdRefreshing so only one background refresh runs at a time. An event is
     * emitted only when coldRefreshShowsGate says the gate must appear; otherwise the current home
     * stays and nothing is sent.
     */
    fun refreshColdStartHome() {
        if (_isColdRefreshing.value) return
        _isColdRefreshing.tryEmit(true)
        launch {
            try {
                if (BizSpaceSelectionRules.coldRefreshShowsGate(totalBizSpaceCount(loadEntrySpaces()))) {
                    _entrySpaceListResolved.emit(EntrySpaceList(true))
                }
            } finally {
                // Kept in finally so the flag drops even when the load throws or the coroutine is
                // cancelled; otherwise the guard above would block every later refresh.
                _isColdRefreshing.tryEmit(false)
            }
        }
    }

    /**
     * Reads the switch generation before any network call, so a switch made while the list or
     * asset lookup runs causes the resolved biz space to be dropped without any event.
     */
    fun resolveLegacyBizSpace(profileId: Long) = launch {
        hasJudgedEntry = true
        val requestGen = BizSpaceManager.switchGeneration
        val spaces = loadEntrySpaces()
        // A cold start by count skips the lookup and reports EntrySpaceList(false) instead.
        if (BizSpaceSelectionRules.isColdStart(totalBizSpaceCount(spaces))) {
            _entrySpaceListResolved.emit(EntrySpaceList(false))
            return@launch Unit
        }
        // Looks up the biz space that owns the talk channel, then reloads it by its id; a failure
        // at either step goes to failToList with the selection kept.
        bizSpaceService.getBizSpaceByAsset(BizSpaceAssetType.TALK_CHANNEL, profileId.toString())
            .reloadBySpaceId().onSuccess { bizSpace ->
            if (requestGen == BizSpaceManager.switchGeneration) {
                _legacyBizSpaceResolved.emit(bizSpace)
            }
        }.onFailure { error ->
            failToList(error)
        }
    }

    /**
     * 진행 중인 선택 biz space 조회가 같은 id·generation이면 그 요청에 합류하고,
     * 아니면 낡은 요청을 취소한 뒤 새로 조회한다.
     */
    fun fetchSelectedBizSpace(refreshDashboard: Boolean = false, onComplete: (() -> Unit)? = null): Job {
        // A caller joins only when the tracked job is still active and its id and generation match
        // the current ones. The joiner gets a new Job that waits on the tracked one and then runs
        // its own onComplete, so each caller's callback fires once.
        val inFlight = selectedBizSpaceRequest
        if (inFlight != null && inFlight.isActive && isJoinableRequest()) {
            // The restore job never reads the dashboard flag, so a refreshDashboard from a caller
            // that joins a restore is not recorded.
            if (inFlight !== selectedBizSpaceRestoreRequest) {
                selectedBizSpaceRequestNeedsDashboard = selectedBizSpaceRequestNeedsDashboard || refreshDashboard
            }
            return launch {
                inFlight.join()
                onComplete?.invoke()
            }
        }
        // If a same-space request from an older generation was cancelled, its pending dashboard
        // refresh carries over. Example: a fetch with refreshDashboard = true runs at generation
        // 3; after a switch to generation 4 on the same space, a call with false cancels it, and
        // the new request still needs the dashboard. A running request for another biz space is
        // not cancelled; it keeps running but no longer owns the flag.
        val carriedDashboard = cancelStaleRequest(inFlight) && selectedBizSpaceRequestNeedsDashboard
        selectedBizSpaceRequestId = BizSpaceManager.currentBizSpaceId
        val requestGen = BizSpaceManager.switchGeneration
        selectedBizSpaceRequestGen = requestGen
        selectedBizSpaceRequestNeedsDashboard = refreshDashboard || carriedDashboard
        // Copied to a local so the launched fetch keeps its own id even if a later call overwrites
        // the field.
        val requestedBizSpaceId = selectedBizSpaceRequestId
        return launch {
            fetchSelectedBizSpaceNow(requestedBizSpaceId, requestGen, onComplete)
        }.also { selectedBizSpaceRequest = it }
    }

    /**
     * Runs the fetch and lets refreshOutcome compare the requested id and generation with the live
     * ones and with the applied biz space.
     */
    private suspend fun fetchSelectedBizSpaceNow(requestedBizSpaceId: Long, requestGen: Int, onComplete: (() -> Unit)?) {
        val result = bizSpaceService.getBizSpace(requestedBizSpaceId)
        // Set when the outcome already moves the UI (discard, channel reapply or failure to list);
        // in those cases no separate dashboard refresh is emitted.
        var dashboardCoveredByTabRefresh = false
        when (
            val outcome = BizSpaceSelectionRules.refreshOutcome(
                result,
                requestedBizSpaceId,
                BizSpaceManager.currentBizSpaceId,
                requestGen,
                BizSpaceManager.switchGeneration,
                BizSpaceManager.appliedBizSpace,
            )
        ) {
            BizSpaceSelectionRules.RefreshOutcome.Discard -> {
                dashboardCoveredByTabRefresh = true
            }
            BizSpaceSelectionRules.RefreshOutcome.Keep -> Unit
            is BizSpaceSelectionRules.RefreshOutcome.Update -> {
                if (outcome.reapplyChannel) {
                    dashboardCoveredByTabRefresh = true
                    _selectedBizSpaceRestored.emit(outcome.bizSpace)
                } else {
                    // Stores the refreshed biz space before announcing it, so collectors that read
                    // BizSpaceManager see the new value.
                    BizSpaceManager.updateSelected(outcome.bizSpace)
                    _selectedBizSpaceUpdated.emit(outcome.bizSpace)
                }
            }
            is BizSpaceSelectionRules.RefreshOutcome.FailToList -> {
                dashboardCoveredByTabRefresh = true
                failToList(outcome.error, outcome.dropSelection)
            }
        }
        // 이 조회가 현재 요청일 때만 대시보드 갱신 요구를 소비한다.
        val ownsRequest = coroutineContext.job === selectedBizSpaceRequest
        val wantsDashboard = ownsRequest && selectedBizSpaceRequestNeedsDashboard
        if (ownsRequest) selectedBizSpaceRequestNeedsDashboard = false
        // Example: a Keep, or an Update without channel reapply, emits one
        // dashboardRefreshRequired when the flag is set; a Discard with the flag set only clears
        // it.
        if (wantsDashboard && !dashboardCoveredByTabRefresh) {
            _dashboardRefreshRequired.emit(Unit)
        }
        // Runs after every outcome, including failures, but not if the coroutine is cancelled
        // before reaching this point.
        onComplete?.invoke()
    }

    /**
     * A running restore for the same id and generation is returned as it is. Otherwise any stale
     * same-space fetch is cancelled without carrying its dashboard request. The new job is tracked
     * both as the restore and as the current selected request, so a fetchSelectedBizSpace made in
     * the meantime joins it.
     */
    fun restoreSelectedBizSpace(): Job {
        val inFlight = selectedBizSpaceRestoreRequest
        if (inFlight != null && inFlight.isActive && isJoinableRequest()) return inFlight

        cancelStaleRequest(selectedBizSpaceRequest)
        val requestedBizSpaceId = BizSpaceManager.currentBizSpaceId
        val requestGen = BizSpaceManager.switchGeneration
        selectedBizSpaceRequestId = requestedBizSpaceId
        selectedBizSpaceRequestGen = requestGen
        selectedBizSpaceRequestNeedsDashboard = false
        return launch {
            val result = SelectedBizSpaceRestorer.fetchForRestore(bizSpaceService, requestedBizSpaceId)
            when (
                val outcome = BizSpaceSelectionRules.restoreOutcome(
                    result,
                    requestedBizSpaceId,
                    BizSpaceManager.currentBizSpaceId,
                    requestGen,
                    BizSpaceManager.switchGeneration,
                )
            ) {
                // A discarded or failed restore also drops the pending entry landing, so it is not
                // applied against another selection.
                BizSpaceSelectionRules.RestoreOutcome.Discard -> {
                    pendingEntryLanding = null
                }
                is BizSpaceSelectionRules.RestoreOutcome.Apply -> {
                    _selectedBizSpaceRestored.emit(outcome.bizSpace)
                }
                is BizSpaceSelectionRules.RestoreOutcome.FailToList -> {
                    pendingEntryLanding = null
                    failToList(outcome.error, outcome.dropSelection)
                }
            }
        }.also {
            selectedBizSpaceRequest = it
            selectedBizSpaceRestoreRequest = it
        }
    }

    /**
     * Takes a sequence value from BizSpaceManager before each switch request; switchOutcome later
     * compares it with switchGeneration.
     */
    private fun beginSwitchRequest(): Int = BizSpaceManager.beginSwitchRequest()

    /** 같은 biz space인데 switch generation이 바뀐 in-flight 요청을 취소한다. */
    private fun cancelStaleRequest(inFlight: Job?): Boolean {
        // Example: a request for space 7 at generation 2 is stale once the generation is 3 while
        // the space is still 7, and it is cancelled; if the current space is now 8, the request is
        // left running and false is returned.
        val stale = inFlight != null && inFlight.isActive &&
            selectedBizSpaceRequestId == BizSpaceManager.currentBizSpaceId &&
            selectedBizSpaceRequestGen != BizSpaceManager.switchGeneration
        if (stale) inFlight?.cancel()
        return stale
    }

    /**
     * Checked before joining: a different id or a changed generation forces a new request.
     */
    private fun isJoinableRequest(): Boolean =
        selectedBizSpaceRequestId == BizSpaceManager.currentBizSpaceId &&
            selectedBizSpaceRequestGen == BizSpaceManager.switchGeneration

    /**
     * With dropSelection, the stored selection and channel details are cleared before navigating.
     * Non-HTTP errors show the error's own message and go to intro; HTTP errors follow the
     * redirect rules.
     */
    private suspend fun failToList(error: Error, dropSelection: Boolean = false) {
        if (dropSelection) {
            BizSpaceManager.clear()
            ProfileManager.clearChannelDetails()
        }
        if (!handleRedirectError(error)) {
            alertMessage.emit(error.message())
            _toIntro.tryEmit(Unit)
        }
    }

    /** 전환 결과를 판정해 적용할 biz space를 돌려준다. 목록 실패나 폐기면 null. */
    private suspend fun Result<BizSpace>.switchedBizSpaceOrNull(requestSeq: Int): BizSpace? =
        when (val outcome = BizSpaceSelectionRules.switchOutcome(this, requestSeq, BizSpaceManager.switchGeneration)) {
            is BizSpaceSelectionRules.SwitchOutcome.Apply -> outcome.bizSpace
            is BizSpaceSelectionRules.SwitchOutcome.FailToList -> {
                failToList(outcome.error)
                null
            }
            BizSpaceSelectionRules.SwitchOutcome.Discard -> null
        }

    /** 성공한 결과는 그 id로 biz space를 다시 조회한다. */
    private suspend fun Result<BizSpace>.reloadBySpaceId(): Result<BizSpace> {
        // A failure, or a success without data, is passed through unchanged so the caller's
        // outcome check sees it; only a success triggers the second request by id.
        val id = (this as? Result.Success<BizSpace>)?.data?.id ?: return this
        return bizSpaceService.getBizSpace(id)
    }

    /**
     * Sends nothing when the switch was discarded or failed. A landing that is blocked on the
     * resolved biz space falls back to the dashboard tab with no landing.
     */
    private suspend fun Result<BizSpace>.dispatchDirectedLanding(landing: Landing, mustRefresh: Boolean, requestSeq: Int) {
        val bizSpace = switchedBizSpaceOrNull(requestSeq) ?: return
        if (landing.isBlockedOn(bizSpace)) {
            _schemeEvent.emit(SchemeEvent(MainTabFragment.TabType.DashBoard, null, bizSpace = bizSpace, mustRefresh = mustRefresh))
        } else {
            _schemeEvent.emit(SchemeEvent(landing.landingTab(), landing, bizSpace = bizSpace, mustRefresh = mustRefresh))
        }
    }

    fun resolveBizSpaceForDirectedLanding(landing: Landing, mustRefresh: Boolean): Job {
        val requestSeq = beginSwitchRequest()
        return launch {
            // Fetches the biz space named by the landing directly, with no asset lookup.
            bizSpaceService.getBizSpace(landing.directedBizSpaceId).dispatchDirectedLanding(landing, mustRefresh, requestSeq)
        }
    }

    fun resolveBizSpaceForStoreLanding(landing: Landing, mustRefresh: Boolean): Job {
        val requestSeq = beginSwitchRequest()
        return launch {
            // A store landing is mapped through the MYSTORE asset id and then reloaded by the biz
            // space id.
            bizSpaceService.getBizSpaceByAsset(BizSpaceAssetType.MYSTORE, landing.directedStoreId.toString())
                .reloadBySpaceId()
                .dispatchDirectedLanding(landing, mustRefresh, requestSeq)
        }
    }

    /**
     * Looks up the talk channel by its encoded id rather than a numeric profile id. When the
     * resolved biz space has a channel id, the landing is rewritten with it through
     * resolveProfileId; without one, the user lands on the dashboard with no landing.
     */
    fun resolveBizSpaceForEncodedChannelLanding(landing: Landing.AiBizManager, showStepPopup: Boolean, mustRefresh: Boolean): Job {
        val requestSeq = beginSwitchRequest()
        return launch {
            val bizSpace = bizSpaceService.getBizSpaceByAsset(BizSpaceAssetType.TALK_CHANNEL, encodedAssetId = landing.encodedId)
                .reloadBySpaceId()
                .switchedBizSpaceOrNull(requestSeq) ?: return@launch Unit
            val channelId = bizSpace.channelId
            if (channelId != null) {
                val resolvedLanding = landing.resolveProfileId(channelId)
                _schemeEvent.emit(SchemeEvent(resolvedLanding.landingTab(), resolvedLanding, showStepPopup, bizSpace, mustRefresh))
            } else {
                _schemeEvent.emit(SchemeEvent(MainTabFragment.TabType.DashBoard, null, showStepPopup, bizSpace, mustRefresh))
            }
        }
    }

    /**
     * Unlike dispatchDirectedLanding, no blocked check is made here; the landing is sent with its
     * own tab whenever the switch applies.
     */
    fun resolveBizSpaceForLanding(profileId: Long, landing: Landing, showStepPopup: Boolean, mustRefresh: Boolean): Job {
        val requestSeq = beginSwitchRequest()
        return launch {
            val bizSpace = bizSpaceService.getBizSpaceByAsset(BizSpaceAssetType.TALK_CHANNEL, profileId.toString())
                .reloadBySpaceId()
                .switchedBizSpaceOrNull(requestSeq) ?: return@launch Unit
            _schemeEvent.emit(SchemeEvent(landing.landingTab(), landing, showStepPopup, bizSpace, mustRefresh))
        }
    }

    /**
     * The event carries no landing and sets showStepPopup to true.
     */
    fun resolveBizSpaceForSelection(bizSpaceId: Long, tab: MainTabFragment.TabType, mustRefresh: Boolean): Job {
        val requestSeq = beginSwitchRequest()
        return launch {
            bizSpaceService.getBizSpace(bizSpaceId).switchedBizSpaceOrNull(requestSeq)?.let { bizSpace ->
                _schemeEvent.emit(SchemeEvent(tab, null, true, bizSpace, mustRefresh))
            }
        }
    }

    /**
     * No biz space is attached, so the default SchemeEvent fields apply.
     */
    fun emitSchemeEvent(landing: Landing) = launch {
        _schemeEvent.emit(SchemeEvent(landing.landingTab(), landing))
    }

    /**
     * For a landing inside the already selected biz space. A disconnected socket is resubscribed
     * for the profile, and its chat unread count is refreshed, before the event is sent; a
     * ManagerHistory landing also posts a Refreshed event on the default EventBus afterwards.
     */
    fun emitSchemeEventForSameBizSpace(landing: Landing, profileId: Long) = launch {
        if (stompController.isDisconnected()) {
            stompController.addStompProfileTopic(profileId)
            unreadCountManager.refresh(UnreadCountManager.Type.ProfileChat, profileId)
        }
        _schemeEvent.emit(SchemeEvent(landing.landingTab(), landing))
        if (landing is Landing.ManagerHistory) {
            EventBus.getDefault().post(PlusFriendService.Refreshed(profileId))
        }
    }

    fun cancelNotification() {
        pushManager.cancelNotification(-1)
    }

    /**
     * Each consume function clears one replaying flow's cache after its event is handled, so a
     * collector that subscribes again does not handle the same event twice.
     */
    fun consumeSchemeEvent() {
        _schemeEvent.resetReplayCache()
    }

    fun consumeToIntro() {
        _toIntro.resetReplayCache()
    }

    fun consumeEntrySpaceListResolved() {
        _entrySpaceListResolved.resetReplayCache()
    }

    fun consumeEntrySettled() {
        _entrySettled.resetReplayCache()
    }

    fun consumeLegacyBizSpaceResolved() {
        _legacyBizSpaceResolved.resetReplayCache()
    }

    fun consumeSelectedBizSpaceRestored() {
        _selectedBizSpaceRestored.resetReplayCache()
    }

    fun hideBizSpaceListBottomSheet() {
        _showBizSpaceListBottomSheet.tryEmit(false)
    }

    fun showBizSpaceListBottomSheet() {
        _showBizSpaceListBottomSheet.tryEmit(true)
    }

    /**
     * Requests the list regardless of cache freshness, unless a request is already running.
     */
    fun fetchSheetBizSpaces() {
        requestSheetBizSpaces()
    }

    /** 캐시가 신선하지 않을 때만 스위처 목록을 미리 불러온다. */
    fun prefetchSheetBizSpaces() {
        // Also skipped when no biz space is selected yet.
        if (BizSpaceManager.hasCurrentBizSpace() && !hasFreshSheetBizSpaces()) requestSheetBizSpaces()
    }

    /**
     * A failure shows an alert but keeps the previous cached list and its timestamp.
     */
    private fun requestSheetBizSpaces() {
        if (sheetBizSpacesRequest?.isActive == true) return
        sheetBizSpacesRequest = launch {
            bizSpaceService.getAllBizSpaces().onSuccess(::cacheSheetBizSpaces).onFailure { error ->
                alertMessage.emit(error.bizSpaceFetchFailureMessage())
            }
        }
    }

    /**
     * Example: with a fetch at 1,000,000 ms, a check at 1,250,000 ms gives 250,000 < 300,000, so
     * the cache is fresh; at 1,300,000 ms the difference equals the TTL and the cache is stale.
     * elapsedRealtime keeps counting during deep sleep, so the TTL holds across it.
     */
    private fun hasFreshSheetBizSpaces(): Boolean {
        if (_sheetBizSpaces.value == null) return false
        val fetchedAt = sheetBizSpacesFetchedAtMillis ?: return false
        return SystemClock.elapsedRealtime() - fetchedAt < SHEET_BIZ_SPACES_CACHE_TTL_MILLIS
    }

    /**
     * Publishes the list before stamping the time; loadEntrySpaces also writes through here, so
     * every entry decision refreshes the switcher cache.
     */
    suspend fun cacheSheetBizSpaces(all: BizSpaceAll) {
        _sheetBizSpaces.emit(all)
        sheetBizSpacesFetchedAtMillis = SystemClock.elapsedRealtime()
    }

    /**
     * Null when the cache is empty, its item list is null, or no item has that id.
     */
    fun sheetBizSpaceOf(id: Long): BizSpace? {
        val all = _sheetBizSpaces.value ?: return null
        return all.items?.firstOrNull { it.id == id }
    }

    /**
     * Shared by all entry paths; on failure the cache is left as it was.
     */
    private suspend fun loadEntrySpaces(): Result<BizSpaceAll> =
        bizSpaceService.getAllBizSpaces().onSuccess(::cacheSheetBizSpaces)

    /**
     * Null when the load failed or carried no data.
     */
    private fun totalBizSpaceCount(result: Result<BizSpaceAll>): Long? = result.data?.totalCount

    /**
     * A failure is ignored and the last wallet stays.
     */
    fun getProfileWallet(profileId: Long) = launch {
        walletRepository.getProfileWallet(profileId).onSuccess {
            _profileWallet.emit(it)
        }
    }

    /**
     * The channel switcher's list: the profiles with their memberships. A failed request keeps the
     * last list.
     */
    fun getProfilesWithMembership() = launch {
        runCatching { plusfriendService.getProfilesWithMemberships().await() }
            .onSuccess { _profileItems.emit(it) }
            .onFailure { Logger.e(it) }
    }

    fun loadPinnedNotice() = launch {
        bizGatewayRepository.getPinnedNotice().onSuccess {
            getPinnedNotice(this@MainViewModel, it)
        }
    }

    fun loadUncheckedNoticeCount() = launch {
        bizGatewayRepository.getUncheckedNoticeCount().onSuccess { count ->
            getUncheckedNoticeCount(this@MainViewModel, count)
        }
    }

    /**
     * Zeroes the local count only after the server call succeeds.
     */
    fun setCheckNotice() = launch {
        bizGatewayRepository.setCheckNotice().onSuccess {
            _uncheckedNoticeCount.emit(0)
        }
    }

    /**
     * The space id is read before the call and compared afterwards, so a response for space 10
     * that arrives after a switch to 11 changes nothing. Does nothing when no biz space is
     * selected.
     */
    fun loadBizSpaceWallets() = launch {
        if (!BizSpaceManager.hasCurrentBizSpace()) return@launch Unit
        val spaceId = bizSpaceId
        bizGatewayRepository.getBizSpaceWallets(spaceId).onSuccess { wallets ->
            if (spaceId == bizSpaceId) {
                _bizSpaceWallets.emit(wallets)
                _bizSpaceWalletsLoadFailed.emit(false)
            }
        }.onFailure {
            if (spaceId == bizSpaceId) {
                _bizSpaceWalletsLoadFailed.emit(true)
            }
        }
    }

    fun clearBizSpaceWallets() {
        _bizSpaceWallets.tryEmit(null)
        _bizSpaceWalletsLoadFailed.tryEmit(false)
    }

    /**
     * Runs with the loading indicator; the failure alert's action calls awakeChannel again with
     * the same ids, so each retry is a new request.
     */
    fun awakeChannel(bizSpaceId: Long, profileId: Long): Job = launchWithLoading {
        repository.awakeProfile(profileId).onSuccess {
            _channelAwakened.emit(ChannelAwakened(bizSpaceId, profileId))
        }.onFailure {
            alertMessageForAction.emit(Pair<String, () -> Unit>(it.message()) { awakeChannel(bizSpaceId, profileId) })
        }
    }

    /**
     * Uses the same retry-through-alert pattern as awakeChannel, here to cancel a pending channel
     * deletion.
     */
    fun cancelChannelDeleting(bizSpaceId: Long, profileId: Long): Job = launchWithLoading {
        repository.cancelProfileDeleting(profileId).onSuccess {
            _channelDeletingCanceled.emit(ChannelDeletingCanceled(bizSpaceId, profileId))
        }.onFailure {
            alertMessageForAction.emit(Pair<String, () -> Unit>(it.message()) { cancelChannelDeleting(bizSpaceId, profileId) })
        }
    }

    fun checkSilenceInappProfile() = launch {
        repository.getDevice().onSuccess { device ->
            applySilenceInappProfile(device)
        }
    }

    /**
     * Rx-based, so results are pushed with tryEmit outside a coroutine. A writable profile runs
     * onSuccess; otherwise the write-forbidden message is shown.
     */
    fun checkMessageWritable(profileId: Long, useCache: Boolean, onSuccess: (() -> Unit)?) {
        plusfriendService.getProfileWithMembershipsBySingle(profileId, useCache)
            .subscribe(
                ApiSingle.result(
                    { profile: Profile ->
                        if (profile.canWriteableMessage()) {
                            onSuccess?.invoke()
                        } else {
                            alertMessageId.tryEmit(R.string.message_write_forbid_message)
                        }
                    },
                    { e: ApiException ->
                        val kind = when (e.kind) {
                            ApiException.Kind.NETWORK -> PlusFriendApiResult.Error.Kind.NETWORK
                            ApiException.Kind.HTTP -> PlusFriendApiResult.Error.Kind.HTTP
                            ApiException.Kind.UNEXPECTED -> PlusFriendApiResult.Error.Kind.UNEXPECTED
                            null -> null
                        }
                        // A null or empty message is replaced with the generic unknown-error text.
                        val message = if (Strings.isEmptyOrNull(e.message)) {
                            GlobalApplication.instance.getString(R.string.error_message_for_unknown_error)
                        } else {
                            e.message
                        }
                        val error = PlusFriendApiResult.Error(e.code, message, kind = kind, httpErrorCode = e.httpErrorCode)
                        if (!handleRedirectError(error)) {
                            alertMessage.tryEmit(error.message())
                        }
                    },
                ),
            )
    }

    fun expireUpdateTime() {
        plusfriendService.expireUpdateTime()
    }

    fun addStompProfileTopic(profileId: Long) {
        stompController.addStompProfileTopic(profileId)
    }

    fun stopChatService() {
        stompController.stopChatService()
    }

    /**
     * Same work as the reconnect branch of emitSchemeEventForSameBizSpace: resubscribe the profile
     * topic, then refresh its chat unread count.
     */
    fun refreshProfile(profileId: Long) {
        stompController.addStompProfileTopic(profileId)
        unreadCountManager.refresh(UnreadCountManager.Type.ProfileChat, profileId)
    }

    fun refreshUnreadCount(type: UnreadCountManager.Type, profileId: Long) {
        unreadCountManager.refresh(type, profileId)
    }

    /**
     * The callback runs on success and on failure; a failure passes a default-constructed
     * ChannelAgreements.
     */
    fun getAgreements(callback: (ChannelAgreements) -> Unit) = launch {
        bizGatewayRepository.getAgreements().onSuccess {
            callback(it)
        }.onFailure {
            callback(ChannelAgreements())
        }
    }

    fun setAgreements(agreements: ChannelAgreements, onFailure: () -> Unit = {}, callback: () -> Unit) = launch {
        bizGatewayRepository.setAgreements(agreements).onFailure {
            onFailure()
        }.then {
            callback()
        }
    }

    /**
     * The biz space id is read when the coroutine runs, not when the call is made.
     */
    fun getPopUpNotice(callback: (List<PopUpNoticeModel>) -> Unit) = launch {
        bizGatewayRepository.getPopupNotices(bizSpaceId).onSuccess {
            callback(it)
        }.onFailure {
            // A failure still calls back, with no notice.
            callback(emptyList())
        }
    }

    /**
     * Replaces the list with four fixed items; a Context is needed to resolve the strings, so call
     * this before the tour reads appTourContentItems.
     */
    fun getAppTourItems(context: Context) {
        appTourContentItems = listOf(
            AppTourContentItem(context.getString(R.string.app_tour_title_1), context.getString(R.string.app_tour_description_1), R.drawable.app_tour_bg_01),
            AppTourContentItem(context.getString(R.string.app_tour_title_2), context.getString(R.string.app_tour_description_2), R.drawable.app_tour_bg_02),
            AppTourContentItem(context.getString(R.string.app_tour_title_3), context.getString(R.string.app_tour_description_3), R.drawable.app_tour_bg_03),
            AppTourContentItem(context.getString(R.string.app_tour_title_4), context.getString(R.string.app_tour_description_4), R.drawable.app_tour_bg_04),
        )
    }

    fun setAppTourStep(step: Int) {
        _currentOnboardingStep.tryEmit(step)
    }

    fun setPopupStep(step: PopupStep) {
        _currentPopupStep.tryEmit(step)
    }

    /**
     * Takes a new switch sequence, so any landing resolution already in flight holds an older one
     * for switchOutcome to check, and drops the pending entry landing.
     */
    fun markSelectionResolved() {
        beginSwitchRequest()
        pendingEntryLanding = null
    }

    /**
     * Read-and-clear, so a pending landing is handed out at most once.
     */
    fun takePendingEntryLanding(): PendingEntryLanding? {
        val landing = pendingEntryLanding
        pendingEntryLanding = null
        return landing
    }

    fun setToHome() {
        _toHome.tryEmit(Unit)
    }

    /**
     * Replays until consumeEntrySettled.
     */
    fun settleEntry() {
        _entrySettled.tryEmit(Unit)
    }

    /** 진입 게이트 판정 결과. [keepTab]은 홈으로 갈 때 유지할 탭이다. */
    data class EntrySpaceList(
        val hasSpaces: Boolean,
        val keepTab: MainTabFragment.TabType? = null,
    )

    /** 선택 biz space 복원 뒤 처리할 진입 시점 landing. */
    data class PendingEntryLanding(
        val landing: Landing,
        val mustRefresh: Boolean,
        val reparseAfterRestore: Boolean,
    )

    private suspend fun clearUncheckedNotice() {
        pfAppPreference.setUncheckedNoticeCount(0)
        (uncheckedNoticeCount as MutableStateFlow<Int>).emit(0)
    }

    /**
     * profileId의 톡채널 비즈스페이스를 조회해 전환한 뒤 landing을 scheme event로 보낸다.
     * CashManagement landing이면 지갑 정보도 함께 요청한다. 전환된 비즈스페이스가 없으면 아무것도 보내지 않는다.
     */
    private suspend fun resolveBizSpaceForLanding(landing: Landing, profileId: Long, requestSeq: Int, showStepPopup: Boolean, mustRefresh: Boolean) {
        if (landing is Landing.CashManagement) {
            getProfileWallet(profileId)
        }
        val bizSpaceResult = bizSpaceService.getBizSpaceByAsset(BizSpaceAssetType.TALK_CHANNEL, profileId.toString())
            .reloadBySpaceId()
        val bizSpace = bizSpaceResult.switchedBizSpaceOrNull(requestSeq) ?: return
        if (landing.isBlockedOn(bizSpace)) {
            // 이 비즈스페이스에서 막힌 landing은 전달하지 않고 대시보드 탭으로만 이동한다.
            (schemeEvent as MutableSharedFlow<SchemeEvent>).emit(SchemeEvent(MainTabFragment.TabType.DashBoard, null, showStepPopup, bizSpace, mustRefresh))
        } else {
            (schemeEvent as MutableSharedFlow<SchemeEvent>).emit(SchemeEvent(landing.landingTab(), landing, showStepPopup, bizSpace, mustRefresh))
        }
    }

    /** 해석된 legacy 비즈스페이스를 선택하고 전달한다. 그사이 전환이 일어났으면 무시한다. */
    private suspend fun resolveLegacyBizSpace(bizSpace: BizSpace, requestGen: Int) {
        if (requestGen != BizSpaceManager.getSwitchGeneration()) return
        BizSpaceManager.select(bizSpace)
        (legacyBizSpaceResolved as MutableSharedFlow<BizSpace>).emit(bizSpace)
    }

    /**
     * Legacy 비즈스페이스 해석 실패를 처리한다.
     * 버려야 하는 실패이면 저장된 legacy profileId를 지우고, 진입 스페이스 목록 결과를 전달한다.
     */
    private suspend fun handleLegacyBizSpaceError(error: Error) {
        if (BizSpaceSelectionRules.legacyMigrationDiscards(error)) {
            BizSpaceManager.discardLegacyProfileId()
        }
        (entrySpaceListResolved as MutableSharedFlow<EntrySpaceList>).emit(EntrySpaceList(true))
    }

    private suspend fun handleAgreementsUpdate(response: AgreementsUpdateResponseDTO, callback: () -> Unit) {
        if (response.hasFailure) {
            (toastMessageId as MutableSharedFlow<Int>).emit(R.string.marketing_bottom_sheet_update_fail)
        }
        callback()
    }

    private suspend fun notifyAgreementsFailure(onFailure: () -> Unit) {
        onFailure()
    }

    private suspend fun handleSheetBizSpacesError(e: Error) {
        // 바텀시트가 떠 있을 때만 오류를 전달한다.
        if ((showBizSpaceListBottomSheet as MutableStateFlow<Boolean>).value) (error as MutableSharedFlow<Error>).emit(e)
    }
}
