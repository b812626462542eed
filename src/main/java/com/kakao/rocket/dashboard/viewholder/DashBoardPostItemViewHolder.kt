/*
 * Shows the dashboard's post section: a header, a horizontally snapping carousel of post cards, or
 * an empty-state panel with a write-post button. bind keeps only the PostContent entries, gives
 * them to an inner adapter that adds a trailing "more" card when hasMore is set, and scrolls back
 * to the start when extraInfo carries a new positive dataSetTimestamp. Every click goes out
 * through the one onItemClick callback as a DashBoardItemClickEvent. A layout listener rebinds all
 * cards when the carousel's width changes, so card widths are computed again.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.utils.PlusCarouselSnapHelper
import com.kakao.rocket.dashboard.DashBoardCardWidthCalculator
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardMoreItemBinding
import com.kakao.rocket.databinding.DashboardPostItemBinding
import com.kakao.rocket.databinding.PostListItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.PostContent
import com.kakao.rocket.tracker.DashBoardTabPostLabelClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.decoration.DashBoardHorizontalItemDecoration
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.ui.viewholder.PostListItemViewHolder
import com.kakao.rocket.util.setOnGentleClickListener

/**
 * 대시보드 포스트 아이템 ViewHolder
 */
class DashBoardPostItemViewHolder(
    private val binding: DashboardPostItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<PostContent>>(binding) {

    /**
     * Created once per holder and reused across binds; each bind with posts replaces its contents
     * through setData.
     */
    private val postAdapter = DashBoardPostAdapter(context, onItemClick)

    // 이전 dataSetTimestamp 저장 (새 데이터 여부 판단용)
    private var lastDataSetTimestamp: Long = 0

    init {
        binding.rvPost.apply {
            adapter = postAdapter
            addItemDecoration(DashBoardHorizontalItemDecoration(context))
            PlusCarouselSnapHelper().attachToRecyclerView(this)
            addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                // 화면 너비가 변경되었을 때만 갱신 (첫 레이아웃 제외)
                if (right - left != oldRight - oldLeft && oldRight - oldLeft > 0) {
                    // Posting defers the rebind until after the current layout pass; the rebind
                    // runs onBindViewHolder again, which recomputes each card width.
                    post {
                        postAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        binding.header.title.text = context.getString(R.string.dashboard_group_title_post)
        binding.root.setOnGentleClickListener {
            onItemClick(DashBoardItemClickEvent.PostAllClickEvent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // Entries of other types are dropped, so a card holding no PostContent shows the empty
        // state.
        val postList = dashBoardCard.contents.filterIsInstance<PostContent>()

        setLabelToHeaderTag(binding.header, dashBoardCard.label, dashBoardCard.labelUrl, onItemClick) {
            Tracker.track(DashBoardTabPostLabelClickEvent(ProfileManager.currentProfileId.toString()))
        }
        // These two calls keep exactly one of the carousel and the error panel visible.
        binding.rvPost.visibleOrGone(postList.isNotEmpty())
        binding.layError.root.visibleOrGone(postList.isEmpty())

        if (postList.isEmpty()) {
            binding.layError.apply {
                tvError.text = context.getString(R.string.dashboard_empty_post)
                tvErrorBtn.text = context.getString(R.string.dashboard_write_post)
                tvErrorBtn.setOnGentleClickListener {
                    onItemClick(DashBoardItemClickEvent.PostWritelClickEvent)
                }
                // The shared error layout also holds coupon templates, which this section never
                // shows.
                fblCouponTemplates.gone()
            }
        } else {
            // "더보기" 카드 표시를 위해 hasMore 전달
            postAdapter.setData(postList, dashBoardCard.hasMore)
            // dataSetTimestamp가 변경되면 스크롤을 첫 번째 아이템으로 리셋 (새 데이터 표시)
            val newTimestamp = extraInfo?.let { (it as? Map<String, Any>)?.get("dataSetTimestamp") as? Long } ?: 0L
            if (newTimestamp != lastDataSetTimestamp && newTimestamp > 0) {
                lastDataSetTimestamp = newTimestamp
                binding.rvPost.scrollToPosition(0)
            }
        }
    }

    /**
     * 내부 Adapter
     * 포스트 목록 끝에 "더보기" 카드 표시
     */
    class DashBoardPostAdapter(
        val context: Context,
        val onItemClick: (DashBoardItemClickEvent) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val TYPE_POST = 0
        private val TYPE_MORE = 1
        private var postList: List<PostContent> = listOf()
        private var displayItems: List<PostDisplayItem> = listOf()

        override fun getItemCount(): Int = displayItems.size

        /**
         * The view type comes from the item's class, so onCreateViewHolder and onBindViewHolder
         * must agree on these two constants.
         */
        override fun getItemViewType(position: Int) = when (displayItems[position]) {
            is PostDisplayItem.PostItem -> TYPE_POST
            is PostDisplayItem.MoreItem -> TYPE_MORE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_POST) {
                val binding = PostListItemBinding.inflate(inflater, parent, false)
                // Post clicks are forwarded with the adapter position the holder reports.
                PostListItemViewHolder<DraftPost>(binding) { pos, item ->
                    onItemClick(DashBoardItemClickEvent.PostClickEvent(pos, item))
                }
            } else {
                val binding = DashboardMoreItemBinding.inflate(inflater, parent, false)
                PostMoreButtonViewHolder(binding, onItemClick)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = displayItems[position]) {
                is PostDisplayItem.PostItem -> {
                    // Only post cards get the calculated width; the more card keeps its own layout
                    // width.
                    holder.itemView.layoutParams.width = DashBoardCardWidthCalculator.calculateCardWidthPx(context)
                    (holder as PostListItemViewHolder<*>).bind(context, item.post)
                }
                is PostDisplayItem.MoreItem -> {
                    (holder as PostMoreButtonViewHolder).bind()
                }
            }
        }

        /**
         * 데이터 설정 (더보기 카드 포함)
         */
        fun setData(postList: List<PostContent>, hasMore: Boolean = false) {
            // Kept alongside displayItems, but the item count and binding read only displayItems.
            this.postList = postList
            val items = postList.map { PostDisplayItem.PostItem(it) }
            displayItems = if (hasMore) {
                // The more item is always last. Example: 3 posts with hasMore give 4 items, and
                // position 3 is the more card.
                items + PostDisplayItem.MoreItem
            } else {
                items
            }
            // Every setData call rebinds the whole list, with no diffing against the old items.
            notifyDataSetChanged()
        }
    }

    // 표시 아이템 타입
    sealed class PostDisplayItem {
        data class PostItem(val post: PostContent) : PostDisplayItem()
        data object MoreItem : PostDisplayItem()
    }

    /**
     * "더보기" 카드 ViewHolder
     */
    class PostMoreButtonViewHolder(
        binding: DashboardMoreItemBinding,
        onItemClick: (DashBoardItemClickEvent) -> Unit
    ) : BaseDashBoardMoreButtonViewHolder(binding, onItemClick) {

        /**
         * Sends the same PostAllClickEvent as a tap on the section root.
         */
        override fun onMoreClick() {
            onItemClick(DashBoardItemClickEvent.PostAllClickEvent)
        }
    }
}
