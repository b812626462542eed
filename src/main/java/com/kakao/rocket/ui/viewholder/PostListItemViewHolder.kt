/*
 * Binds one DraftPost to a post list row: thumbnail with a video live badge or play time, pin
 * icon, display date, status tags, title and like, comment and share counts. bind is the entry
 * point; it stores the post in viewItem, then fills each part of the layout through private
 * helpers that write into binding. Order matters where one helper reads another's result: setText
 * sizes the title from the status tag's visibility, so it runs after setStatusTag. A tap on the
 * row passes the post's id and the post to onItemClick.
 */
package com.kakao.rocket.ui.viewholder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.PostListItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.Video
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.showToast
import java.util.Date
import kotlin.math.abs

class PostListItemViewHolder<T : DraftPost>(
    val binding: PostListItemBinding,
    val onItemClick: (postId: Int, post: DraftPost) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind from the post last bound; reading it before the first bind throws.
     */
    lateinit var viewItem: T

    private fun adjustContentsAlign() {
        val lContentView = binding.lContent
        lContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val contentCompareHeight = if (Views.isVisible(binding.lThumbnail)) Metrics.toPx(60f) else 0

        val constraintSet = ConstraintSet().apply {
            clone(binding.lPostContent)

            if (binding.lContent.measuredHeight <= contentCompareHeight) {
                connect(lContentView.id, ConstraintSet.BOTTOM, binding.lThumbnail.id, ConstraintSet.BOTTOM)
            } else {
                clear(lContentView.id, ConstraintSet.BOTTOM)
            }
        }
        constraintSet.applyTo(binding.lPostContent)
    }

    @Suppress("MagicNumber")
    private fun getCount(count: Int): String {
        if (abs(count) <= 999) return "${abs(count)}"
        return "999+"
    }

    private fun getDate(post: DraftPost): Date? {
        // Picks the date that matches the status: scheduled posts use publishAt, published ones
        // publishedAt (null unless the post is a PublishedPost), drafts createdAt, and any other
        // status gives null.
        return when (post.status) {
            PostStatus.scheduled -> (post).publishAt
            PostStatus.published -> (post as? PublishedPost)?.publishedAt
            PostStatus.draft -> post.createdAt
            else -> null
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun getDisplayDate(context: Context, postStatus: PostStatus?, date: Date?, exposeEndDate: Date?): CharSequence? {
        // With no start date there is no text at all, so the date field is left empty.
        if (date == null) return null

        // An end date at epoch zero or earlier counts as no end date.
        val exposeEnd = if (exposeEndDate != null && exposeEndDate.time > 0) exposeEndDate else null
        val isExposure = exposeEnd != null && postStatus == PostStatus.published

        val hasPrefix = postStatus == PostStatus.scheduled || (postStatus == PostStatus.published && isExposure)
        // Scheduled posts, and published posts with an exposure end, format the start with type 4
        // instead of 0; the end date always uses 4.
        val startDateType = if (hasPrefix) 4 else 0

        val startDateString = DateUtil.formatPostDisplayDate(context, date.time, startDateType, DateUtil.getDisplayDateFormat(context, date.time))
        // For a published post with end E the result reads "<start> ~ <E>"; for a scheduled post
        // an end date is ignored even if set.
        if (isExposure && exposeEnd != null) {
            val endDateString = DateUtil.formatPostDisplayDate(context, exposeEnd.time, 4, DateUtil.getDisplayDateFormat(context, exposeEnd.time))
            return "$startDateString ~ $endDateString"
        }
        return startDateString
    }

    private fun setFeedBack(post: DraftPost) {
        // Posts that are not a PublishedPost show 0 for all three counts.
        binding.likeCount.text = getCount((post as? PublishedPost)?.likeCount ?: 0)
        binding.commentCount.text = getCount((post as? PublishedPost)?.commentCount ?: 0)
        binding.shareCount.text = getCount((post as? PublishedPost)?.shareCount ?: 0)

        // Comments are hidden when the post disallows them, and sharing is hidden for unlisted
        // posts.
        Views.visibleOrGone(binding.lComment, post.commentable)
        Views.visibleOrGone(binding.lShare, !post.unlisted)
    }

    private fun setStatusTag(post: DraftPost) {
        // Tags are added in a fixed order (notice, private, age restricted, message only), and an
        // empty list is passed when none apply.
        val tagList = mutableListOf<String>()

        if (post.isNotice) tagList.add(itemView.context.getString(R.string.plus_post_settings_notice))
        if (post.isPrivate) tagList.add(itemView.context.getString(R.string.plus_post_settings_private))
        if (post.adultOnly) tagList.add(itemView.context.getString(R.string.plus_post_settings_age_restricted))
        if (post.unlisted) tagList.add(itemView.context.getString(R.string.plus_post_settings_message_only))
        binding.statusTag.setTags(tagList)
    }

    private fun setText(context: Context, post: DraftPost) {
        // A null or blank title is replaced by a default title built from the status date; with no
        // date the title becomes empty.
        val title = if (post.title.isNullOrBlank()) {
            // 제목이 없을때는 날짜 표현.
            getDate(post)?.let {
                context.getString(R.string.post_list_default_title, DateUtil.getDateStringForPost(it))
            } ?: ""
        } else {
            post.title
        }

        binding.title.text = title
        // The title gets one line when the tag row is visible and two otherwise; this reads
        // statusTag, so setStatusTag has to run first.
        binding.title.maxLines = if (Views.isVisible(binding.statusTag)) 1 else 2
    }

    private fun setThumbnail(context: Context, post: DraftPost) {
        // Without an image URL the thumbnail area is hidden and no load is started.
        if (post.getPostItemImageUrl().isNullOrEmpty()) {
            Views.gone(binding.lThumbnail)
        } else {
            Views.visible(binding.lThumbnail)
            Glide.with(context)
                .load(post.getPostItemImageUrl())
                .placeholder(R.drawable.bg_round_rect_gray002s_radius6)
                .error(R.drawable.bg_round_rect_gray002s_radius6)
                .dontAnimate()
                .into(binding.thumbnail)
        }

        // Both video indicators are reset first because the holder is reused for other posts;
        // otherwise a badge from an earlier post could remain.
        Views.gone(binding.videoPlayTime)
        Views.gone(binding.videoLiveBadge)

        // Only the first media item counts: a live link id above zero shows the live badge,
        // otherwise a positive duration shows the play time, so a Video with a null liveLinkId and
        // duration 95 shows the formatted duration.
        if (!post.media.isNullOrEmpty()) {
            (post.media!![0] as? Video)?.let {
                if (it.liveLinkId != null && it.liveLinkId!! > 0) {
                    Views.visible(binding.videoLiveBadge)
                } else if (it.duration > 0) {
                    Views.visible(binding.videoPlayTime)
                    binding.videoPlayTime.text = KStringUtils.displayDurationHHMMSS(it.duration)
                }
            }
        }
    }

    fun bind(context: Context, post: DraftPost) {
        @Suppress("UNCHECKED_CAST")
        viewItem = post as T

        setThumbnail(context, viewItem)

        // The pin icon appears only for pinned PublishedPosts, and tapping it shows a toast
        // instead of opening the post.
        Views.visibleOrGone(binding.pin, (post as? PublishedPost)?.pinned ?: false)
        binding.pin.setOnGentleClickListener { showToast(itemView, R.string.this_post_is_pinned) }
        binding.date.text = getDisplayDate(context, viewItem.status, getDate(viewItem), post.exposureEndAt)
        setStatusTag(viewItem)
        setText(context, viewItem)
        setFeedBack(viewItem)

        // The listener is replaced on every bind, so a tap reports the post currently bound, not
        // one from an earlier bind.
        itemView.setOnGentleClickListener {
            onItemClick(post.id, post)
        }
    }
}
