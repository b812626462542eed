/*
 * Shows a store's reviews in a RecyclerView as review rows followed by one trailing load-more
 * progress row. setReviews replaces the whole list, and addReviews inserts further pages in front
 * of the progress row. The update and delete methods change the held review model in place and
 * then refresh only that row. Each review row binds the profile, score, tags, photos (through its
 * own nested adapter), review text, pick button and reply area, and sends user actions out as
 * MyStoreReviewItemEvent values through onItemClick. The progress row reads the shared isLoading
 * flag when it is bound, so updateProgress sets the flag before asking for a redraw.
 */
package com.kakao.rocket.feature.mystore.review.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ListItemMoreBinding
import com.kakao.rocket.databinding.MystorePhotoItemBinding
import com.kakao.rocket.databinding.MystoreReviewListItemBinding
import com.kakao.rocket.databinding.MystoreReviewTagItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.feature.mystore.core.model.KakaoMapReview
import com.kakao.rocket.feature.mystore.core.model.MyStoreReviewPick
import com.kakao.rocket.feature.mystore.core.model.Photo
import com.kakao.rocket.feature.mystore.core.model.ReplyInfo
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.widget.MoreAndAllTextView

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Keeps one list, reviewItems, that mixes review entries and the progress entry; each entry's
 * itemType picks both the view type and the holder class.
 */
