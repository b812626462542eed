/*
 * Binds multicam live links to view holders that share one click listener and one size mode.
 * Assigning either property triggers a full rebind.
 */
package com.kakao.tv.player.widget.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.player.models.impression.MulticamLiveLink

class KTVMulticamListAdapter(private val itemClickListener: OnItemClickListener)
    : RecyclerView.Adapter<KTVMulticamViewHolder>() {

    /**
     * Only a real change rebinds, so each holder redraws its label at the new size.
     */
    var useBigContentSize: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every assignment rebinds all rows, even when the new list is equal to the old one.
     */
    var items: List<MulticamLiveLink> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: KTVMulticamViewHolder, position: Int) {
        holder.bind(items[position], useBigContentSize)
    }

    /**
     * There is a single row type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KTVMulticamViewHolder {
        return KTVMulticamViewHolder.create(parent, itemClickListener)
    }
}
