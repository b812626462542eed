/*
 * Renders the store-review dashboard card: a header with label and average rating, and either a
 * horizontally snapping carousel of reviews or an error panel. bind takes the first
 * MyStoreReviewContent from the card and picks one ReviewErrorStatus for it. Only the NORMAL
 * outcome pushes reviews into DashBoardReviewAdapter, which turns them into ReviewDisplayItem
 * entries with an optional trailing More item. setStatusView then decides whether the carousel or
 * the error panel is visible. The card, the More item and each review all report clicks through
 * the same onItemClick callback as MyStoreReviewItemClickEvent.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.utils.PlusCarouselSnapHelper
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardHeaderItemBinding
import com.kakao.rocket.databinding.DashboardMoreItemBinding
import com.kakao.rocket.databinding.DashboardReviewItemBinding
import com.kakao.rocket.databinding.DashboardReviewListItemBinding
import com.kakao.rocket.databinding.DashboardTagItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.MyStoreReview
import com.kakao.rocket.model.MyStoreReviewContent
import com.kakao.rocket.model.MyStoreStatistics
import com.kakao.rocket.model.MyStoreStrength
import com.kakao.rocket.ui.decoration.DashBoardHorizontalItemDecoration
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener

class DashBoardReviewItemViewHolder(
    private val binding: DashboardReviewItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit,
) : BaseDashBoardViewHolder<List<MyStoreReviewContent>>(binding) {

    private val reviewAdapter = DashBoardReviewAdapter(context, onItemClick)
    /**
     * Holds the last dataSetTimestamp that caused a scroll back to the start, so re-binding with
     * the same timestamp keeps the user's carousel position.
     */
    private var lastDataSetTimestamp: Long = 0L
    init {
        binding.rvReview.apply{
            adapter = reviewAdapter
            addItemDecoration(DashBoardHorizontalItemDecoration(context))
        }.let {
            // The let receives the RecyclerView returned by apply, so the snap helper is attached
            // after the adapter and decoration are set.
            PlusCarouselSnapHelper().attachToRecyclerView(it)
        }

        binding.header.title.text = context.getString(R.string.dashboard_group_title_mystore_review)
        // Tapping anywhere on the card sends the event with true, the same value the More item
        // sends; a single review sends false.
        binding.root.setOnGentleClickListener{
            onItemClick.invoke(DashBoardItemClickEvent.MyStoreReviewItemClickEvent(true))
        }
    }

    class ReviewMoreButtonViewHolder(
        binding: DashboardMoreItemBinding,
        onItemClick: (DashBoardItemClickEvent) -> Unit,
    ) : BaseDashBoardMoreButtonViewHolder(binding, onItemClick) {
        override fun onMoreClick() {
            onItemClick.invoke(DashBoardItemClickEvent.MyStoreReviewItemClickEvent(true))
        }
    }

    class DashBoardReviewAdapter(
        val context: Context,
        val onItemClick: (DashBoardItemClickEvent) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var reviewList: List<MyStoreReview> = emptyList()
        private var displayItems: List<ReviewDisplayItem> = emptyList()

        private var TYPE_REVIEW = 0
        private val TYPE_MORE = 1

        override fun getItemViewType(position: Int): Int {
            // The type comes from the item's class, so positions here and in onBindViewHolder must
            // index the same displayItems list.
            return when (displayItems[position]) {
                is ReviewDisplayItem.ReviewItem -> TYPE_REVIEW
                is ReviewDisplayItem.MoreItem -> TYPE_MORE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any type other than TYPE_REVIEW gets a More button holder, so the casts in
            // onBindViewHolder hold as long as getItemViewType returns only these two values.
            return if (viewType == TYPE_REVIEW) {
                val binding = DashboardReviewListItemBinding.inflate(inflater, parent, false)

                ReviewListItemViewHolder(
                    binding = binding,
                    onItemClick = onItemClick
                )
            } else {
                ReviewMoreButtonViewHolder(
                    binding = DashboardMoreItemBinding.inflate(inflater, parent, false),
                    onItemClick = onItemClick
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = displayItems[position]) {
                is ReviewDisplayItem.ReviewItem -> (holder as ReviewListItemViewHolder).bind(context, item.review)
                is ReviewDisplayItem.MoreItem -> (holder as ReviewMoreButtonViewHolder).bind()
            }
        }

        override fun getItemCount(): Int {
            return displayItems.size
        }

        fun setReviewList(reviews: List<MyStoreReview>?, hasMore: Boolean) {
            // A null list is treated as empty, so with hasMore true the carousel would show only
            // the More item.
            val list = reviews.orEmpty()

            reviewList = list

            displayItems = list.map {
                ReviewDisplayItem.ReviewItem(it)
            }.let {
                // The More item is always last; for example, 3 reviews with hasMore true give 4
                // items, with reviews at positions 0 to 2 and More at 3.
                if (hasMore) it + ReviewDisplayItem.MoreItem else it
            }

            // The whole list is rebound on every call, with no diffing against the previous
            // reviews.
            notifyDataSetChanged()
        }

        class ReviewListItemViewHolder(
            private val binding: DashboardReviewListItemBinding,
            val onItemClick: (DashBoardItemClickEvent) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(context: Context, item: MyStoreReview) {
                // Falls back to the bundled default profile drawable when profileImage is null or
                // blank.
                Glide.with(context)
                    .load(if (Strings.isNotBlankOrNull(item.profileImage)) item.profileImage else R.drawable.img_default_profile)
                    .into(binding.ivProfile)

                binding.tvName.text = item.nickname
                binding.tvDate.text = item.formatDisplayDate(context,item.modDttm)

                binding.rbRatting.rating = item.starRating.toFloat()
                binding.tvContent.text = item.contents

                val adapter = bindingAdapter as? DashBoardReviewAdapter
                // itemCount includes the More item. With one review and no More, empty contents
                // hide the text view. With one review plus More, the count is 2, so the text stays
                // visible with no background.
                if (adapter?.itemCount == 1 && item.contents.isNullOrEmpty()) {
                    Views.gone(binding.tvContent)
                } else {
                    Views.visible(binding.tvContent)
                    // The comment background drawable is applied only to non-empty contents;
                    // otherwise the background is cleared to null.
                    binding.tvContent.background = item.contents?.takeIf {it.isNotEmpty()}?.let{
                        ContextCompat.getDrawable(context, R.drawable.dashboard_comment_bg)
                    }
                }

                binding.root.setOnGentleClickListener {
                    onItemClick(DashBoardItemClickEvent.MyStoreReviewItemClickEvent(false))
                }
            }
        }
    }

    sealed class ReviewDisplayItem {
        data class ReviewItem(val review: MyStoreReview) : ReviewDisplayItem()
        data object MoreItem : ReviewDisplayItem()
    }

    private fun createStatusTagView(strength: MyStoreStrength): View {
        val binding = DashboardTagItemBinding.inflate(LayoutInflater.from(itemView.context),null,false)
        binding.status.text = "${strength.name} ${strength.count}"
        return binding.root
    }

    private fun DashboardHeaderItemBinding.setStatisticInfo(statistics: MyStoreStatistics?){
        // Info and rating views are shown only when statistics exist; setStatusView may hide info
        // again afterwards.
        Views.visibleOrGone(info, statistics != null)
        Views.visibleOrGone(rating, statistics != null)
        if(statistics != null){
            // Uses the default locale, so 3.84 becomes "3.8" and some locales show a comma instead
            // of a point.
            tvRating.text = String.format("%.1f", statistics.averageScore)
        }
    }

    private fun setStatusView(reviewStatus: ReviewErrorStatus) = binding.run {
        // The carousel and the error panel are mutually exclusive: a non-null message shows the
        // error panel and hides the list.
        Views.visibleOrGone(rvReview,reviewStatus.message == null)

        Views.visibleOrGone(layError.root,reviewStatus.message != null)
        Views.visibleOrGone(layError.tvErrorBtn,reviewStatus.buttonLabel != null)
        Views.visibleOrGone(header.arrow, reviewStatus.showAll)

        reviewStatus.message?.let {
            layError.tvError.text = context.getString(it)
        }
        Views.visibleOrGone(layError.tvErrorBtn, reviewStatus.buttonLabel != null)
        reviewStatus.buttonLabel?.let {
            layError.tvErrorBtn.apply {
                // Qualified because inside apply the plain context would resolve to the TextView's
                // own context.
                text = this@DashBoardReviewItemViewHolder.context.getString(it)
                layError.tvErrorBtn.setOnGentleClickListener{
                    // The listener is replaced on every bind, so it always runs the action of the
                    // current status.
                    reviewStatus.buttonAction(onItemClick)
                }
            }
        }

        Views.gone(layError.fblCouponTemplates)

        // Runs after setStatisticInfo in bind, so a status with showInfo false hides the info view
        // even when statistics are present.
        if(!reviewStatus.showInfo){
            Views.gone(header.info)
        }
    }

    override fun bind(dashBoardCard: DashBoardCard,extraInfo: Any?) {
        // Non-review contents are dropped; bind expects at least one MyStoreReviewContent, since
        // it reads list[0].
        val list = dashBoardCard.contents.filterIsInstance<MyStoreReviewContent>()
        setLabelToHeaderTag(binding.header, dashBoardCard.label, dashBoardCard.labelUrl, onItemClick)

        val content = list[0]
        binding.header.setStatisticInfo(content.statistics)
        // The branches are checked in order: unverified wins over feedback "N" (any case), which
        // wins over an empty review list.
        val errorStatus = when {
            !content.isVerify -> ReviewErrorStatus.NO_VERIFY
            Strings.equalsIgnoreCase("N", content.feedback) -> ReviewErrorStatus.FEEDBACK
            content.reviewList.isNullOrEmpty() -> {
                // Missing statistics count as 0, so an empty list with a totalCount of 5 gives
                // RECENT_NO_REVIEW, while a null or zero totalCount gives NO_REVIEW.
                if ((content.statistics?.totalCount ?: 0) > 0) ReviewErrorStatus.RECENT_NO_REVIEW
                else ReviewErrorStatus.NO_REVIEW
            }
            else -> {
                // In error states the adapter is not updated, so it keeps the previous list while
                // the carousel is hidden.
                reviewAdapter.setReviewList(content.reviewList,dashBoardCard.hasMore)
                // The timestamp must be a Long under the key "dataSetTimestamp"; an Int or a
                // missing map yields 0 and never triggers a scroll.
                val newTimestamp = (extraInfo as? Map<*, *>)?.get("dataSetTimestamp") as? Long ?: 0L
                if (
                    newTimestamp != lastDataSetTimestamp
                    && newTimestamp > 0L
                ) {
                    // For example, with last 0 and new 5 the list scrolls to 0 and 5 is stored; a
                    // later bind with 5 leaves the position alone.
                    lastDataSetTimestamp = newTimestamp
                    binding.rvReview.scrollToPosition(0)
                }
                ReviewErrorStatus.NORMAL
            }
        }
        // Runs last so its visibility choices override the earlier header and statistics setup.
        setStatusView(errorStatus)
    }
}