class MyStoreReviewAdapter(
    var context: Activity,
    val onItemClick: (MyStoreReviewItemEvent) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only while the progress row binds, so assigning it directly does not redraw anything;
     * updateProgress sets it and also refreshes that row.
     */
    var isLoading = false
    /**
     * Set only by setReviews and handed to every review row, where it is shown as the header of
     * the reply area.
     */
    private var placeName: String? = null
    /**
     * After setReviews with a non-null list, the reviews come first in order and one progress
     * entry comes last.
     */
    private var reviewItems = mutableListOf<ReviewItem>()

    /**
     * Finds the progress entry and inserts each new review at insertPos + idx, so a page keeps its
     * order ahead of the progress row. Example: with 3 reviews and progress at index 3, adding two
     * reviews puts them at 3 and 4, and progress moves to 5. A null list adds nothing but still
     * notifies.
     */
    fun addReviews(reviewList: List<KakaoMapReview>?) {
        val insertPos = reviewItems.indexOfLast { review: ReviewItem -> review.itemType == VIEW_TYPE_PROGRESS }
        reviewList?.forEachIndexed { idx, review -> reviewItems.add(idx + insertPos, ReviewItem.makeReviewItem(review)) }
        notifyDataSetChanged()
    }

    /**
     * Matches on both reviewId and replyId, so a reply whose id differs is left alone; the review
     * then rebinds with no reply and shows the write hint.
     */
    fun deleteReviewReply(replyInfo: ReplyInfo) {
        val findIdx =
            reviewItems.indexOfFirst { item -> item.review?.replyInfo.let { it != null && it.reviewId == replyInfo.reviewId && it.replyId == replyInfo.replyId } }
        if (findIdx != -1) {
            reviewItems[findIdx].review?.replyInfo = null
            notifyItemChanged(findIdx)
        }
    }

    /**
     * getOrNull gives null for a position outside the list instead of throwing.
     */
    fun getItem(position: Int): ReviewItem? {
        return reviewItems.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return reviewItems.size
    }

    /**
     * A position with no entry falls back to the review type.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.itemType ?: VIEW_TYPE_REVIEW
    }

    /**
     * Subtracts one for the trailing progress row.
     */
    fun getReviewCount(): Int {
        return itemCount - 1
    }

    /**
     * Null when no review has this id or when that review has no reply.
     */
    fun getReviewReplyInfo(reviewId: Long): ReplyInfo? {
        return reviewItems.firstOrNull { item -> item.review?.reviewId == reviewId }?.review?.replyInfo
    }

    /**
     * The holder type checks keep a mismatched holder from being bound; a review row with a null
     * review is skipped inside bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_REVIEW -> if (holder is ReviewListItemViewHolder) {
                val reviewItem = getItem(position)
                holder.bind(placeName, reviewItem?.review)
            }
            VIEW_TYPE_PROGRESS -> if (holder is MoreProgressViewHolder) {
                holder.bind(isLoading)
            }
        }
    }

    /**
     * Every view type other than progress gets a review holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_PROGRESS) {
            MoreProgressViewHolder(ListItemMoreBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            ReviewListItemViewHolder(MystoreReviewListItemBinding.inflate(LayoutInflater.from(context), parent, false), onItemClick)
        }
    }

    /**
     * Clears and notifies before refilling, then notifies again. With a null list the adapter
     * stays empty and has no progress row.
     */
    fun setReviews(placeName: String?, reviewList: List<KakaoMapReview>?) {
        this.placeName = placeName
        reviewItems.clear()
        notifyDataSetChanged()
        if (reviewList != null) {
            for (review in reviewList) {
                reviewItems.add(ReviewItem.makeReviewItem(review))
            }
            reviewItems.add(ReviewItem.makeProgressItem())
        }
        notifyDataSetChanged()
    }

    /**
     * The flag is set before notifying so the progress holder reads the new value when it rebinds;
     * nothing is redrawn if no progress row exists.
     */
    fun updateProgress(show: Boolean) {
        isLoading = show
        val findIdx = reviewItems.indexOfFirst { item -> item.itemType == VIEW_TYPE_PROGRESS }
        if (findIdx != -1) {
            notifyItemChanged(findIdx)
        }
    }

    /**
     * Copies the pick value onto the first review with the same id and rebinds only that row.
     */
    fun updateReviewPick(reviewPick: MyStoreReviewPick) {
        val findIdx = reviewItems.indexOfFirst { item -> item.review?.reviewId == reviewPick.reviewId }
        if (findIdx != -1) {
            reviewItems[findIdx].review?.pick = reviewPick.pick
            notifyItemChanged(findIdx)
        }
    }

    /**
     * Matches on reviewId alone, so any reply already stored on that review is replaced.
     */
    fun updateReviewReply(replyInfo: ReplyInfo) {
        val findIdx = reviewItems.indexOfFirst { item -> item.review?.reviewId == replyInfo.reviewId }
        if (findIdx != -1) {
            reviewItems[findIdx].review?.replyInfo = replyInfo
            notifyItemChanged(findIdx)
        }
    }

    /**
     * The progress bar is visible while loading is true and gone otherwise.
     */
    class MoreProgressViewHolder(val binding: ListItemMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(hasMore: Boolean) {
            Views.visibleOrGone(binding.progress, hasMore)
        }
    }

    /**
     * review is null for the progress entry and set for review entries.
     */
    class ReviewItem(val itemType: Int, val review: KakaoMapReview? = null) {
        companion object {
            fun makeProgressItem(): ReviewItem {
                return ReviewItem(VIEW_TYPE_PROGRESS)
            }

            fun makeReviewItem(review: KakaoMapReview): ReviewItem {
                return ReviewItem(VIEW_TYPE_REVIEW, review)
            }
        }
    }

    /**
     * The image adapter belongs to the holder, so it is reused each time a recycled row is bound
     * to a different review.
     */
    class ReviewListItemViewHolder(val binding: MystoreReviewListItemBinding, val onItemClick: (MyStoreReviewItemEvent) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        private val reviewImageAdapter: ReviewImageListAdapter = ReviewImageListAdapter()

        companion object {
            // Collapsed line count used for both the review text and the reply.
            const val REVIEW_MAX_LINES = 4
        }

        /**
         * The decoration is added once here because adding it on each bind would stack the
         * offsets.
         */
        init {
            val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
                // 3dp converted to pixels with the system density, for example 6px at density 2.0.
                private val space =
                    (3 * Resources.getSystem().displayMetrics.density).roundToInt()

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    // Uses the current photo count, so the last image loses its right space even
                    // after setItems changes the list.
                    val lastIdx = state.itemCount - 1

                    // 3dp spacing between images: no left space on the first, no right space on the last
                    if (position != 0) {
                        outRect.left = space
                    }
                    if (position != lastIdx) {
                        outRect.right = space
                    }
                }
            }
            binding.rvImages.setAdapter(reviewImageAdapter)
            binding.rvImages.addItemDecoration(decoration)
        }

        /**
         * Inflated without a parent; the caller adds it to statusTag.
         */
        private fun createStatusTagView(tag: String): View {
            val tagBinding = MystoreReviewTagItemBinding.inflate(LayoutInflater.from(itemView.context), null, false)
            tagBinding.status.text = tag
            return tagBinding.root
        }

        /**
         * Takes the absolute value and caps it, so 1234 becomes "999+" and -5 becomes "5".
         */
        private fun getCount(reviewCount: Int): String {
            return if (abs(reviewCount) <= 999) abs(reviewCount).toString() else "999+"
        }

        private fun setNickName(nameView: TextView, context: Context, review: KakaoMapReview) {
            nameView.text = if (review.violatedProfile) context.getString(R.string.mystore_review_blind_profile) else review.nickname
        }

        /**
         * A blank URL or a violated profile loads the default drawable; centerCrop is applied only
         * to a real profile image.
         */
        private fun setProfileImage(imageView: ImageView, context: Context, review: KakaoMapReview) {
            val profileImgUrl = review.profileImage
            if (Strings.isNotBlankOrNull(profileImgUrl) && !review.violatedProfile) {
                Glide.with(context).load(profileImgUrl).centerCrop().into(imageView)
            } else {
                Glide.with(context).load(R.drawable.img_default_profile).into(imageView)
            }
        }

        /**
         * An empty reply shows the hint fully expanded (Int.MAX_VALUE lines), and tapping the hint
         * or its parent sends CommentWriteEvent unless the review is violated. For a violated
         * review, empty listeners replace any that a recycled row still holds. A written reply
         * shows collapsed or expanded according to review.showTextAll.
         */
        private fun setReplyContent(replyView: MoreAndAllTextView, review: KakaoMapReview, maxLines: Int) {
            replyView.visibility = View.VISIBLE

            val content = review.replyInfo?.content
            val reviewId = review.reviewId

            if (content.isNullOrEmpty()) {
                replyView.text = replyView.context.getString(R.string.mystore_review_reply_edit_hint)
                replyView.showMoreTextAll(true, Int.MAX_VALUE)

                if (review.violatedReview) {

                    // disable onClick listener
                    (replyView.parent as? View)?.setOnGentleClickListener {}
                    replyView.setOnGentleClickListener {}
                } else { // not violated (Normal) review

                    // enable onClick listener
                    (replyView.parent as? View)?.setOnGentleClickListener { onItemClick(MyStoreReviewItemEvent.CommentWriteEvent(reviewId)) }
                    replyView.setOnGentleClickListener { onItemClick(MyStoreReviewItemEvent.CommentWriteEvent(reviewId)) }
                }

            } else {
                replyView.text = content
                replyView.showMoreTextAll(review.showTextAll, maxLines)
                (replyView.parent as? View)?.setOnGentleClickListener {}
                replyView.setOnClickListener {
                    // Stored on the model so the expanded state survives rebinding and recycling.
                    review.showTextAll = !review.showTextAll

                    replyView.showOrHideMoreText(maxLines)
                }
            }
        }

        /**
         * Handles three cases. A deleted reply hides the reply text and shows a blind notice. A
         * violated reply shows the text plus a linked blind notice with a 14dp margin. A normal
         * reply shows the text or the hint, shows modify and delete only when a reply exists, and
         * has a 102dp minimum height. Colours and background then come from the chosen
         * ReplyStatus.
         */
        private fun setReplyLayout(binding: MystoreReviewListItemBinding, context: Context, review: KakaoMapReview, placeName: String?) {
            binding.tvReviewPlaceName.text = placeName ?: ""
            // Without a reply, a fixed placeholder is shown in place of a formatted date.
            binding.tvReviewReplyDate.text = review.replyInfo?.let { review.formatDisplayDate(it.modDttm) } ?: "0/${2000}"

            val replyStatus: ReplyStatus
            if (review.deletedReply) {
                Views.gone(binding.mtvReply)
                binding.layReplay.setOnGentleClickListener {}
                Views.visible(binding.tvReplyBlind)
                binding.tvReplyBlind.text = context.getString(R.string.mystore_review_blind_reply_message)
                Views.setMargin(binding.tvReplyBlind, 0, 0, 0, 0)
                Views.gone(binding.tvReviewReplyModify)
                Views.visible(binding.tvReviewReplyDelete)
                // Resets the 102dp minimum that a normal binding may have left on this recycled
                // row.
                binding.layReplay.minimumHeight = 0

                replyStatus = ReplyStatus.Deleted
            } else if (review.violatedReply) {
                setReplyContent(binding.mtvReply, review, REVIEW_MAX_LINES)
                Views.visible(binding.tvReplyBlind)
                setSpannableForBlind(binding.tvReplyBlind, context.getString(R.string.mystore_review_blind_message))
                Views.setMargin(binding.tvReplyBlind, 0, 0, (14 * Resources.getSystem().displayMetrics.density).toInt(), 0)
                Views.gone(binding.tvReviewReplyModify)
                Views.visible(binding.tvReviewReplyDelete)
                binding.layReplay.minimumHeight = 0

                replyStatus = ReplyStatus.Violated
            } else {
                setReplyContent(binding.mtvReply, review, REVIEW_MAX_LINES)
                Views.gone(binding.tvReplyBlind)
                Views.visibleOrGone(binding.tvReviewReplyModify, review.replyInfo != null)
                Views.visibleOrGone(binding.tvReviewReplyDelete, review.replyInfo != null)
                binding.layReplay.minimumHeight = (102 * Resources.getSystem().displayMetrics.density).toInt()

                // ViolatedReview applies only when there is no reply; a violated review that has a
                // reply is still coloured as Normal.
                replyStatus = if (review.replyInfo == null && review.violatedReview) ReplyStatus.ViolatedReview else ReplyStatus.Normal
            }

            binding.tvReviewPlaceName.setTextColor(context.getColor(replyStatus.nameColor))
            binding.tvReviewReplyDate.setTextColor(context.getColor(replyStatus.dateColor))
            // Passes replyInfo as well as the status, so the text colour can also depend on
            // whether a reply exists.
            binding.mtvReply.setTextColor(context.getColor(ReplyStatus.getReplyColor(replyStatus, review.replyInfo)))
            binding.layReplay.setBackgroundResource(replyStatus.bg)
            // These listeners are set in every case, even when the buttons are hidden. The delete
            // event carries the current replyInfo, which may be null.
            binding.tvReviewReplyModify.setOnGentleClickListener { onItemClick(MyStoreReviewItemEvent.CommentWriteEvent(review.reviewId)) }
            binding.tvReviewReplyDelete.setOnGentleClickListener { onItemClick(MyStoreReviewItemEvent.CommentDeleteEvent(review.replyInfo)) }
        }

        /**
         * Empty contents hides both the text and the blind notice. A violated review shows only
         * the blind notice. Otherwise the text is shown collapsed to REVIEW_MAX_LINES, and a tap
         * toggles it. Unlike the reply, this state is not stored on the model, so a rebind
         * collapses it again.
         */
        private fun setReviewText(reviewView: MoreAndAllTextView, review: KakaoMapReview) {
            if (review.contents.isNullOrEmpty()) {
                Views.gone(reviewView)
                Views.gone(binding.tvBlind)
            } else {

                if (review.violatedReview) {
                    Views.gone(reviewView)
                    Views.visible(binding.tvBlind)
                    setSpannableForBlind(binding.tvBlind, reviewView.context.getString(R.string.mystore_review_blind_message))
                } else {
                    Views.visible(reviewView)
                    reviewView.text = review.contents
                    reviewView.showMoreTextAll(false, REVIEW_MAX_LINES)
                    reviewView.setOnClickListener { reviewView.showOrHideMoreText(REVIEW_MAX_LINES) }
                    Views.gone(binding.tvBlind)
                }
            }
        }

        /**
         * Finds the blind link phrase inside text and makes that range a clickable span that opens
         * the policy page in a web view activity. LinkMovementMethod is needed for the span to
         * receive taps.
         */
        private fun setSpannableForBlind(textView: TextView, text: String) {
            val mysea = textView.context.getString(R.string.mystore_review_blind)
            val ss = SpannableString(text)
            val start = text.indexOf(mysea)

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    textView.context.startActivity(PlusFriendWebViewActivity.newIntent(textView.context, "http://www.policy.example/policy/right"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    // Underlined and coloured so the phrase looks like a link.
                    ds.color = ContextCompat.getColor(itemView.context, R.color.dayonly_blue500s)
                }
            }
            ss.setSpan(clickableSpan, start, start + mysea.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = ss
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * With a null review the row keeps whatever it showed before.
         */
        fun bind(placeName: String?, review: KakaoMapReview?) {
            if (review == null) return

            val context = itemView.context

            setProfileImage(binding.profileImage, context, review)
            setNickName(binding.tvNickName, context, review)
            binding.tvReviewCount.text = context.getString(R.string.mystore_review_count, getCount(review.profileReviewCount))
            binding.tvReviewScore.text = context.getString(R.string.mystore_review_score, review.profileReviewScore.toString())
            binding.tvReviewDate.text = review.formatDisplayDate(review.modDttm)
            binding.rbStarRatting.rating = review.starRating.toFloat()

            // Tags are shown only for a non-empty list; removeAllViews comes first because the
            // container keeps the tags from the last review it showed.
            Views.visibleOrGone(binding.statusTag, !(review.strengthList == null || review.strengthList?.isEmpty() == true))
            binding.statusTag.removeAllViews()
            review.strengthList?.forEach { name ->
                binding.statusTag.addView(createStatusTagView(name))
            }

            reviewImageAdapter.setItems(review.photoList)
            // Photos are hidden for a violated review even when it has some, and also when there
            // are none.
            Views.visibleOrGone(binding.rvImages, !review.violatedReview && reviewImageAdapter.itemCount != 0)

            setReviewText(binding.mtvContents, review)

            binding.tvPick.isSelected = review.ownerPick
            // Sends the opposite of the current ownerPick; the selected state shown here changes
            // only when the row is bound again.
            binding.tvPick.setOnGentleClickListener { onItemClick(MyStoreReviewItemEvent.OwnerPickClickEvent(review.reviewId, !review.ownerPick)) }
            Views.enableOrDisable(binding.tvPick, review.isAvailablePick())

            setReplyLayout(binding, context, review, placeName)
        }

        /**
         * Replaces its whole photo list on each setItems and redraws everything.
         */
        class ReviewImageListAdapter : RecyclerView.Adapter<ReviewImageListViewHolder>() {
            private var images = emptyList<Photo>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewImageListViewHolder {
                return ReviewImageListViewHolder(MystorePhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            override fun onBindViewHolder(holder: ReviewImageListViewHolder, position: Int) {
                holder.bind(images[position])
            }

            override fun getItemCount(): Int {
                return images.size
            }

            fun setItems(photoList: List<Photo>?) {
                // A null list becomes empty, which hides rvImages in bind.
                images = photoList ?: emptyList()
                notifyDataSetChanged()
            }
        }

        class ReviewImageListViewHolder(val binding: MystorePhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Photo) {
                Glide.with(binding.root).load(item.url).into(binding.rivImage)
                // The near badge is shown when near equals "Y", in any letter case.
                Views.visibleOrGone(binding.layNear, "Y".equals(item.near, ignoreCase = true))
            }
        }
    }

    /**
     * Values stored in ReviewItem.itemType and returned by getItemViewType.
     */
    companion object {
        const val VIEW_TYPE_REVIEW = 0
        const val VIEW_TYPE_PROGRESS = 1
    }
}
