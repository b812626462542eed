/*
 * Base holder for a dashboard "more" button row. bind() resizes the row to the height of the item
 * just before it and routes root clicks to the subclass's onMoreClick. onItemClick is only stored
 * here, for subclasses to send click events.
 */
package com.kakao.rocket.dashboard.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardMoreItemBinding
import com.kakao.rocket.util.setOnGentleClickListener

abstract class BaseDashBoardMoreButtonViewHolder(
    private val binding: DashboardMoreItemBinding,
    protected val onItemClick: (DashBoardItemClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun adjustHeightToPreviousItem() {
        // Posted so it runs after layout, when the previous item has a height. With no
        // RecyclerView parent, a row at position 0 or unbound, an off-screen previous holder, or a
        // zero height, the size is left as it is.
        itemView.post {
            val parent = itemView.parent as? RecyclerView ?: return@post
            val previousPosition = bindingAdapterPosition - 1
            if (previousPosition < 0) return@post

            val previousHolder = parent.findViewHolderForAdapterPosition(previousPosition) ?: return@post
            val previousHeight = previousHolder.itemView.height
            if (previousHeight <= 0) return@post

            val layoutParams = itemView.layoutParams
            layoutParams.height = previousHeight
            itemView.layoutParams = layoutParams
            itemView.requestLayout()
        }
    }

    fun bind() {
        adjustHeightToPreviousItem()
        binding.root.setOnGentleClickListener {
            onMoreClick()
        }
    }

    abstract fun onMoreClick()
}
