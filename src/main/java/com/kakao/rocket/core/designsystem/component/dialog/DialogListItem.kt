/*
 * Sealed base for the rows of a dialog list, built on MenuItem, with a view type, a nullable
 * checked state and an optional icon. Its ViewHolder exposes one untyped binding entry point that
 * the adapter calls and forwards to the typed bind each row implements.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class DialogListItem(
    titleResId: Int = 0,
    title: String? = null,
) : MenuItem(
    titleResId = titleResId,
    title = title,
) {
    abstract val viewType: Int
    abstract val isChecked: Boolean?
    open val icon: Drawable? = null
    open val iconResId: Int? = null

    abstract class ViewHolder<T : DialogListItem>(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binding(
            item: DialogListItem,
            position: Int,
            isSelected: Boolean,
            selectionType: SelectionType,
            onClickListener: ((Int) -> Unit)? = null,
        ) {
            // The cast to T is unchecked because of erasure, so a wrong item type fails only where
            // the subclass uses it as its own type.
            @Suppress("UNCHECKED_CAST")
            bind(item as T, position, isSelected, selectionType, onClickListener)
        }

        protected abstract fun bind(
            item: T,
            position: Int,
            isSelected: Boolean,
            selectionType: SelectionType,
            onClickListener: ((Int) -> Unit)?,
        )
    }
}
