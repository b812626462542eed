/*
 * Turns a landing into a scheme event, sending the dashboard tab with no landing when the current
 * biz space blocks it.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.fragment.MainTabFragment

internal suspend fun MainViewModel.emitSchemeEvent(landing: Landing) {
    if (landing.isBlockedOn(BizSpaceManager.currentBizSpace())) {
        _schemeEvent.emit(SchemeEvent(MainTabFragment.TabType.DashBoard, null))
    } else {
        _schemeEvent.emit(SchemeEvent(landing.landingTab(), landing))
    }
}
