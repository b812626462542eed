/*
 * Supplies the default dialog list row, which has no icon and no fixed checked state. Its view
 * holder renders any DialogListItem as a title, an optional framed icon and a check or radio
 * control, and reports taps by adapter position.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.DialogListItemBinding

// 아이템
open class Item : DialogListItem {

    constructor(titleRes: Int = 0, title: String? = null) : super(titleRes, title)

    override fun onClick() {
        // Override me
    }

    override val iconResId: Int? get() = null

    override val isChecked: Boolean? get() = null

    override val icon: Drawable? get() = null

    override val viewType: Int get() = DialogListItemType.Item.ordinal

    class ViewHolder(
        val context: Context,
        val binding: DialogListItemBinding,
    ) : DialogListItem.ViewHolder<DialogListItem>(context, binding.root) {

        override fun bind(item: DialogListItem, position: Int, isSelected: Boolean, selectionType: SelectionType, onClickListener: ((Int) -> Unit)?) {
            // set title
            binding.title.setText(item.getName(context))

            // set icon
            val icon = item.iconResId?.let { resId -> (ContextCompat.getDrawable(context, resId) ?: item.icon) } ?: item.icon

            // The resource id wins when it resolves to a drawable. Otherwise, or when there is no
            // id, the item's icon is used. When both are null, the row has no left drawable.
            if (icon != null) {
                // The icon goes into the frame's layer with id icon. If the frame is not a
                // LayerDrawable, the cast yields null and no left drawable is shown.
                val iconFrameBg = context.getDrawable(R.drawable.dialog_list_icon_frame) as? LayerDrawable
                iconFrameBg?.setDrawableByLayerId(R.id.icon, icon)

                binding.title.setCompoundDrawablesWithIntrinsicBounds(iconFrameBg, null, null, null)
            } else {
                // This clears any drawable left from an earlier bind of the same holder.
                binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // set selection type
            binding.check.isVisible = selectionType == SelectionType.Check
            binding.radio.isVisible = selectionType == SelectionType.Radio

            // initial selected
            when (selectionType) {
                // An item's own isChecked overrides the adapter's selection flag. Item returns
                // null, so isSelected decides.
                SelectionType.Check -> binding.check.isChecked = item.isChecked ?: isSelected
                SelectionType.Radio -> binding.radio.isChecked = item.isChecked ?: isSelected
                else -> {}
            }

            // The listener receives the bound position, not the item, and a null listener makes
            // the tap do nothing.
            binding.root.setOnClickListener { onClickListener?.invoke(position) }

            binding.title.setTextColor(context.getColor(R.color.daynight_gray900s))
        }
    }
}
