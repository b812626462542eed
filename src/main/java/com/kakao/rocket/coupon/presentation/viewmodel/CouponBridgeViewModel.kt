/*
 * Backs a coupon bottom sheet: it loads one coupon for a profile and decides whether it may be
 * attached to a message or a post. The profile and coupon ids are read from saved state once, at
 * construction. attach() sets loading, fetches the coupon into the coupon flow, checks its status
 * and only then emits an AttachCoupon event. Load failures go to the inherited error stream, and
 * dismissal and announce-type changes are handled separately.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.extension.MutableEventFlow
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponBridgeBottomSheet
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class CouponBridgeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCouponsUseCase: GetCouponsUseCase
) : BaseViewModel() {

    /**
     * When no profile id was passed in, the current profile's id is used.
     */
    val profileId = savedStateHandle.get<Long>(StringKeySet.profile_id) ?: ProfileManager.getCurrentProfileId()
    /**
     * A missing coupon id becomes 0L and is still passed to the use case.
     */
    val couponId = savedStateHandle.get<Long>("coupon_id") ?: 0L

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _coupon = MutableStateFlow(Coupon())
    val coupon = _coupon.asStateFlow()

    private var _announceType = MutableStateFlow(CouponBridgeBottomSheet.AnnounceType.MESSAGE)
    val announceType = _announceType.asStateFlow()

    private val _uiEvent = MutableEventFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    sealed class UiEvent {
        data object Finish : UiEvent()
        data class AttachCoupon(val type: Type): UiEvent()
        data class StatusError(val type: Type): UiEvent()
    }

    /**
     * Returns true only when the onSuccess callback ran, after the fetched coupon has been stored
     * in the coupon flow.
     */
    private suspend fun loadCoupon(): Boolean {
        var isSuccess = false
        getCouponsUseCase(profileId = profileId, couponId = couponId)
            .onSuccess { value ->
                _coupon.value = value
                isSuccess = true
            }
            .onFailure {
                error.emit(it)
                isSuccess = false
            }
        return isSuccess
    }

    /**
     * Only done passes; upload shows the creating toast, and any other status, null included,
     * emits StatusError with the requested type.
     */
    private suspend fun validationCheck(status: CouponStatus?, type: Type = Type.Message): Boolean {
        when (status) {
            CouponStatus.upload -> {
                toastMessageId.emit(R.string.coupon_bridge_bottom_sheet_creating_toast_message)
                return false
            }
            CouponStatus.done -> {}
            else -> {
                _uiEvent.emit(UiEvent.StatusError(type))
                return false
            }
        }
        return true
    }

    enum class Type {
        Message,
        Post
    }

    fun attach(type: Type) = launch {
        _loading.value = true
        if (loadCoupon()) {
            // Reads the coupon that loadCoupon just stored.
            coupon.value.let { coupon ->
                if (validationCheck(CouponStatus.getStatus(coupon.statusCode), type))
                    _uiEvent.emit(UiEvent.AttachCoupon(type))
            }
        }
        // Loading is cleared on every path through this block, whether the load or the check
        // fails.
        _loading.value = false
    }

    fun dismiss() = launch {
        _uiEvent.emit(UiEvent.Finish)
    }

    fun updateAnnounceType(type: CouponBridgeBottomSheet.AnnounceType) = launch {
        _announceType.emit(type)
    }
}
