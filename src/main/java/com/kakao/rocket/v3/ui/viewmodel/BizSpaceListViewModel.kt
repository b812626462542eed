/*
 * Keeps a paged list of businesses for one screen, together with the pending requests and the
 * total count that come only with page 1. fetchBizSpaces, selectAssetFilter and each
 * request-confirming call end in fetchFirstPage, which increments requestGeneration, resets
 * hasNextPage and replaces the list. loadMoreBizSpaces runs fetchNextPage, which appends the next
 * page. Each fetch compares the generation it started with against requestGeneration, so a
 * successful reply that arrives after a newer first-page request is not applied. State reaches the
 * UI through StateFlows, and invitation and manager-request outcomes are emitted as one-shot
 * events before the list is refreshed.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.service.BizSpaceService
import com.kakao.rocket.ui.fragment.BizSpaceAssetFilter
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v3.ui.flow.stateFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.BizSpaceRequestAction
import com.kakao.rocket.v4.domain.model.BizSpaceRequestType
import com.kakao.rocket.v4.domain.model.BizSpaceRequests
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 내 비즈니스 목록 (BizSpaceListFragment).
 * 첫 페이지는 받은 요청(초대, 관리자 요청, 권한 요청)과 함께 받고, 이후 페이지는 목록만 받는다.
 */
