/*
 * Gives each store card review state its label, text color, icon and background resources plus
 * whether the card responds to clicks.
 */
package com.kakao.rocket.feature.mystore.core

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.kakao.rocket.R

enum class MyStoreCardReviewStatus(@StringRes val text: Int, @ColorRes val textColor: Int, val icon: Int, @DrawableRes val bgColor: Int, val clickable: Boolean) {
    /**
     * No resources (all 0), yet the card stays clickable.
     */
    ACCEPTED(0, 0, 0, 0, true),
    /**
     * The only state that is not clickable and the only one for which hideContents() returns true.
     */
    NEW_REGISTRATION(R.string.dashboard_store_info_verificating, R.color.daynight_gray600s, R.drawable.ico_noti, R.drawable.bg_round_gray000a_4, false),
    MODIFICATION(R.string.dashboard_store_info_verificating, R.color.daynight_gray600s, R.drawable.ico_noti, R.drawable.bg_round_gray000a_4, true),
    REQUIRED_REVERIFICATION(R.string.dashboard_store_info_required_reverification, R.color.daynight_red500s, R.drawable.ico_warning, R.drawable.bg_round_red120a_4, true),;

    fun hideContents(): Boolean = this == NEW_REGISTRATION
}
