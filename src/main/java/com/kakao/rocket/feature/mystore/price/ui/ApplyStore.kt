/*
 * Saves the store as oldStore and builds the menu list for the price screen. It always shows at
 * least one menu row, with the add button last.
 */
package com.kakao.rocket.feature.mystore.price.ui

import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.price.ui.mapper.mapToMenuState
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem
import kotlinx.coroutines.flow.update

@Suppress("UNUSED")
private fun MyStorePriceInfoViewModel.applyStore(store: Store) {
    oldStore = store
    val menuList = store.basicInfo?.menuList?.mapTo(mutableListOf()) { it.mapToMenuState() }

    // A null or empty menu list gives one blank Menu with a fresh local id.
    val menus = if (menuList.isNullOrEmpty()) {
        listOf(MyStorePriceItem.Menu(id = increaseAndGetLocalId()))
    } else {
        menuList.map {
            // A negative id gets a new local id, so each row has a distinct id.
            if (it.id < 0) {
                it.copy(id = increaseAndGetLocalId())
            } else {
                it
            }
        }
    }
    _menuState.update { menus + MyStorePriceItem.AddButton() }
}
