/*
 * Binds one matched group name to a list row and reports clicks by row position.
 */
package com.kakao.rocket.message

import com.kakao.rocket.databinding.MessageTargetGroupListItemBinding
import com.kakao.rocket.search.old.SearchAdapter
import com.kakao.rocket.search.old.Searcher

class MessageTargetGroupVH constructor(private val listItemBinding: MessageTargetGroupListItemBinding, listener: MessageTargetGroupVH.Listener?) : SearchAdapter.ViewHolder<String>(listItemBinding.root) {

    interface Listener {
        fun onItemClick(position: Int)
    }

    init {
        listItemBinding.root.setOnClickListener {
            // Reads the position at click time, so the reported index is still current if rows
            // move after binding.
            listener?.onItemClick(adapterPosition)
        }
    }

    override fun onBind(item: Searcher.SearchResultItem<String>) {
        val searchInfo = item.searchInfo
        // Shows the match info's title, not the raw item string.
        listItemBinding.txtGroupName.text = searchInfo.title
    }

}
