/*
 * Feeds recommended clip links to view holders and passes them one Listener, which receives clicks
 * and first-time viewable impression URLs.
 */
package com.kakao.tv.player.widget.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.player.model.impression.ClipLink

class KTVRecommendListAdapter(private val listener: Listener) : RecyclerView.Adapter<KTVRecommendViewHolder>() {

    private var items: List<ClipLink> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and rebinds every row, with no diffing.
     */
    fun setItems(items: List<ClipLink>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KTVRecommendViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KTVRecommendViewHolder {
        return KTVRecommendViewHolder.create(parent, listener)
    }

    /**
     * onClickRecommend can receive null if a row is clicked before it is bound.
     */
    interface Listener {
        fun onClickRecommend(clipLink: ClipLink?)
        fun onItemViewableImpression(url: String?)
    }
}
