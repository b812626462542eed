/*
 * Calls loadItems(false) on each bizSpaceWallets emission and ignores the emitted value itself.
 */
package com.kakao.rocket.ui.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MenuTabFragment.observeBizSpaceWallets() {
    viewModel.bizSpaceWallets.collectLatest {
        loadItems(false)
    }
}
