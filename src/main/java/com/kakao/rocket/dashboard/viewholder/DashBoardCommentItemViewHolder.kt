/*
 * Dashboard card that shows commentable posts in a horizontal carousel that snaps to each page.
 * bind keeps only the commentable CommentContent entries, hands them to CommentAdapter, and
 * scrolls back to the start when a new dataSetTimestamp arrives. Each page shows the post title,
 * or a dated fallback title, and rebuilds one row per comment with profile image, author, text and
 * date. Tapping a row sends the post and comment ids through the onItemClick callback, which is
 * shared from the holder down to every row.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.utils.PlusCarouselSnapHelper
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardCommentContentItemBinding
import com.kakao.rocket.databinding.DashboardCommentItemBinding
import com.kakao.rocket.databinding.DashboardCommentListItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.CommentContent
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardContent
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.ui.decoration.DashBoardHorizontalItemDecoration
import com.kakao.rocket.util.DecoratorUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener
import java.util.Date

class DashBoardCommentItemViewHolder(
    private val binding: DashboardCommentItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<CommentContent>>(binding) {

    /**
     * Timestamp of the data set that last reset the scroll; it starts at 0, so the first positive
     * timestamp always resets.
     */
    private var lastDataSetTimestamp = 0L

    private val commentAdapter: CommentAdapter

    init {
        // The holder's click callback is passed down so comment rows report through it.
        commentAdapter = CommentAdapter(context, onItemClick)
        binding.rvComment.adapter = commentAdapter
        binding.rvComment.addItemDecoration(DashBoardHorizontalItemDecoration(binding.rvComment.context))

        // Attached once at creation so each fling settles on a page; no reference is kept because
        // only the attachment matters.
        PlusCarouselSnapHelper().also {
            it.attachToRecyclerView(binding.rvComment)
        }

        binding.header.title.text = context.getString(R.string.dashboard_group_title_comment)
        Views.gone(binding.header.arrow)
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // Contents that are not comments are dropped first, then any the user cannot comment on.
        // An empty result leaves the carousel empty.
        val list = dashBoardCard.contents.mapNotNull {
            it as? CommentContent
        }
        val filteredCommentList = list.filter {
            it.commentable
        }

        setLabelToHeaderTag(
            binding.header,
            dashBoardCard.label,
            dashBoardCard.labelUrl,
            onItemClick
        )

        commentAdapter.setData(filteredCommentList)

        // A missing key, a value that is not a Long, or extraInfo that is not a map all give 0,
        // which never resets the scroll.
        val dataSetTimestamp = (extraInfo as? Map<*, *>)?.get("dataSetTimestamp") as? Long ?: 0L
        // Only a new positive timestamp jumps back to the first page, so rebinding the same data
        // keeps the user's place. Example: with 100 stored, an incoming 100 keeps the position; an
        // incoming 250 scrolls to the start and stores 250.
        if (dataSetTimestamp != lastDataSetTimestamp && dataSetTimestamp > 0) {
            lastDataSetTimestamp = dataSetTimestamp

            binding.rvComment.scrollToPosition(0)
        }
    }

    class CommentAdapter(
        val context: Context,
        val onItemClick: (DashBoardItemClickEvent) -> Unit
    ) :
        RecyclerView.Adapter<CommentAdapter.CommentListItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentListItemViewHolder {
            val binding = DashboardCommentListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return CommentListItemViewHolder(binding, onItemClick)
        }

        override fun onBindViewHolder(holder: CommentListItemViewHolder, position: Int) {
            // A position outside the list gives null, and the holder is then left unbound.
            val item = getItem(position)
            item?.let {
                holder.bind(context, it)
            }
        }

        private var commentList = listOf<CommentContent>()

        fun getItem(position: Int): CommentContent? {
            return if (position in 0 until itemCount) {
                commentList[position]
            } else {
                null
            }
        }

        override fun getItemCount(): Int {
            return commentList.size
        }

        /**
         * The list is stored as given and every item is redrawn; no diffing is done.
         */
        fun setData(commentList: List<CommentContent>) {
            this.commentList = commentList
            notifyDataSetChanged()
        }

        class CommentListItemViewHolder(
                private val binding: DashboardCommentListItemBinding,
                val onItemClick: (DashBoardItemClickEvent) -> Unit
        ) :
                RecyclerView.ViewHolder(binding.root) {

            /**
             * Inflated without attaching so the caller can add it with its own layout params.
             */
            private fun createCommentsView(parent: ViewGroup): DashboardCommentContentItemBinding =
                DashboardCommentContentItemBinding.inflate(LayoutInflater.from(itemView.context), parent, false)

            // Scheduled posts are dated by their publish time, the others by their creation time
            private fun DraftPost.getDate(): Date? = when (status) {
                PostStatus.draft -> createdAt
                PostStatus.published -> createdAt
                PostStatus.scheduled -> publishAt
                else -> null
            }

            /**
             * Picks the image in this order: the hidden-profile drawable when the comment hides
             * its author, otherwise the author's URL if it is not blank, otherwise the default
             * profile drawable.
             */
            private fun loadDefaultImageByComment(comment: Comment, profile: ImageView) {
                val itemContext = itemView.context ?: return

                if (comment.hiddenProfile) {
                    Glide.with(itemContext)
                            .load(R.drawable.default_hidden_profile_image)
                            .into(profile)
                } else {
                    val profileImageUrl = comment.author?.profileImageUrl
                    if (profileImageUrl != null && Strings.isNotBlankOrNull(profileImageUrl)) {
                        Glide.with(itemContext)
                                .load(profileImageUrl)
                                .into(profile)
                    } else {
                        Glide.with(itemContext)
                                .load(R.drawable.img_default_profile)
                                .into(profile)
                    }
                }
            }

            fun bind(context: Context, item: CommentContent) {
                // A null or blank title falls back to a dated title built from getDate. If that
                // date is also null, the title becomes empty and the view is hidden just below.
                val title = if (item.title.isNullOrBlank()) {
                    item.getDate()?.let {
                        context.getString(R.string.post_list_default_title, DateUtil.getDateStringForPost(it))
                    } ?: ""
                } else {
                    item.title
                }

                binding.title.text = title
                Views.visibleOrGone(binding.title, Strings.isNotBlankOrNull(title))

                // Rows are rebuilt on every bind because a recycled holder still contains the
                // previous post's comment views.
                binding.lCommets.removeAllViews()
                // A null comments container or null item list adds no rows.
                item.comments?.items?.forEach { comment ->
                    val commentBinding = createCommentsView(binding.lCommets)
                    binding.lCommets.addView(commentBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    loadDefaultImageByComment(comment, commentBinding.ivProfile)
                    comment.author?.let { member ->
                        commentBinding.tvName.text = member.nickname
                        commentBinding.dormant.visibility = if (member.dormant) View.VISIBLE else View.GONE
                    } ?: run {
                        commentBinding.tvName.setText(R.string.unknown_user_name)
                        commentBinding.dormant.visibility = View.GONE
                    }
                    // Only the end is trimmed, so trailing whitespace or newlines do not pad the
                    // row.
                    commentBinding.tvContent.text = DecoratorUtils.getDecoratedTextForTextView(comment.contents).trimEnd()
                    commentBinding.tvDate.text = DateUtil.formatPostDisplayDate(context, comment.createdAt, 0, DateUtil.getDisplayDateFormat(context, comment.createdAt))

                    commentBinding.root.setOnGentleClickListener {
                        // channelReplied is nullable, and only an explicit true is reported as
                        // true.
                        onItemClick.invoke(DashBoardItemClickEvent.CommentItemClickEvent(comment.postId, comment.id, comment.channelReplied == true))
                    }
                }
            }
        }
    }
}
