/*
 * Lists the dashboard review banner variants, each pairing an icon, a label string and a
 * background color resource.
 */
package com.kakao.rocket.feature.mystore.core

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.kakao.rocket.R

enum class DashBoardReviewBannerType(@DrawableRes val icon: Int, @StringRes val label: Int, @ColorRes val bgColor: Int) {
    /**
     * NONE still has real resources, a notice icon on blue, unlike UNKNOWN.
     */
    NONE(R.drawable.ico_noti_white, R.string.integrated_review_none, R.color.snack_bar_blue),
    REQUIRED_BIZINFO(R.drawable.ico_noti_white, R.string.integrated_review_required_biz_info, R.color.snack_bar_blue),
    /**
     * Verification-in-progress states use the notice icon on black.
     */
    VERIFICATING(R.drawable.ico_noti_white, R.string.integrated_review_verificating, R.color.snack_bar_black),
    VERIFICATING_MYSTORE(R.drawable.ico_noti_white, R.string.integrated_review_verificating_mystore, R.color.snack_bar_black),
    /**
     * Rejection and reverification states switch to the warning icon on a red background.
     */
    REJECTED(R.drawable.ico_warning_white, R.string.integrated_review_regected, R.color.snack_bar_red),
    REJECTED_MYSTORE(R.drawable.ico_warning_white, R.string.integrated_review_regected_mystore, R.color.snack_bar_red),
    REQUIRED_REVERIFICATION(R.drawable.ico_warning_white, R.string.integrated_review_required_reverification, R.color.snack_bar_red),
    /**
     * All three values are 0, which is not a valid resource ID, so this entry has no icon, label
     * or color to display.
     */
    UNKNOWN(0, 0, 0)
}
