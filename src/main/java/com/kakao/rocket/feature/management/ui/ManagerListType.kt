/*
 * Pairs each of the two manager lists with its tab label string resource.
 */
package com.kakao.rocket.feature.management.ui

import androidx.annotation.StringRes
import com.kakao.rocket.R

enum class ManagerListType(@StringRes val label: Int) {
    ADDED(R.string.added_manager),
    INVITED(R.string.invited_manager)
}
