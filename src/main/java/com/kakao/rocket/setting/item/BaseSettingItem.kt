/*
 * Base for settings list rows: each item type pairs with a nested ViewHolder, and binding() casts
 * a general item to that holder's type before calling bind().
 */
package com.kakao.rocket.setting.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.search.SettingItemSearchableData

abstract class BaseSettingItem {
    open val searchableData: SettingItemSearchableData? = null

    abstract class ViewHolder<T : BaseSettingItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * MainSettingItem's holder overwrites this from its item on every bind.
         */
        var enableDivider: Boolean = true

        protected abstract fun bind(s: T)

        fun binding(item: BaseSettingItem) {
            bind(item as T)
        }
    }
}
