/*
 * Handles a menu entry where the store-role interception can take over the click before the base
 * navigation runs.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType

internal class StoreGuardedMenuItem(
    type: MainSettingItemType,
    data: SettingItemSearchableData,
) : MainSettingItem(
    type = type,
    searchableData = data,
) {

    override fun onClick(context: Context) {
        // A true result from interceptByStoreRole ends the click here. Otherwise the base handling
        // runs as usual.
        if (MenuTabFragment.interceptByStoreRole(context)) return
        super.onClick(context)
    }
}
