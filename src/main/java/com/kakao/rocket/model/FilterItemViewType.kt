/*
 * Lists the view kinds a FilterItem's type can take.
 */
package com.kakao.rocket.model

enum class FilterItemViewType {
    TIME_PICKER,
    RADIO_GROUP,
    ITEM_PICKER
}
