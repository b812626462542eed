/*
 * Saves the coupon when its entry image comes from an edited template, passing that image's id;
 * other image types do nothing.
 */
package com.kakao.rocket.coupon.presentation.ui

import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.model.CouponImageStateModel

internal suspend fun CouponWriteActivity.observeCouponImage(imageState: CouponImageStateModel) {
    imageState.entryImage?.let { couponImageModel ->
        if (imageState.entryImageType == CouponImageType.ENTRY_EDITED_TEMPLATE) {
            viewModel.requestSaveCoupon(couponImageModel.id())
        }
    }
}
