/*
 * Defines a group header row for dialog lists. Section reports the Section view type and a checked
 * state of false rather than null. Its holder sets only the title text and color and attaches no
 * click listener.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.content.Context
import android.view.View
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.DialogListSectionBinding

// 그룹
open class Section : DialogListItem {

    constructor(titleRes: Int = 0, title: String? = null) : super(titleRes, title)

    override fun onClick() {
        // Override me
    }

    override val isChecked: Boolean? get() = false

    override val viewType: Int get() = DialogListItemType.Section.ordinal

    class ViewHolder(
        val context: Context,
        val binding: DialogListSectionBinding,
    ) : DialogListItem.ViewHolder<DialogListItem>(context, binding.root) {

        override fun bind(item: DialogListItem, position: Int, isSelected: Boolean, selectionType: SelectionType, onClickListener: ((Int) -> Unit)?) {
            binding.title.setText(item.getName(context))

            // Only the root is marked as not important for accessibility, and the title view's own
            // setting is left unchanged.
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            binding.title.setTextColor(context.getColor(R.color.daynight_gray900s))
        }
    }
}
