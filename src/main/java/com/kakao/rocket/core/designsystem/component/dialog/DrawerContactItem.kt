/*
 * A list row showing a title, an account name and a count next to a radio button. Its ViewHolder
 * binds those texts, marks the radio from the adapter's selection, builds a spoken description and
 * reports clicks by position to the adapter's listener.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.content.Context
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.DrawerContactAccountListItemCheckedBinding

internal open class DrawerContactItem(
    titleResId: Int = 0,
    title: String? = null,
    val name: String,
    val count: Int,
) : DialogListItem(
    titleResId = titleResId,
    title = title,
) {
    override val viewType: Int = DialogListItemType.Drawer.ordinal
    override val isChecked: Boolean? = false
    var extraContentDescription = ""
        get() = ""

    /**
     * Clicks are handled by the holder's root click listener instead.
     */
    override fun onClick() {}

    class ViewHolder(val context: Context, val binding: DrawerContactAccountListItemCheckedBinding) : DialogListItem.ViewHolder<DialogListItem>(context, binding.root) {
        override fun bind(
            item: DialogListItem,
            position: Int,
            isSelected: Boolean,
            selectionType: SelectionType,
            onClickListener: ((Int) -> Unit)?,
        ) {
            val drawerItem = item as DrawerContactItem
            binding.run {
                radio.isChecked = isSelected
                title.text = drawerItem.title
                account.text = drawerItem.name
                count.text = drawerItem.count.toString()
                // Read in this order: title, count, account, the selected or unselected string,
                // the radio button string, then the 1-based position followed by a slash and
                // extraContentDescription.
                root.contentDescription = "${title.text}, " + "${count.text}, " + "${account.text}, " + context.getString(
                    if (isSelected) R.string.checkbox_selected else R.string.checkbox_unselected
                ) + ", ${context.getString(R.string.text_for_radio_button)}, " + "${position + 1}/${drawerItem.extraContentDescription}"
                root.setOnClickListener {
                    // position is the value captured at bind time. The adapter rebinds all rows on
                    // setSelection.
                    onClickListener?.invoke(position)
                }
                title.setTextColor(context.getColor(R.color.daynight_gray900s))
                count.setTextColor(context.getColor(R.color.daynight_blue500s))
                account.setTextColor(context.getColor(R.color.daynight_gray600s))
            }
        }
    }
}
