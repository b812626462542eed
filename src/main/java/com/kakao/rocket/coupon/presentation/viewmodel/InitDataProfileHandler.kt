/*
 * Finishes initial loading once the profile arrives: stores it, starts loading template images,
 * and loads store info only for profiles connected to my store.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.isConnectedMyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class InitDataProfileHandler(private val viewModel: CouponWriteViewModel, private val scope: CoroutineScope) : suspend (Profile) -> Unit {

    override suspend fun invoke(profile: Profile) {
        viewModel.profile = profile

        viewModel.loadTemplatesImages()

        if (profile.isConnectedMyStore()) {
            viewModel.loadMyStoreInfo()
        }

        viewModel.apply {
            initEditCoupon()

            // Only a new coupon, with no original being edited, gets a template applied or added
            // coupon data filled in.
            if (editOriginalCoupon == null) {
                val templateCoupon = templateCoupon
                if (templateCoupon != null) {
                    setCouponApplyTemplateCoupon(templateCoupon)
                } else {
                    updateAddedCouponData()
                }
            }

            // Keeps the coupon as set up above as the initial state, before the screen is told
            // loading is done.
            initCouponData = couponState.value.coupon

            isLoading.update { false }

            // Emitted last, after loading is cleared, so observers see fully set up coupon state.
            _event.emit(CouponWriteViewModel.Event.InitLoaded)
        }
    }
}
