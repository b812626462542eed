/*
 * Shows one playlist row in the list: a title, a total count and a horizontal RecyclerView backed
 * by SubPlaylistAdapter. bind hands the row's items to the adapter and, once the list is applied,
 * asks the impression monitor to check the visible range. The monitor then calls back
 * onListViewImpressionRange, which sends one Tiara view-impression event for videos not yet marked
 * as tracked.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.kakao.tv.player.tracker.ViewHolderViewImpressionMonitor
import com.kakao.tv.player.tracker.ViewHolderViewImpressionMonitorHelper
import com.kakao.tv.player.tracker.ViewImpressionMonitorListener
import com.kakao.tv.player.utils.TiaraUtils
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistAdapter
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistItem
import com.kakao.tv.sis.databinding.KtvSisViewholderSubPlaylistBinding

internal class SisSubPlaylistViewHolder private constructor(
    private val binding: KtvSisViewholderSubPlaylistBinding,
    private val owner: SubPlaylistAdapter.Owner
) : SisListViewHolder(binding.root), ViewImpressionMonitorListener {

    /**
     * Last Playlist passed to bind.
     */
    private var data: SisListItem.Playlist? = null

    /**
     * The monitor is created with this holder as its listener and is also added as a scroll
     * listener in init, so scrolling triggers range checks.
     */
    private val viewImpressionMonitor: ViewHolderViewImpressionMonitor by lazy {
        ViewHolderViewImpressionMonitorHelper.create(this)
    }

    private val adapter: SubPlaylistAdapter by lazy {
        SubPlaylistAdapter(owner)
    }

    /**
     * Runs once per holder, so the adapter and scroll listener are attached a single time and
     * reused across rebinds.
     */
    init {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = null
            adapter = this@SisSubPlaylistViewHolder.adapter
            addOnScrollListener(viewImpressionMonitor)
        }

    }

    override fun bind(data: SisListItem) {
        if (data !is SisListItem.Playlist) return
        this.data = data

        binding.textTitle.text = data.title
        binding.textTotalCount.text = data.totalCountText

        // The callback runs after the diff is applied, so the scroll and range check see the new
        // items rather than the old ones.
        adapter.submitList(data.items) {
            // isFirst is cleared on the shared item, so only the first bind of this Playlist
            // resets the scroll and later rebinds keep the user's position.
            if (data.isFirst) {
                binding.recyclerView.scrollToPosition(0)
                data.isFirst = false
            }
            viewImpressionMonitor.onCheckViewImpressionRange(binding.recyclerView)
        }
    }

    // Reports a view impression once for each video in range that has not been tracked yet
    override fun onListViewImpressionRange(fromPos: Int, toPos: Int) {
        // Positions past the end of currentList give null and are dropped along with non-video
        // items.
        val validPositions = (fromPos..toPos).map { pos ->
            adapter.currentList.getOrNull(pos)
        }.filter { ktvVideoModel ->
            ktvVideoModel is SubPlaylistItem.Video
        }.map {
            it as SubPlaylistItem.Video
        }

        val notTrackedPositions = validPositions.filter {
            it.isTrackedViewImpl.not()
        }

        if (notTrackedPositions.isEmpty()) return
        // Videos are marked before the feedback checks below, so a video with no viewImpContents,
        // or a send skipped for lack of customProps, is not reported later.
        notTrackedPositions.forEach { it.isTrackedViewImpl = true }

        val contents = notTrackedPositions.mapNotNull {
            it.video.feedbackData?.viewImp?.viewImpContents
        }
        if (contents.isEmpty()) return

        val customProps = owner.feedbackData?.viewImp?.customProps

        if (customProps.isNullOrEmpty()) return

        TiaraUtils.viewImp(
            "player_sdk",
            "hotclip",
            "전용 뷰어 핫클립 추천 조회",
            contents,
            customProps
        )
    }

    companion object {
        fun create(parent: ViewGroup, owner: SubPlaylistAdapter.Owner): SisListViewHolder {
            return SisSubPlaylistViewHolder(
                binding = KtvSisViewholderSubPlaylistBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                owner = owner
            )
        }
    }
}
