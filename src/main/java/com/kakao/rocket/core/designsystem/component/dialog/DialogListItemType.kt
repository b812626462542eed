/*
 * Maps each list view type number to a factory that inflates that row's binding and wraps it in
 * the matching ViewHolder. The adapter's getItemViewType returns these values and
 * onCreateViewHolder finds the entry by value, so the numbers 0, 1 and 3 must stay unique.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.kakao.rocket.core.designsystem.databinding.DialogListItemBinding
import com.kakao.rocket.core.designsystem.databinding.DialogListSectionBinding
import com.kakao.rocket.core.designsystem.databinding.DrawerContactAccountListItemCheckedBinding

internal enum class DialogListItemType(val value: Int) {
    Item(0) {
        // Fully qualified because, inside these bodies, the names Item and Section would refer to
        // the enum entries instead of the classes.
        override fun createViewHolder(parent: ViewGroup, context: Context) =
            com.kakao.rocket.core.designsystem.component.dialog.Item.ViewHolder(
                context,
                DialogListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )
    },
    Section(1) {
        override fun createViewHolder(parent: ViewGroup, context: Context) =
            com.kakao.rocket.core.designsystem.component.dialog.Section.ViewHolder(
                context,
                DialogListSectionBinding.inflate(LayoutInflater.from(context), parent, false)
            )
    },
    Drawer(3) {
        override fun createViewHolder(parent: ViewGroup, context: Context) =
            DrawerContactItem.ViewHolder(
                context,
                DrawerContactAccountListItemCheckedBinding.inflate(LayoutInflater.from(context), parent, false)
            )
    };

    abstract fun createViewHolder(parent: ViewGroup, context: Context): DialogListItem.ViewHolder<*>
}
