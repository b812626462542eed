/*
 * Narrows the current displayed radio list by a search query, then emits either the empty-search
 * state or the matched items; it does nothing unless called from search.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel.RadioUiState

/**
 * Applies query-based filtering to displayed radio items.
 */
internal suspend fun ChatRoomRadioSelectViewModel.onSearchResultFiltered(isFromSearch: Boolean, query: String) {
    if (!isFromSearch) {
        return
    }
    // Items with id 0 always stay, and the rest stay when their name contains the query, ignoring
    // case; e.g. ids 0, 5 "Sales" and 7 "Support" with query "SAL" keep 0 and 5.
    _displayedRadioList = if (isFilterRequired(query)) {
        _displayedRadioList
            .filter { item -> item.id == 0L || item.name.contains(query, ignoreCase = true) }
            .toMutableList()
    } else {
        _displayedRadioList.toMutableList()
    }

    // Id-0 items are left out of the count that is compared against emptyThreshold().
    val searchResult = _displayedRadioList.filter { it.id != 0L }
    if (searchResult.count() < emptyThreshold()) {
        _uiState.emit(RadioUiState.Empty.Search)
    } else {
        val list = _displayedRadioList.map { it.isMatch(query) }
        _uiState.emit(RadioUiState.Normal(list))
    }
}
