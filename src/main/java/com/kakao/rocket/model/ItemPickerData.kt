/*
 * A filter item shown as an item picker, holding its current selection and an optional click
 * callback.
 */
package com.kakao.rocket.model

data class ItemPickerData(
    override var titleId: Int,
    var label: Int,
    var selectedName: String,
    var selectedId: String? = null,
    val onPickerClicked: (() -> Unit)? = null
) : FilterItem(titleId, FilterItemViewType.ITEM_PICKER)
