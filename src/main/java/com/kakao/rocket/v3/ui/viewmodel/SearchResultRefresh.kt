package com.kakao.rocket.v3.ui.viewmodel

/**
 * Handles search-mode refresh of the radio items.
 */
internal suspend fun ChatRoomRadioSelectViewModel.onSearchResultRefresh(isFromSearch: Boolean) {
    // Only forwards the flag; the rebuild itself happens in getRadioItems.
    getRadioItems(isFromSearch)
}
