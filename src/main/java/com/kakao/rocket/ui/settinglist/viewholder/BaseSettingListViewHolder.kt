/*
 * Base for setting-list view holders, typed by item kind; the binding's root becomes itemView and
 * subclasses fill it in bind.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.kakao.rocket.ui.settinglist.BaseSettingListItem

abstract class BaseSettingListViewHolder<T : BaseSettingListItem>(
    private val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
