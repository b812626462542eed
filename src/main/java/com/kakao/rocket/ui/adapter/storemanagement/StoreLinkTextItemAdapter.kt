/*
 * Shows a fixed list of MystoreLinkTextItem rows, each bound by a StoreLinkTextItemViewHolder that
 * renders it as plain text or as a tappable link.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.model.MystoreLinkTextItem

/**
 * items is set once and never changed here, so the adapter has no refresh call.
 */
class StoreLinkTextItemAdapter(val items: List<MystoreLinkTextItem>) : RecyclerView.Adapter<StoreLinkTextItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoreLinkTextItemViewHolder = StoreLinkTextItemViewHolder.newInstance(parent)

    /**
     * Positions at or past the end give null, so the bind is skipped.
     */
    fun getItem(position: Int): MystoreLinkTextItem? = if (items.size > position) items[position] else null

    override fun onBindViewHolder(holder: StoreLinkTextItemViewHolder, position: Int) {
        getItem(position)?.run {
            holder.bind(this)
        }
    }
}
