/*
 * Names the two row kinds; getType maps a view-type ordinal back and throws IllegalStateException
 * for any value outside 0..1.
 */
package com.kakao.rocket.feature.mystore.price.ui.model

enum class MyStorePriceType {
    Menu, AddButton;

    companion object {
        fun getType(typeOrdinal: Int): MyStorePriceType =
            entries.find { it.ordinal == typeOrdinal } ?: throw IllegalStateException()
    }
}
