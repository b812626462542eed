/*
 * Contract for any source that returns a list of searchable setting items.
 */
package com.kakao.rocket.search

import com.kakao.rocket.setting.item.SearchSettingItem

interface FinderSettingItemProvider {
    fun loadItems(): List<SearchSettingItem>
}
