/*
 * Calls loadItems(false) on the fragment every time it is invoked.
 */
package com.kakao.rocket.ui.fragment

internal suspend fun MenuTabFragment.reloadOnFlag(flag: Boolean) {
    loadItems(false)
}
