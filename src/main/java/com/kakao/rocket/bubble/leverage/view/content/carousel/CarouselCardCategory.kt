package com.kakao.rocket.bubble.leverage.view.content.carousel

/**
 * Values are matched exactly and case-sensitively, so "Head" finds no category.
 */
enum class CarouselCardCategory(val category: String) {
    CAROUSEL_CARD_CATEGORY_HEAD("head"),
    CAROUSEL_CARD_CATEGORY_TAIL("tail"),
    CAROUSEL_CARD_CATEGORY_ITEM("item");

    companion object {
        /**
         * Returns the category whose value matches the given string, or null.
         *
         * @param typeValue the category value to look up
         */
        fun convert(typeValue: String): CarouselCardCategory? =
                values().find { it.category == typeValue }
    }
}
