/*
 * Passes each wallet-load-failure value to reloadOnFlag; a newer value cancels an unfinished call.
 */
package com.kakao.rocket.ui.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MenuTabFragment.observeBizSpaceWalletsLoadFailed() {
    viewModel.bizSpaceWalletsLoadFailed.collectLatest {
        reloadOnFlag(it)
    }
}
