/*
 * On success, passes the loaded BizSpaceAll to cacheSheetBizSpaces.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.domain.model.BizSpaceAll

internal suspend fun MainViewModel.applyLoadEntrySpacesSuccess(all: BizSpaceAll) {
    cacheSheetBizSpaces(all)
}
