/*
 * Sends each updated biz space to handleSelectedBizSpace; a newer value cancels unfinished
 * handling.
 */
package com.kakao.rocket.ui.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MenuTabFragment.observeSelectedBizSpaceUpdated() {
    viewModel.selectedBizSpaceUpdated.collectLatest {
        handleSelectedBizSpace(it)
    }
}
