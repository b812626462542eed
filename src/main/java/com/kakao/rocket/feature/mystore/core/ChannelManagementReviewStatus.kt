/*
 * Gives each channel-management review state the label, text color and bottom-rounded background
 * resources used to show it; createException in MyStoreExceptions reads this type to pick an
 * exception.
 */
package com.kakao.rocket.feature.mystore.core

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.kakao.rocket.R

enum class ChannelManagementReviewStatus(@StringRes val text: Int, @ColorRes val textColor: Int, @DrawableRes val background: Int) {
    /**
     * NONE and ACCEPTED carry 0 for every resource, which is not a valid Android resource ID, so
     * they have nothing to render.
     */
    NONE(0, 0, 0),
    NEW_REGISTRATION(R.string.dashboard_store_info_verificating, R.color.daynight_gray600s, R.drawable.bg_bottom_round_rect_outlined_gray_000a_r8),
    /**
     * Shares every resource with NEW_REGISTRATION, so the two states look identical.
     */
    MODIFICATION(R.string.dashboard_store_info_verificating, R.color.daynight_gray600s, R.drawable.bg_bottom_round_rect_outlined_gray_000a_r8),
    REQUIRED_REVERIFICATION(R.string.dashboard_store_info_required_reverification, R.color.daynight_red500s, R.drawable.bg_bottom_round_rect_outlined_red_120a_r8),
    ACCEPTED(0,0,0)
}
