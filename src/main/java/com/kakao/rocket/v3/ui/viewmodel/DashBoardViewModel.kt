/*
 * ViewModel for the dashboard screen that loads a biz space's dashboard into a UI state flow
 * (Initial, Loading, Success, Error) and also handles coupon templates, comment likes, onboarding
 * updates and two boolean display flags. The onboarding status job is kept so that getDashBoard
 * waits for it before fetching, which lets the loaded dashboard include that update. Biz space and
 * profile ids come from the managers on each access, and dashboard results for a biz space that is
 * no longer current are dropped.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoard
import com.kakao.rocket.model.OnboardingCardStatus
import com.kakao.rocket.model.OnboardingCardType
import com.kakao.rocket.model.OnboardingStatus
import com.kakao.rocket.model.OnboardingStatusType
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v3.ui.flow.stateFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.CommonErrorClassifier
import com.kakao.rocket.v4.CommonErrorType
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import com.kakao.rocket.v4.shouldReturnCancelOnBackPress
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus

class DashBoardViewModel @Inject constructor(
    private val bizGatewayRepository: BizGatewayRepository,
    private val repository: RocketRepository
) : BaseViewModel() {

    // getDashBoard waits for a pending onboarding status update before loading
    private var onboardingStatusJob: Job? = null
    /**
     * Only a successful result reaches the coupon state flow; failures go through
     * ignoreCommonError(true) rather than being emitted to error here.
     */
    fun getCouponTemplates(profileId: Long) = launch {
        repository.getCouponTemplates(profileId).onSuccess {
            _couponTemplate.emit(it)
        }
            .ignoreCommonError(true)
            .execute()
    }


    fun getDashBoard(
        bizSpaceId: Long,
        showApiLoading: Boolean,
        action: (() -> Unit)?,
        showStepPopup: Boolean,
        needScrollToTop: Boolean
    ) = launch {
        // Null when no onboarding update was launched, so the fetch starts at once; an already
        // finished job also returns immediately.
        onboardingStatusJob?.join()
        // Loading is emitted before the request, so observers see it even when the result is later
        // dropped as stale.
        _dashBoardUiState.emit(DashBoardFragmentUiState.Loading(showApiLoading))
        bizGatewayRepository.getDashBoard(bizSpaceId)
            .onSuccess { dashBoard ->
                // ignore results for a biz space that is no longer the current one
                if (bizSpaceId != BizSpaceManager.getCurrentBizSpaceId()) {
                    return@onSuccess
                }
                val dashBoardModel = dashBoard.toModel()
                _dashBoardUiState.emit(
                    DashBoardFragmentUiState.Success(
                        dashBoardModel,
                        showStepPopup,
                        needScrollToTop
                    )
                )
                // The callback runs only after Success is emitted for the current space, never for
                // a stale one.
                action?.invoke()
            }.onFailure { failure ->
                val spaceGone =
                    CommonErrorClassifier.classify(failure) == CommonErrorType.NotFound
                if (spaceGone.not()) {
                    error.emit(failure)
                }
                if (bizSpaceId != BizSpaceManager.getCurrentBizSpaceId()) {
                    return@onFailure
                }
                if (spaceGone) {
                    // Only for the current space: a missing space makes the main screen reload its
                    // biz space assets.
                    EventBus.getDefault().post(MainActivity.RefreshBizSpaceAssetsEvent(false))
                }
                // Both NotFound and other failures end in Error(true).
                _dashBoardUiState.emit(DashBoardFragmentUiState.Error(true))
                action?.invoke()
            }
    }

    /**
     * An unliked comment is liked and a liked one is unliked; profileId is read when the coroutine
     * runs.
     */
    fun toggleCommentLike(postId: Long, commentId: Long, currentChannelLiked: Boolean) = launch {
        (if (!currentChannelLiked) repository.likeComment(
            profileId,
            postId,
            commentId
        ) else repository.unlikeComment(profileId, postId, commentId))
            .onFailure { error.emit(it) }
    }

    fun updateOnboardingCardStatus(
        cardTypes: List<OnboardingCardType>,
        action: (List<OnboardingCardType>) -> Unit
    ) {
        // Read before launch so the request targets the space that was current at call time, even
        // if it changes before the coroutine starts.
        val targetBizSpaceId = bizSpaceId
        launch {
            bizGatewayRepository.updateOnboardingCardStatus(
                targetBizSpaceId,
                cardTypes
                    .map { type -> OnboardingCardStatus(type.mappingName, true, type.serviceCode) }
            ).shouldReturnCancelOnBackPress()
                .then { action.invoke(cardTypes) }
        }
    }

    fun updateOnboardingStatus(
        status: OnboardingStatusType,
        serviceCodes: List<String>
    ) {
        val targetBizSpaceId = bizSpaceId
        // Stored so getDashBoard can join it; a newer call replaces the reference, so only the
        // latest update is awaited.
        onboardingStatusJob = launch {
            // Duplicates are sent once and in order, and the first failure emits an error and
            // stops the rest; for ["a", "b", "a"] only a and b are sent, and b is skipped if a
            // fails.
            serviceCodes.distinct().forEach { serviceCode ->
                bizGatewayRepository.updateOnBoardingStatus(
                    targetBizSpaceId,
                    OnboardingStatus(status = status, serviceCode = serviceCode),
                ).onFailure { error ->
                    this@DashBoardViewModel.error.emit(error)
                }.takeIf { result -> result is Result.Fail }?.also { return@launch Unit }
            }
        }
    }

    /**
     * Not cached: every read asks BizSpaceManager, so the value follows space switches.
     */
    val bizSpaceId: Long
        get() = BizSpaceManager.getCurrentBizSpaceId()

    val profileId: Long
        get() = ProfileManager.getCurrentProfileId()

    private val _couponTemplate = stateFlow<List<TemplateCoupon>>(emptyList())
    val couponTemplate get() = _couponTemplate as StateFlow<List<TemplateCoupon>>
    private val _profileImageUpdated = eventFlow<Profile>()

    private val _dashBoardUiState =
        stateFlow<DashBoardFragmentUiState>(DashBoardFragmentUiState.Initial)

    private val _isDashboardSkeletonShowing = stateFlow(false)

    private val _showAdSelectBottomSheet = stateFlow(false)
    val showAdSelectBottomSheet = _showAdSelectBottomSheet as StateFlow<Boolean>

    fun hideAdSelectBottomSheet() {
        // tryEmit on a state flow just replaces the value, so the call does not suspend.
        _showAdSelectBottomSheet.tryEmit(false)
    }

    fun showAdSelectBottomSheet() {
        _showAdSelectBottomSheet.tryEmit(true)
    }

    val isDashboardSkeletonShowing: StateFlow<Boolean> = _isDashboardSkeletonShowing

    fun setDashboardSkeletonShowing(isShowing: Boolean) {
        _isDashboardSkeletonShowing.tryEmit(isShowing)
    }

    val profileImageUpdated = _profileImageUpdated as SharedFlow<Profile>
    val dashBoardUiState = _dashBoardUiState as StateFlow<DashBoardFragmentUiState>

    sealed interface DashBoardFragmentUiState {

        object Initial : DashBoardFragmentUiState

        data class Loading(val isApiLoading: Boolean) : DashBoardFragmentUiState

        data class Success(
            val dashBoardData: DashBoard,
            val showStepPopup: Boolean,
            val needScrollToTop: Boolean
        ) : DashBoardFragmentUiState

        data class Error(val isNetworkError: Boolean = false) : DashBoardFragmentUiState
    }
}
