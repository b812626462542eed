/*
 * Contract letting components report usability; ItemListSummary and Link implement it.
 */
package com.kakao.rocket.bubble.leverage.model.component

interface ItemValidatable {
    fun isValid(): Boolean
}
