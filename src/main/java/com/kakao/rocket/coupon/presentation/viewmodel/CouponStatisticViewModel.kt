/*
 * Loads statistics for one coupon, with the ids taken from saved state, and exposes them as a
 * nullable StateFlow plus a timestamp event per successful load. initDate runs the use case inside
 * launchWithLoading. On success it stores the statistic before emitting the current time, so
 * loadedEvent collectors can read couponStat already updated. Failures are passed through
 * finishViewOnError into the inherited error flow.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.extension.MutableEventFlow
import com.kakao.rocket.coupon.domain.GetCouponStatisticUseCase
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.CouponStatistic
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class CouponStatisticViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCouponStatisticUseCase: GetCouponStatisticUseCase
) : BaseViewModel() {
    /**
     * Uses the current profile from ProfileManager when no profile id was passed in.
     */
    val profileId: Long =
        savedStateHandle[StringKeySet.profile_id] ?: ProfileManager.getCurrentProfileId()
    /**
     * A missing coupon id becomes 0L and is still sent to the use case.
     */
    val couponId: Long = savedStateHandle["coupon_id"] ?: 0L
    val isOnline: Boolean = savedStateHandle["is_online"] ?: false

    /**
     * Stays null until the first successful load.
     */
    private val _couponStatistic: MutableStateFlow<CouponStatistic?> = MutableStateFlow(null)
    val couponStat: StateFlow<CouponStatistic?> = _couponStatistic.asStateFlow()

    private val _loadedEvent: MutableSharedFlow<Long> = MutableEventFlow()
    val loadedEvent: SharedFlow<Long> = _loadedEvent.asSharedFlow()

    fun initDate(): Job = launchWithLoading {
        getCouponStatisticUseCase(profileId, couponId)
            .onSuccess {
                _couponStatistic.emit(it)
                _loadedEvent.emit(System.currentTimeMillis())
            }
            .onFailure { error.emit(it.finishViewOnError()) }
    }
}
