/*
 * Backs a coupon detail screen. It picks the profile and coupon from saved navigation arguments,
 * then loads the store and the coupon into observable state. Each public action calls a use case
 * and, on success, replaces the coupon held in the state flow, so the screen shows the server's
 * latest copy. Early expiry also posts an Update CouponChangedEvent, and serial reset first checks
 * a count against a limit.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.extension.MutableEventFlow
import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase
import com.kakao.rocket.coupon.domain.RequestCouponExpiresUseCase
import com.kakao.rocket.coupon.domain.ResetSerialsUseCase
import com.kakao.rocket.event.CouponChangedEvent
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class CouponDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCouponsUseCase: GetCouponsUseCase,
    private val getMyStoreUseCase: GetMyStoreUseCase,
    private val resetSerialsUseCase: ResetSerialsUseCase,
    private val requestCouponExpiresUseCase: RequestCouponExpiresUseCase
) : BaseViewModel() {
    companion object {
        /**
         * The reset check refuses once the count reaches this value: a count of 19 proceeds, 20 is
         * refused.
         */
        private const val MAX_AVAILABLE_COUPON_COUNT = 20
    }

    val profileId = savedStateHandle.get<Long>(StringKeySet.profile_id) ?: ProfileManager.getCurrentProfileId()
    val paramCoupon = savedStateHandle.get<Coupon>("coupon")
    /**
     * Uses the explicit id first, then the passed coupon's id, and 0 when neither is present.
     */
    val couponId = savedStateHandle.get<Long>("coupon_id") ?: paramCoupon?.id ?: 0L

    /**
     * Starts as an empty Coupon, so collectors see this default until the first successful load.
     */
    private val _coupon = MutableStateFlow(Coupon())
    val coupon = _coupon.asStateFlow()

    private val _uiEvent = MutableEventFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    var myStore: Store? = null

    sealed class UiEvent {
        data object RemoveRefresh : UiEvent()
    }

    private suspend fun loadCoupon() {
        val resultDto = getCouponsUseCase(profileId, couponId)
        resultDto.then { coupon ->
            _coupon.emit(coupon)
        }
        // Emitted after the result is handled, whether or not the load produced a coupon.
        _uiEvent.emit(UiEvent.RemoveRefresh)
    }

    private suspend fun loadMyStoreInfo() {
        val resultDto = getMyStoreUseCase(BizSpaceManager.getCurrentStoreId())
        resultDto.onSuccess { myStore = it }
    }

    /**
     * With showLoading false the spinner is not shown, but false is still emitted at the end.
     */
    fun initDate(showLoading: Boolean = true) = launch {
        if (showLoading) isLoading.emit(true)
        // Runs before the coupon load, so myStore is set on success before the coupon flow
        // updates.
        loadMyStoreInfo()
        loadCoupon()
        isLoading.emit(false)
    }

    fun requestExpires() = launchWithLoading {
        val resultDto = requestCouponExpiresUseCase(profileId, couponId)
        resultDto.then { newCoupon ->
            _coupon.emit(newCoupon)
            // The toast shows the coupon's modifiedAt in this format as the termination time.
            val dataString = DateUtil.getDateString(newCoupon.modifiedAt, "yyyy.MM.dd. HH:mm")
            toastMessage.emit(
                GlobalApplication.getInstance()
                    .getString(R.string.coupon_immediate_termination_toast, dataString)
            )
            EventBusManager.post(CouponChangedEvent(CouponChangedEvent.Type.Update, newCoupon))
        }
    }

    fun resetSerials() = launchWithLoading {
        // Only totalCount from this query is read; the returned items are not used.
        val availableCountResultDto = getCouponsUseCase(profileId, 0, 1, "done")
        availableCountResultDto.then { pageFeeds ->
            // Re-creating is refused once the coupon limit is reached
            if (pageFeeds.totalCount >= MAX_AVAILABLE_COUPON_COUNT) {
                alertMessageId.emit(R.string.coupon_recreate_limit_exceeded)
                // Leaves the block early, so the reset request is never sent.
                return@then
            }

            val resultDto = resetSerialsUseCase(profileId, couponId)
            resultDto.then {
                _coupon.emit(it)
                toastMessageId.emit(R.string.coupon_write_coupon_saved)
            }
        }
    }
}
