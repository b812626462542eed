/*
 * Names the two manager tabs, each holding its label's string resource id.
 */
package com.kakao.rocket.management.ui

import com.kakao.rocket.R

enum class ManagerListType(val label: Int) {
    ADDED(R.string.added_manager),
    INVITED(R.string.invited_manager)
}
