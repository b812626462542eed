/*
 * Shows the main video playlist in a RecyclerView, fed by the parent fragment's SisViewModel and
 * its mainPlaylistViewModel. Observed items go into a ListAdapter that diffs rows by videoId.
 * After each list change, the adapter records the index of the playing video. That index drives
 * scrolling: the playing row is brought near the vertical middle when the fragment is shown again
 * or when the first list arrives. Binding each row also reports the position to the paginator.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.player.statistics.Pct
import com.kakao.tv.player.statistics.Statistics
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.binding.bindBackground
import com.kakao.tv.sis.bridge.viewer.list.SisListItem.Video
import com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisVideoViewHolder
import com.kakao.tv.sis.databinding.KtvFragmentMainPlaylistBinding
import com.kakao.tv.sis.databinding.KtvSisViewholderVideoBinding
import com.kakao.tv.sis.view.Paginator

internal class MainPlaylistFragment : Fragment() {

    companion object {

        /**
         * Rows match by videoId, and their contents are compared with Video equality, so a changed
         * video keeps its row and is rebound in place.
         */
        private val Comparator = object : DiffUtil.ItemCallback<Video>() {
            override fun areItemsTheSame(
                oldItem: Video,
                newItem: Video
            ) = oldItem.videoId == newItem.videoId

            override fun areContentsTheSame(
                oldItem: Video,
                newItem: Video
            ) = oldItem == newItem
        }

        fun newInstance() = MainPlaylistFragment()
    }

    /**
     * Scoping the view model to the parent fragment shares one SisViewModel with the parent;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val sisViewModel: SisViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val viewModel: MainPlaylistViewModel by lazy { sisViewModel.mainPlaylistViewModel }
    private val adapter: Adapter by lazy { Adapter() }
    /**
     * Lazy and read only after the view exists; the cast assumes the layout gives the RecyclerView
     * a LinearLayoutManager.
     */
    private val layoutManager: LinearLayoutManager by lazy { binding.recyclerView.layoutManager as LinearLayoutManager }
    private val listener: SisVideoViewHolder.Listener get() = sisViewModel
    private val paginator: Paginator get() = sisViewModel.mainPlaylistViewModel.paginator

    private lateinit var binding: KtvFragmentMainPlaylistBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a context wrapped in the configured theme makes the layout resolve its
        // attributes from KakaoTVSis styling.
        binding = KtvFragmentMainPlaylistBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), KakaoTVSis.options.styleData.theme)),
            container,
            false
        )
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on show/hide transactions, so when the fragment is shown again the playing row is
        // re-centered.
        if (!hidden && adapter.playingIdx != RecyclerView.NO_POSITION) {
            layoutManager.scrollToPositionWithOffset(adapter.playingIdx, calculateOffset())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        with(sisViewModel.mainPlaylistViewModel) {
            channelColor.observe(viewLifecycleOwner) { color -> binding.container.bindBackground(color, true) }
            items.observe(viewLifecycleOwner) { list ->
                val isEmpty = adapter.currentList.isEmpty()
                adapter.submitList(list)
                // Posting runs the scroll after this callback returns, once the RecyclerView has
                // had a chance to lay out the new rows.
                binding.recyclerView.post {
                    if (isEmpty && adapter.playingIdx != RecyclerView.NO_POSITION) {
                        layoutManager.scrollToPositionWithOffset(adapter.playingIdx, calculateOffset())
                    }
                }
            }
        }
    }

    fun scrollLastItem() {
        binding.recyclerView.post {
            // If the playing row is at or past the last visible one, the list reveals one more
            // row; e.g. last visible 7, playing 7 scrolls to 8.
            if (adapter.playingIdx >= layoutManager.findLastVisibleItemPosition()) {
                binding.recyclerView.scrollToPosition(adapter.playingIdx + 1)
            }
        }
    }

    private fun calculateOffset(): Int {
        with(binding.recyclerView) {
            val frameSize = computeVerticalScrollExtent()
            val firstView = this@MainPlaylistFragment.layoutManager.getFirstVisibleItemView() ?: return 0
            // Half the visible extent minus half the first visible row's height centers a row of
            // that height; e.g. extent 1000 and height 200 give 400. With no visible row, the
            // offset is 0.
            return (frameSize shr 1) - (firstView.measuredHeight shr 1)
        }
    }

    private fun LinearLayoutManager.getFirstVisibleItemView() =
        findViewByPosition(findFirstVisibleItemPosition())

    inner class Adapter : ListAdapter<Video, SisVideoViewHolder>(Comparator) {

        var playingIdx = RecyclerView.NO_POSITION
        override fun onBindViewHolder(
            holder: SisVideoViewHolder,
            position: Int
        ) {
            holder.bind(getItem(position))
            // Each bind reports the position and item count, so the paginator can tell when the
            // end of the list is near.
            paginator.onBind(position, itemCount)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SisVideoViewHolder {
            val binding = KtvSisViewholderVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SisVideoViewHolder(binding, listener, false) { Statistics(pct = Pct("playlist_main")) }
        }

        override fun onCurrentListChanged(
            previousList: MutableList<Video>,
            currentList: MutableList<Video>
        ) {
            super.onCurrentListChanged(previousList, currentList)
            // indexOfFirst gives -1 when nothing is playing, which equals
            // RecyclerView.NO_POSITION, so the scroll checks skip that case.
            playingIdx = currentList.indexOfFirst { it.isPlaying }
        }
    }
}
