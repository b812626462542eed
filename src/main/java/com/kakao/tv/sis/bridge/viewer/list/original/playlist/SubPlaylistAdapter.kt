/*
 * Lists SubPlaylistItem values as change cards and video cards, creating the matching holder for
 * each view type and diffing new lists by item identity. The Owner supplies the paginator, which
 * is told about every bind before the holder binds its item. It also supplies one listener that
 * serves both holder kinds.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.playlist

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.kakao.tv.player.model.toros.FeedbackData
import com.kakao.tv.sis.view.Paginator

internal class SubPlaylistAdapter(
    private val owner: Owner
) : ListAdapter<SubPlaylistItem, RelatedPlaylistViewHolder>(DIFF_UTIL) {

    internal companion object {

        private val DIFF_UTIL = object : DiffUtil.ItemCallback<SubPlaylistItem>() {

            // Change cards are matched by isPrev alone and videos by videoId. A new item with the
            // same key is treated as the same item and then compared by full equality.
            override fun areItemsTheSame(oldItem: SubPlaylistItem, newItem: SubPlaylistItem) = when {
                oldItem is SubPlaylistItem.Change && newItem is SubPlaylistItem.Change -> oldItem.isPrev == newItem.isPrev
                oldItem is SubPlaylistItem.Video && newItem is SubPlaylistItem.Video -> oldItem.videoId == newItem.videoId
                else -> oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SubPlaylistItem, newItem: SubPlaylistItem) = oldItem == newItem
        }

        const val VIEW_TYPE_CHANGE = 0
        const val VIEW_TYPE_VIDEO = 1
    }

    interface Owner {

        val paginator: Paginator

        val feedbackData: FeedbackData

        val listener: ViewHoldersListener
    }

    interface ViewHoldersListener :
        SisSubPlaylistChangeViewHolder.Listener,
        SisSubPlaylistVideoViewHolder.Listener

    override fun onBindViewHolder(holder: RelatedPlaylistViewHolder, position: Int) {
        // paginator
        owner.paginator.onBind(position, itemCount)

        // data binding
        holder.bind(getItem(position))
    }

    /**
     * Any type besides the two constants throws, which cannot happen while getItemViewType only
     * returns those.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedPlaylistViewHolder = when (viewType) {
        VIEW_TYPE_CHANGE -> SisSubPlaylistChangeViewHolder.create(parent, owner.listener)
        VIEW_TYPE_VIDEO -> SisSubPlaylistVideoViewHolder.create(parent, owner.listener)
        else -> throw Exception("Unexpected viewType $viewType")
    }

    override fun getItemViewType(position: Int): Int {
        // The when needs no else branch, so SubPlaylistItem has exactly these two subtypes.
        return when(getItem(position)) {
            is SubPlaylistItem.Change -> VIEW_TYPE_CHANGE
            is SubPlaylistItem.Video -> VIEW_TYPE_VIDEO
        }
    }
}
