/*
 * Holds the chosen entry image type and the picked entry and win images.
 */
package com.kakao.rocket.coupon.model

import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.model.Image

/**
 * The selected id starts at -1, not null, though its type allows null.
 */
data class CouponImageStateModel (
    val entryImageType: CouponImageType = CouponImageType.ENTRY_TEMPLATE,
    val selectedEntryImageId: Long? = -1,
    val entryImage: Image? = null,
    val winImage: Image? = null
)