class BizSpaceListViewModel @Inject constructor(
    private val bizSpaceService: BizSpaceService,
    private val bizGatewayRepository: BizGatewayRepository
) : BaseViewModel() {

    // null: 아직 로드 전
    private val _bizSpaces = stateFlow<List<BizSpace>?>(null)
    /**
     * Stays null until a first page is applied, and only first-page results set it, so loading
     * more pages never changes it.
     */
    private val _bizSpaceRequests = stateFlow<BizSpaceRequests?>(null)
    /**
     * Set from page.totalElements on each applied first page, and reset to null when the filter
     * changes so no stale count shows while reloading.
     */
    private val _totalCount = stateFlow<Int?>(null)
    /**
     * Set to true only when the latest first-page request fails, and cleared on its next success;
     * a failed fetchNextPage leaves it unchanged.
     */
    private val _loadFailed = stateFlow(false)
    private val _isLoadingPage = stateFlow(false)
    /**
     * True from selectAssetFilter until the latest first-page reply arrives, whether it succeeds
     * or fails; while it is true, fetchNextPage does nothing.
     */
    private val _isReloadingList = stateFlow(false)
    private val _assetFilter = stateFlow(BizSpaceAssetFilter.ALL)

    val bizSpaces: StateFlow<List<BizSpace>?> = _bizSpaces
    val bizSpaceRequests: StateFlow<BizSpaceRequests?> = _bizSpaceRequests
    val totalCount: StateFlow<Int?> = _totalCount
    val loadFailed: StateFlow<Boolean> = _loadFailed
    val isLoadingPage: StateFlow<Boolean> = _isLoadingPage
    val isReloadingList: StateFlow<Boolean> = _isReloadingList
    val assetFilter: StateFlow<BizSpaceAssetFilter> = _assetFilter

    // 수락한 초대의 채널 이름
    private val _invitationAccepted = eventFlow<String>()
    val invitationAccepted: SharedFlow<String> = _invitationAccepted

    private val _managerRequestProcessed = eventFlow<ManagerRequestEvent>()
    val managerRequestProcessed: SharedFlow<ManagerRequestEvent> = _managerRequestProcessed

    /**
     * Holds the page number the next fetchNextPage requests: FIRST_PAGE + 1 after page 1, then one
     * more after each applied page.
     */
    private var nextPage = BizSpaceService.FIRST_PAGE
    private var hasNextPage = false
    /**
     * 목록을 첫 페이지부터 새로 받을 때마다 증가.
     * 진행 중이던 loadMore 가 끝나며 hasNextPage/목록을 덮어쓰는 경쟁을 막는다.
     */
    private var requestGeneration = 0

    fun fetchBizSpaces() = launch {
        fetchFirstPage()
    }

    fun loadMoreBizSpaces() {
        launch {
            fetchNextPage()
        }
    }

    /**
     * 관리 영역 필터를 바꾸고 목록을 첫 페이지부터 다시 받는다.
     * 받는 동안 기존 목록은 그대로 두고 isReloadingList 로 표시한다.
     */
    fun selectAssetFilter(filter: BizSpaceAssetFilter) {
        // Choosing the filter that is already active returns here, so no reload starts.
        if (_assetFilter.value == filter) return
        _assetFilter.value = filter
        launch {
            _isReloadingList.value = true
            _totalCount.value = null
            fetchFirstPage()
        }
    }

    /** id로 BizSpace를 찾는다. 아직 로드되지 않았으면 null. */
    fun bizSpaceOf(id: Long): BizSpace? = _bizSpaces.value?.firstOrNull { it.id == id }

    fun acceptInvitation(invitationId: Long) = launch {
        // The channel name is read before the list is refreshed without the invitation.
        val channelName = _bizSpaceRequests.value?.invitations
            ?.firstOrNull { it.invitationId == invitationId }?.channelName.orEmpty()
        bizGatewayRepository.confirmBizSpaceRequest(
            BizSpaceRequestType.TALK_CHANNEL_INVITATION, invitationId, BizSpaceRequestAction.ACCEPT
        ).then {
            // Sends the name read before the call; it is empty when the invitation is not among
            // the current requests.
            _invitationAccepted.emit(channelName)
            fetchFirstPage()
        }
    }

    fun denyInvitation(invitationId: Long) = launch {
        bizGatewayRepository.confirmBizSpaceRequest(
            BizSpaceRequestType.TALK_CHANNEL_INVITATION, invitationId, BizSpaceRequestAction.REJECT
        ).then {
            // API done 이후 목록 갱신
            fetchFirstPage()
        }
    }

    fun acceptManagerRequests(requestId: Long) = launch {
        bizGatewayRepository.confirmBizSpaceRequest(
            BizSpaceRequestType.TALK_CHANNEL_MANAGER_REQUEST, requestId, BizSpaceRequestAction.ACCEPT
        ).then {
            // 이벤트 emit 직후 데이터 갱신
            _managerRequestProcessed.emit(ManagerRequestEvent.Accepted)
            fetchFirstPage()
        }
    }

    fun rejectManagerRequests(requestId: Long) = launch {
        bizGatewayRepository.confirmBizSpaceRequest(
            BizSpaceRequestType.TALK_CHANNEL_MANAGER_REQUEST, requestId, BizSpaceRequestAction.REJECT
        ).then {
            _managerRequestProcessed.emit(ManagerRequestEvent.Rejected)
            fetchFirstPage()
        }
    }

    fun confirmBizRightRequest(bizRightId: Long, accepted: Boolean) = launch {
        val action = if (accepted) BizSpaceRequestAction.ACCEPT else BizSpaceRequestAction.REJECT
        bizGatewayRepository.confirmBizSpaceRequest(BizSpaceRequestType.BIZ_RIGHT, bizRightId, action)
            .then {
                fetchFirstPage()
            }
    }

    private suspend fun fetchFirstPage(): Result<*> {
        // Each call takes a new number, so if a filter change starts generation 3 while generation
        // 2 is still waiting, generation 2's reply is dropped at the check below.
        val generation = ++requestGeneration
        // Kept false until page 1 arrives, so loadMoreBizSpaces does nothing meanwhile.
        hasNextPage = false

        val result = bizSpaceService.getBizSpacePage(
            page = BizSpaceService.FIRST_PAGE,
            assetType = _assetFilter.value.toAssetType(),
            includeRequests = true
        )
        // 더 최신 요청이 이미 시작됨
        if (generation != requestGeneration) return result
        // A stale reply returns above without touching isReloadingList, so the newer request is
        // the one that clears it.
        _isReloadingList.value = false

        when (result) {
            is Result.Success -> {
                val page = result.data
                // The page after FIRST_PAGE is the one fetchNextPage asks for next, whatever page
                // number the service reports.
                nextPage = BizSpaceService.FIRST_PAGE + 1
                hasNextPage = page.hasNext
                _loadFailed.value = false
                _bizSpaceRequests.value = page.requests
                _totalCount.value = page.totalElements.toInt()
                _bizSpaces.emit(page.items)
            }
            is Result.Fail -> {
                _loadFailed.value = true
                error.emit(result.error)
            }
        }
        return result
    }

    private suspend fun fetchNextPage(): Result<*> {
        // Returns success without a request if page 1 has not loaded, if there are no more pages,
        // if a page load is already running, or while a filter reload runs.
        if (_bizSpaces.value == null || !hasNextPage || _isLoadingPage.value || _isReloadingList.value) {
            return Result.Success(Unit)
        }

        // The page and generation are captured before the suspending call because fetchFirstPage
        // may change both while this request waits.
        val requestPage = nextPage
        val generation = requestGeneration
        _isLoadingPage.value = true
        val result = bizSpaceService.getBizSpacePage(
            page = requestPage,
            assetType = _assetFilter.value.toAssetType()
        )
        // Cleared before the generation check, so a stale reply still lets the next loadMore run.
        _isLoadingPage.value = false

        when (result) {
            is Result.Success -> {
                // 요청 후 목록을 처음부터 다시 받기 시작했으면 결과를 적용하지 않음
                if (generation != requestGeneration) return result
                val page = result.data
                // The next page counts from the requested one: after page 3, the next call asks
                // for page 4. distinctBy keeps the first copy of each id, so [1, 2] plus [2, 3]
                // becomes [1, 2, 3].
                nextPage = requestPage + 1
                hasNextPage = page.hasNext
                // 페이지 경계에서 중복 가능성 방어
                _bizSpaces.emit((_bizSpaces.value.orEmpty() + page.items).distinctBy { it.id })
            }

            is Result.Fail -> error.emit(result.error)
        }
        return result
    }
}

/**
 * 톡채널, 예약, 스토어 등 자산 별 노출 구분을 위한 매칭 함수
 */
fun BizSpaceAssetFilter.toAssetType(): BizSpaceAssetType? {
    // ALL maps to null, and that null is passed as assetType to both first-page and next-page
    // requests.
    return when (this) {
        BizSpaceAssetFilter.ALL -> null
        BizSpaceAssetFilter.CHANNEL -> BizSpaceAssetType.TALK_CHANNEL
        BizSpaceAssetFilter.STORE -> BizSpaceAssetType.MYSTORE
        BizSpaceAssetFilter.BOOKING -> BizSpaceAssetType.BOOKING
    }
}
