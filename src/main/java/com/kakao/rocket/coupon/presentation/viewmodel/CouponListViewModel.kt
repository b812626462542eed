/*
 * Backs a coupon list screen by reading launch arguments from SavedStateHandle, fetching coupons
 * through the use cases and publishing the result as the couponInfo state flow. requestCouponList
 * stores the requested offset and status, then fetches either the whole list (any mode other than
 * Normal) or one page of limit items. If the first Normal page is empty, it loads coupon templates
 * instead. updateCoupon edits the published list in place, while filter, offset and statusCode are
 * plain mutable fields shared between calls.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.coupon.domain.GetCouponTemplatesUseCase
import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.coupon.presentation.ui.CouponListActivity
import com.kakao.rocket.coupon.presentation.ui.CouponListMode
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponFilter
import com.kakao.rocket.model.CouponInfo
import com.kakao.rocket.model.FilterBarData
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CouponListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCouponsUseCase: GetCouponsUseCase,
    private val getCouponTemplatesUseCase: GetCouponTemplatesUseCase
) : BaseViewModel() {
    /**
     * Both fields are overwritten at the start of every requestCouponList call, before the fetch
     * runs, so they reflect the latest request even if it fails.
     */
    var offset: Int = 0
    var statusCode: String? = null

    val listMode = savedStateHandle["list_mode"] ?: CouponListMode.Normal
    val selectedCouponIds = savedStateHandle.get<List<Long>>("selected_list")
    val profileId = savedStateHandle[StringKeySet.profile_id] ?: ProfileManager.currentProfileId
    val postId = savedStateHandle.get<Long>(StringKeySet.post_id)
    val messageId = savedStateHandle.get<Long>(StringKeySet.messageId)
    val orderIndex = savedStateHandle[StringKeySet.index] ?: -1
    val maxSelectCount = savedStateHandle["max_select_count"] ?: -1
    val minSelectCount = savedStateHandle["min_select_count"] ?: 0
    val offsetCount = savedStateHandle["offset_count"] ?: 0
    val fromForStatistic = savedStateHandle.get<CouponListActivity.From>(StringKeySet.from) ?: CouponListActivity.From.Coupon

    val limit = 10
    var couponTemplates: List<TemplateCoupon>? = null
    var filter: CouponFilter? = null
    var filterBarData = FilterBarData()

    private val _couponInfo = MutableStateFlow(CouponInfo())
    val couponInfo = _couponInfo.asStateFlow()

    /**
     * The given CouponInfo is emitted whether the template fetch succeeds or fails, so the list
     * state always advances; only success replaces couponTemplates.
     */
    private suspend fun getCouponTemplate(couponInfo: CouponInfo) {
        getCouponTemplatesUseCase(profileId)
            .onSuccess {
                couponTemplates = it
                _couponInfo.emit(couponInfo)
            }
            .onFailure {
                _couponInfo.emit(couponInfo)
            }
    }

    /**
     * Looks only at the currently published state and returns null when the list is null or no id
     * matches.
     */
    fun getCoupon(couponId: Long): Coupon? {
        return couponInfo.value.coupons?.find { it.id == couponId }
    }

    /**
     * Resets filter, bar data and status together; offset is left as it was.
     */
    fun initFilter() {
        filter = CouponFilter()
        filterBarData = FilterBarData()
        statusCode = null
    }

    /**
     * Outside Normal mode the use case gets only profileId, so offset, limit and status then
     * affect only the stored fields. isLoading is cleared after the with block, whether or not it
     * was set.
     */
    fun requestCouponList(offset: Int, status: String?, isLoadingView: Boolean = true, action: (() -> Unit)? = null) = launch {
        this@CouponListViewModel.offset = offset
        statusCode = status
        if (isLoadingView) isLoading.value = true
        with (if (listMode != CouponListMode.Normal)
            getCouponsUseCase(profileId)
        else
            getCouponsUseCase(profileId, offset, limit, status)) {
            then {
                // An empty first page in normal mode loads the coupon templates instead
                if (listMode == CouponListMode.Normal && offset <= 0 && it.totalCount == 0) {
                    // The emitted state is a fresh empty list, not the server response, so its
                    // other fields come from CouponInfo's defaults.
                    getCouponTemplate(CouponInfo(emptyList()))
                } else {
                    _couponInfo.emit(it)
                }
                // Runs after the emit in both branches.
                action?.invoke()
            }
        }
        isLoading.value = false
    }

    fun updateCoupon(coupon: Coupon) = launch {
        // Stays -1 when the list is null or has no coupon with this id, and then nothing is
        // changed.
        val index = couponInfo.value.coupons?.indexOfFirst { it.id == coupon.id } ?: -1
        if (index != -1) {
            var deleted = false
            val coupons = couponInfo.value.coupons?.toMutableList()?.apply {
                val status = filter?.status ?: CouponStatus.all
                // A null filter counts as all, so the coupon is simply replaced. With an active
                // status, a coupon whose status code maps to a different status no longer belongs
                // in the list and is removed.
                if (status != CouponStatus.all && filter?.status != CouponStatus.getStatus(coupon.statusCode)) {
                    deleted = true
                    removeAt(index)
                } else {
                    set(index, coupon)
                }
            }
            val value = couponInfo.value
            // A new CouponInfo keeps hasNext. On removal totalCount drops by one, e.g. 5 becomes
            // 4, while 0 stays 0 through coerceAtLeast.
            _couponInfo.value = CouponInfo(coupons, value.hasNext, if (deleted) value.totalCount.minus(1).coerceAtLeast(minimumValue = 0) else value.totalCount)
        }
    }
}
