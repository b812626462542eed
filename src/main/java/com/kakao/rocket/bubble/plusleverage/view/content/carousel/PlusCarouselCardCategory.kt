/*
 * Maps the category strings "head", "tail" and "item" to their carousel card categories.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

enum class PlusCarouselCardCategory(val category: String) {
    CAROUSEL_CARD_CATEGORY_HEAD("head"),
    CAROUSEL_CARD_CATEGORY_TAIL("tail"),
    CAROUSEL_CARD_CATEGORY_ITEM("item");

    companion object {
        /**
         * Scans every value in order; an unknown or differently cased string returns null.
         */
        fun convert(typeValue: String): PlusCarouselCardCategory? {
            for (s in values()) {
                if (s.category == typeValue) {
                    return s
                }
            }

            return null
        }
    }
}
