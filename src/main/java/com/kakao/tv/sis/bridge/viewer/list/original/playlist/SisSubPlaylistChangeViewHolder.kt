/*
 * Shows a card that links to a previous or next playlist and reports taps on it to a listener. The
 * factory inflates the layout, and the click handler is attached once in init. Bind stores the
 * Change item, so each later tap passes the most recently bound one.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.playlist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.kakao.tv.player.utils.ImageUtil
import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvSisViewholderSubPlaylistChangeBinding
import com.kakao.tv.player.utils.clickWithDebounceFirst

internal class SisSubPlaylistChangeViewHolder private constructor(
    private val binding: KtvSisViewholderSubPlaylistChangeBinding,
    private val listener: Listener
) : RelatedPlaylistViewHolder(binding.root) {

    /**
     * Stays null until a Change item is bound; a tap before that is ignored by the null check.
     */
    private var data: SubPlaylistItem.Change? = null

    init {
        with(binding) {
            container.clickWithDebounceFirst {
                data?.also { listener.onClickPlayListForPlay(it) }
            }
        }
    }

    override fun bind(data: SubPlaylistItem) {
        val binding = binding

        // A Video item is ignored here, leaving the card and the stored data as they were.
        when (data) {
            is SubPlaylistItem.Video -> Unit
            is SubPlaylistItem.Change -> {
                this.data = data

                with(binding) {
                    // 제목
                    textTitle.text = data.name

                    // playlist 썸네일
                    imageThumbnail.loadImage(
                        url = ImageUtil.makeAlvoloThumbnail(
                            url = data.thumbnailUrl,
                            profile = "C465x261",
                            adultThumbnail = data.adultThumbnail
                        )
                    )

                    // playlist clip 수
                    textPlaylistCount.text = data.openClipCount.toString()

                    // prev next 여부
                    textPlaylist.text = itemView.context.getString(
                        if (data.isPrev) R.string.sis_playlist_previous else R.string.sis_playlist_next
                    )
                }
            }
        }
    }

    internal interface Listener {
        fun onClickPlayListForPlay(playlist: SubPlaylistItem.Change)
    }

    companion object {

        /**
         * Inflates without attaching to the parent, since the RecyclerView attaches the item view
         * itself.
         */
        fun create(
            parent: ViewGroup,
            listener: Listener
        ) = SisSubPlaylistChangeViewHolder(
            binding = KtvSisViewholderSubPlaylistChangeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener = listener
        )
    }
}
