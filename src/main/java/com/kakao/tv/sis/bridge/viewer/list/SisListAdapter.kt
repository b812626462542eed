/*
 * Turns a list of SisListItem entries into RecyclerView rows, with one view type per item kind.
 * setItems passes a new list to the base adapter, which diffs it with the item callback below.
 * getItemViewType maps the item at a position to a type code, buildViewHolder turns that code into
 * a holder, and onBindViewHolder binds the item and then reports the position to the owner's
 * paginator. The Owner supplies the listener, the sub-playlist owner and the paginator that the
 * holders and binding use.
 */
package com.kakao.tv.sis.bridge.viewer.list

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistAdapter
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.OriginalEmptyViewHolder
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.OriginalLoadingViewHolder
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisAdViewHolder
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisListViewHolder
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisSectionTitleViewHolder
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisSubPlaylistViewHolder
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisVideoViewHolder
import com.kakao.tv.sis.common.LifecycleListAdapter
import com.kakao.tv.sis.view.Paginator

internal class SisListAdapter(private val owner: Owner) :
    LifecycleListAdapter<SisListItem, SisListViewHolder>(itemCallback) {
    companion object {
        /**
         * These codes must match between getItemViewType and buildViewHolder, because a code that
         * has no branch there throws.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_AD = 1
        const val VIEW_TYPE_VIDEO = 2
        const val VIEW_TYPE_SECTION_TITLE = 3
        const val VIEW_TYPE_PLAYLIST = 4
        const val VIEW_TYPE_EMPTY = 5
        const val VIEW_TYPE_LOADING = 7

        private val itemCallback: DiffUtil.ItemCallback<SisListItem> =
            object : DiffUtil.ItemCallback<SisListItem>() {
                // Any old Header matches any new Header, and any Playlist matches any Playlist, so
                // each is kept as one row that is updated in place instead of being removed and
                // inserted. Videos match by videoId, and every other kind matches only when it is
                // equal.
                override fun areItemsTheSame(oldItem: SisListItem, newItem: SisListItem): Boolean {
                    return if (oldItem is SisListItem.Header && newItem is SisListItem.Header) {
                        true
                    } else {
                        if (oldItem is SisListItem.Playlist && newItem is SisListItem.Playlist) {
                            true
                        } else {
                            if (oldItem is SisListItem.Video && newItem is SisListItem.Video) {
                                oldItem.videoId == newItem.videoId
                            } else {
                                oldItem == newItem
                            }
                        }
                    }
                }

                // Full equality decides whether a matched row is bound again with the new item.
                override fun areContentsTheSame(oldItem: SisListItem, newItem: SisListItem): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun buildViewHolder(parent: ViewGroup, viewType: Int): SisListViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                SisHeaderViewHolder.create(parent, owner.listener)
            }

            VIEW_TYPE_AD -> {
                SisAdViewHolder.create(parent, owner.listener)
            }

            VIEW_TYPE_VIDEO -> {
                SisVideoViewHolder.create(parent, owner.listener)
            }

            VIEW_TYPE_SECTION_TITLE -> {
                SisSectionTitleViewHolder.create(parent)
            }

            VIEW_TYPE_PLAYLIST -> {
                SisSubPlaylistViewHolder.create(
                    parent,
                    owner.subPlaylistOwner
                )
            }

            VIEW_TYPE_EMPTY -> {
                OriginalEmptyViewHolder.create(parent)
            }

            VIEW_TYPE_LOADING -> {
                OriginalLoadingViewHolder.create(parent)
            }

            else -> {
                // Reached only if getItemViewType returns a code that is not handled above.
                throw Exception("Unexpected viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: SisListViewHolder, position: Int) {
        holder.bind(currentList[position])
        // The paginator is told after each bind which position was shown out of how many, so
        // binding position 19 with an item count of 20 reports the last row.
        owner.paginator.onBind(position, itemCount)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is SisListItem.Header -> {
                VIEW_TYPE_HEADER
            }

            is SisListItem.AD -> {
                VIEW_TYPE_AD
            }

            is SisListItem.Video -> {
                VIEW_TYPE_VIDEO
            }

            is SisListItem.SectionTitle -> {
                VIEW_TYPE_SECTION_TITLE
            }

            is SisListItem.Playlist -> {
                VIEW_TYPE_PLAYLIST
            }

            // Empty and Loading are matched by equality with a single instance, not with an is
            // check.
            SisListItem.Empty -> {
                VIEW_TYPE_EMPTY
            }

            SisListItem.Loading -> {
                VIEW_TYPE_LOADING
            }

            else -> {
                // Any other SisListItem kind stops the list here instead of getting a wrong row.
                throw Exception("Unexpected viewType ${item::class.java.simpleName}")
            }
        }
    }

    /**
     * Supplies the shared collaborators: the listener goes to the header, ad and video holders,
     * and subPlaylistOwner goes to the playlist holder.
     */
    interface Owner {
        val listener: ViewHoldersListener
        val subPlaylistOwner: SubPlaylistAdapter.Owner
        val paginator: Paginator
    }

    /**
     * Combines the three holder listener types so that one owner object can serve every clickable
     * row.
     */
    interface ViewHoldersListener : SisVideoViewHolder.Listener, SisHeaderViewHolder.Listener,
            SisAdViewHolder.Listener

    fun setItems(items: List<SisListItem>) {
        // The rows are updated through the diff callback, not by a full reload.
        submitList(items)
    }

    // Video 아이템만을 추려낸 후, 그 중 Playing 중인 아이템의 인덱스를 구합니다. 없으면 -1 입니다.
    fun getPlayingIdx(): Int {
        // The result is an index within the Video entries only, not an adapter position. For
        // example, the list [Header, Video a, SectionTitle, Video b playing] gives 1, not 3.
        val itemIdx = this.currentList
            .filterIsInstance<SisListItem.Video>()
            .indexOfFirst { item ->
                item.isPlaying
            }

        return itemIdx
    }
}
