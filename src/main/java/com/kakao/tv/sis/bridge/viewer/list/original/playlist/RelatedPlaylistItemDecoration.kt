/*
 * Computes horizontal spacing for items of a SubPlaylistAdapter list. Each item's left and right
 * offsets depend on its view type, its adapter position and the types of its neighbours. Change
 * cards only get extra space at the ends of the list, while video cards are spaced apart and use a
 * separate margin where they border a change card.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.playlist

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.sis.R

internal class RelatedPlaylistItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call resets all four offsets to zero, so any side not set below stays zero.
        super.getItemOffsets(outRect, view, parent, state)

        // Without a SubPlaylistAdapter, or for a view with no adapter position (such as one being
        // removed), the item keeps zero offsets.
        val adapter = parent.adapter as? SubPlaylistAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
            .takeIf { it != RecyclerView.NO_POSITION } ?: return
        val lastIndex = adapter.itemCount - 1
        val type = adapter.getItemViewType(position)
        // A neighbour outside the list makes getItem throw, which is caught and turned into -1, so
        // position 0 has no previous type and the last position has no next one.
        val prevType = runCatching { adapter.getItemViewType(position - 1) }.getOrDefault(-1)
        val nextType = runCatching { adapter.getItemViewType(position + 1) }.getOrDefault(-1)

        when (type) {
            SubPlaylistAdapter.VIEW_TYPE_CHANGE -> {
                if (position == 0) {
                    outRect.left = context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_playlist_change_first_margin
                    )
                }
                if (position == lastIndex) {
                    outRect.right = context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_playlist_change_last_margin
                    )
                }
            }
            // For a list of change, video, video, change: position 1 takes the playlist margin on
            // its left, position 2 takes the same margin on its right, and the change at 3 takes
            // the change last margin.
            SubPlaylistAdapter.VIEW_TYPE_VIDEO -> {
                // left spacing
                outRect.left = when {
                    position == 0 -> context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_playlist_video_first_margin
                    )
                    prevType == SubPlaylistAdapter.VIEW_TYPE_CHANGE -> context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_playlist_video_playlist_margin
                    )
                    else -> context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_playlist_video_margin
                    )
                }
                // right spacing
                if (nextType == SubPlaylistAdapter.VIEW_TYPE_CHANGE) {
                    outRect.right = context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_playlist_video_playlist_margin
                    )
                } else if (position == lastIndex) {
                    outRect.right = context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_playlist_video_last_margin
                    )
                }
            }
        }
    }
}
