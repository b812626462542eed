/*
 * Stores each emitted pinned notice on the fragment before calling loadItems(false), so the reload
 * sees the latest notice.
 */
package com.kakao.rocket.ui.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MenuTabFragment.observePinnedNotice() {
    viewModel.pinnedNotice.collectLatest { notice ->
        pinnedNotice = notice
        loadItems(false)
    }
}
