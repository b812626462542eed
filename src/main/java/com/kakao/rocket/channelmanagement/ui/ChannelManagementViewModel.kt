/*
 * Loads the current biz space into a state flow and derives the screen's channel, store and role
 * flags from it, falling back to a biz space built from BizSpaceManager until the first successful
 * load. loadInitData runs fetchSpaceInfo, which either stores the loaded value, finishes the view,
 * or emits an error, and collectBizSpace lets the UI observe stored values. getBusinessInfo and
 * validateDeleting both read profileId from that same biz space and report through
 * businessInfoState, event, or the inherited error flow.
 */
package com.kakao.rocket.channelmanagement.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.channelmanagement.domain.GetBusinessInfoUseCase
import com.kakao.rocket.channelmanagement.domain.GetSpaceInfoUseCase
import com.kakao.rocket.channelmanagement.domain.ValidateDeletingUseCase
import com.kakao.rocket.feature.mystore.core.ChannelManagementReviewStatus
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

class ChannelManagementViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getSpaceInfo: GetSpaceInfoUseCase,
    private val getBusinessInfoUseCase: GetBusinessInfoUseCase,
    private val validateDeletingUseCase: ValidateDeletingUseCase,
) : BaseViewModel() {
    /**
     * Tracks the initial load phase exposed as initialLoadPhase; begin and end are called only
     * around the first fetch.
     */
    private val initialLoadGate = InitialLoadGate(viewModelScope)
    internal val initialLoadPhase: StateFlow<InitialLoadGate.Phase> = initialLoadGate.phase

    /**
     * Null until a fetch succeeds and passes every error check; isLoaded and all derived
     * properties read it.
     */
    private val response = MutableStateFlow<BizSpace?>(null)
    /**
     * Created without replay, so events emitted while nothing collects are dropped.
     */
    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()
    private val _businessInfo = MutableStateFlow<BusinessInfo?>(null)
    val businessInfoState = _businessInfo.asStateFlow()

    fun loadInitData() = launch(dispatcher = Dispatchers.Main.immediate) {
        // Only the first load (nothing loaded yet) drives the initial load gate.
        val isFirstLoad = !isLoaded
        if (isFirstLoad) initialLoadGate.begin()
        try {
            fetchSpaceInfo()
        } finally {
            // Runs in finally so the gate ends even if the fetch throws or is cancelled;
            // isFirstLoad is captured before fetching because isLoaded can become true during it.
            if (isFirstLoad) initialLoadGate.end()
        }
    }

    /**
     * Skips the initial null, so collectors only ever see loaded biz spaces.
     */
    suspend fun collectBizSpace(collector: FlowCollector<BizSpace>) =
        response.filterNotNull().collect(collector)

    @Suppress("NestedBlockDepth")
    private suspend fun fetchSpaceInfo(): Result<BizSpace> = getSpaceInfo(BizSpaceManager.currentBizSpaceId)
        .onSuccess { bizSpace ->
            val errorMessageId: Int? = when {
                // Checks run in order and the first match wins, so a space with all roles missing
                // gets the role alert even when its assets also report network errors.
                bizSpace.isAllAssetRolesMissing -> R.string.asset_role_missing_alert

                bizSpace.hasChannelOrCompletedStore().not()   -> R.string.asset_role_missing_alert

                bizSpace.isAllAssetsNetworkError() -> R.string.error_message_for_unknown_error

                else                            -> null
            }

            if (errorMessageId == null) {
                response.value = bizSpace
                return@onSuccess
            }

            // On a reload, a space that still has asset roles but no channel or completed store
            // closes the screen without the role alert, and response keeps the previous value.
            if (isLoaded && bizSpace.isAllAssetRolesMissing.not() && bizSpace.hasChannelOrCompletedStore()
                    .not()
            ) {
                finishView.emit(Unit)
                return@onSuccess
            }

            // Otherwise the error is emitted with finishViewOnError and disableCancelable applied;
            // response is left unchanged, so a first load ending here keeps isLoaded false.
            Error(message = GlobalApplication.instance.getString(errorMessageId)).finishViewOnError().disableCancelable().also {
                error.emit(it)
            }
        }
        .onFailure {
            error.emit(it)
        }

    private val bizSpace: BizSpace
        get() = response.value ?: initialBizSpace

    /**
     * Built anew on every read while BizSpaceManager has no current biz space, with an empty name
     * when none is stored.
     */
    private val initialBizSpace: BizSpace
        get() = BizSpaceManager.currentBizSpace() ?: BizSpace(
            id = BizSpaceManager.currentBizSpaceId,
            null,
            name = BizSpaceManager.currentBizSpaceName ?: "",
            profileImageUrl = BizSpaceManager.currentBizSpaceImageUrl,
            emptyList(),
        )

    val currentBizSpace: BizSpace
        get() = bizSpace

    val profileId: Long
        get() = bizSpace.profile().id

    /**
     * Falls back to manager when the space has no channel role.
     */
    val role: RoleType
        get() = bizSpace.channelRole() ?: RoleType.manager

    val isStoreMaster: Boolean
        get() = bizSpace.isStoreMaster

    val canDeleteMyStore: Boolean
        get() = hasMyStore && isStoreMaster

    val profile: Profile
        get() = bizSpace.profile()

    val profileSetup: ProfileSetup
        get() = bizSpace.channelSetup()

    val hasChannelConnection: Boolean
        get() = bizSpace.hasChannel()

    /**
     * Becomes true only after a fetch that passes all error checks, and stays true on later failed
     * reloads.
     */
    val isLoaded: Boolean
        get() = response.value != null

    val isChannelError: Boolean
        get() = bizSpace.isChannelNetworkError

    val hasMyStore: Boolean
        get() = bizSpace.hasCompletedStore()

    val hasMyStoreBasicInformation: Boolean
        get() = bizSpace.cardStore() != null

    val myStoreStatus: ChannelManagementReviewStatus?
        get() {
            // A hidden store yields no status; a pending store reports NEW_REGISTRATION before the
            // review status is consulted.
            if (
                bizSpace.isStoreHiddenOnInfo
            ) return null

            if (bizSpace.hasPendingStore()) return ChannelManagementReviewStatus.NEW_REGISTRATION
            return bizSpace.myStoreReviewStatus()?.myStoreReviewStatus
        }

    val isMyStoreError: Boolean
        get() = hasMyStore && bizSpace.isMyStoreNetworkError

    fun getBusinessInfo() {
        launch {
            getBusinessInfoUseCase(profileId)
                .onSuccess { businessInfo ->
                    _businessInfo.value = if (
                        businessInfo.verificationStatus == "ACCEPTED"
                        && businessInfo.businessType == 1
                        && businessInfo.partnerId == null
                    ) {
                        businessInfo.toSubmitRequired()
                    } else businessInfo
                }
                .onFailure {
                    error.emit(it)
                }
        }
    }

    fun validateDeleting() = launch {
        // Uses the profileId current at launch; success emits ChannelDeletedEvent on event,
        // failure goes to the shared error flow.
        validateDeletingUseCase(profileId)
            .onSuccess { _event.emit(Event.ChannelDeletedEvent) }
            .onFailure { error.emit(it) }
    }

    interface Event {
        data object ChannelDeletedEvent : Event
    }
}
