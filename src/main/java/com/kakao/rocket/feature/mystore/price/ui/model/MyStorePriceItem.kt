/*
 * Models the rows of the price-info list as two kinds of row. Each row carries a MyStorePriceType
 * that the adapter turns into a view type. Menu holds one editable entry built from input states,
 * and AddButton marks the add row. decompose separates a mixed list back into the two kinds.
 */
package com.kakao.rocket.feature.mystore.price.ui.model

import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem.AddButton
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem.Menu

sealed interface MyStorePriceItem {
    val type: MyStorePriceType

    data class Menu(
        override val type: MyStorePriceType = MyStorePriceType.Menu,
        val id: Int = 0,
        val image: MyStoreMenuImage = MyStoreMenuImage.Empty,
        val title: MyStorePriceInfoTextInputState = MyStorePriceInfoTextInputState(),
        val price: MyStorePriceInfoMenuInputState = MyStorePriceInfoMenuInputState(),
        val description: MyStorePriceInfoTextInputState = MyStorePriceInfoTextInputState(),
        val isRecommended: Boolean = false,
        val isVariablePrice: Boolean = false
    ) : MyStorePriceItem {
        /**
         * True only when image is Empty, the text fields are blank, price has no raw value and
         * both flags are off. id and type are not checked, so a Menu with id 5 and nothing filled
         * in still counts as empty.
         */
        val isEmpty: Boolean
            get() {
                return image is MyStoreMenuImage.Empty &&
                    title.value.isEmpty() &&
                    price.rawValue == null &&
                    description.value.isEmpty() &&
                    !isRecommended &&
                    !isVariablePrice
            }
    }

    data class AddButton(
        override val type: MyStorePriceType = MyStorePriceType.AddButton,
    ) : MyStorePriceItem
}

// Splits the items into the menus and the add buttons.
fun List<MyStorePriceItem>.decompose(): Pair<List<Menu>, List<AddButton>> {
    val history = arrayListOf<Menu>()
    val addButton = arrayListOf<AddButton>()
    // Each output list keeps the relative order its items had in the input, and an empty input
    // yields two empty lists.
    forEach {
        when (it) {
            is Menu -> history.add(it)
            is AddButton -> addButton.add(it)
        }
    }
    return Pair(history, addButton)
}
