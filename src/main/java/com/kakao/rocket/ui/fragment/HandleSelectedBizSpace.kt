/*
 * Reloads menu items only when the update concerns the current biz space and its asset state
 * differs from what is rendered.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.domain.model.BizSpace

internal fun MenuTabFragment.handleSelectedBizSpace(selectedBizSpace: BizSpace) {
    if (selectedBizSpace.id != BizSpaceManager.currentBizSpaceId) return
    if (selectedBizSpace.toMenuAssetRenderState() != renderedAssetState && isAdded) {
        loadItems(false)
    }
}
