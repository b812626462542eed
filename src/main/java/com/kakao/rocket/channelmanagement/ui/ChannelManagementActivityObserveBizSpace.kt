package com.kakao.rocket.channelmanagement.ui

import com.kakao.rocket.v4.domain.model.BizSpace
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders every emitted [BizSpace] and refreshes the options menu.
 */
internal suspend fun ChannelManagementActivity.observeBizSpace() {
    viewModel.collectBizSpace(FlowCollector { space: BizSpace ->
        updateItemList(space)
        // A pending page view is tracked once, after a loaded state has been rendered.
        if (pageViewPending && viewModel.isLoaded) {
            // Cleared before tracking, so later emissions in this collection never track again.
            pageViewPending = false
            trackMyBusinessPage()
        }
        invalidateOptionsMenu()
    })
}
