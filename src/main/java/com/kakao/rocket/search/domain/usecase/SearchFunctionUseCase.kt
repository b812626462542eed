/*
 * Finds settings items matching a keyword by calling SearchRepository.searchFunctions and
 * returning its list unchanged.
 */
package com.kakao.rocket.search.domain.usecase

import com.kakao.rocket.search.domain.SearchRepository
import com.kakao.rocket.setting.item.SearchSettingItem

class SearchFunctionUseCase(
    private val searchRepository: SearchRepository
) {
    suspend operator fun invoke(keyword: String): List<SearchSettingItem> {
        return searchRepository.searchFunctions(keyword)
    }
}
