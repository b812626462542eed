/*
 * Shows app tour pages as a ListAdapter, which diffs each submitted list on the item callback
 * below and inflates one DialogAppTourItemBinding per holder. Binding delegates to the view
 * holder, and item identity and content are both judged by data class equality.
 */
package com.kakao.rocket.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.DialogAppTourItemBinding

class AppTourContentAdapter : ListAdapter<AppTourContentItem, AppTourContentViewHolder>(diffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppTourContentViewHolder {
        return AppTourContentViewHolder(
            DialogAppTourItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AppTourContentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<AppTourContentItem>() {
            override fun areContentsTheSame(oldItem: AppTourContentItem, newItem: AppTourContentItem): Boolean {
                // Contents are compared by delegating to item identity, which is full equality.
                return areItemsTheSame(oldItem, newItem)
            }

            override fun areItemsTheSame(oldItem: AppTourContentItem, newItem: AppTourContentItem): Boolean {
                // Data class equality compares title, description and imageRes, so a change to any
                // field makes a different item rather than a content update.
                return oldItem == newItem
            }
        }
    }
}
