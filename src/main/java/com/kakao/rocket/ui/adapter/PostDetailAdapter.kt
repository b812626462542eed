/*
 * Drives a RecyclerView for a post's detail screen from one ordered list of rows: the post content
 * layout, one row per image, the feedback-count board, comments and a trailing progress row. Each
 * item reports its ViewType. onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder casts the item to the type that holder expects. The content and progress rows
 * are single views supplied from outside, so setPostContentsLayout and setListProgressItemLayout
 * must be called before those rows are created. Rows send user actions out as EventBus events, and
 * the comment methods keep the board's comment count in step with list changes.
 */
package com.kakao.rocket.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.CommentItemBinding
import com.kakao.rocket.databinding.FeedbackCountsLayoutBinding
import com.kakao.rocket.databinding.PostImageItemBinding
import com.kakao.rocket.databinding.UncommentableItemLayoutBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.isValidIndex
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.FeedbackCountInfo
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.PostDetailImage
import com.kakao.rocket.model.UnCommentableInfo
import com.kakao.rocket.ui.adapter.PostDetailAdapter.ViewType.COMMENT
import com.kakao.rocket.ui.adapter.PostDetailAdapter.ViewType.COUNTING_BOARD
import com.kakao.rocket.ui.adapter.PostDetailAdapter.ViewType.POST_CONTENTS
import com.kakao.rocket.ui.adapter.PostDetailAdapter.ViewType.POST_DETAIL_IMAGE
import com.kakao.rocket.ui.adapter.PostDetailAdapter.ViewType.PROGRESS
import com.kakao.rocket.ui.adapter.PostDetailAdapter.ViewType.UNCOMMENTABLE
import com.kakao.rocket.ui.layout.DraftPostContentLayout
import com.kakao.rocket.ui.layout.ListProgressItemLayout
import com.kakao.rocket.ui.layout.PublishedPostContentLayout
import com.kakao.rocket.util.DecoratorUtils
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.widget.gif.PostGifImageLoader
import com.kakao.rocket.widget.span.PostFeedbackCountSpan
import org.greenrobot.eventbus.EventBus
import com.squareup.phrase.Phrase

/**
 * Keeps the rows in src plus shared flags that the mutators read. isBlindPost hides counts and
 * comments, isCommentable gates setComments, and the last created counting board receives
 * comment-controller changes.
 */
@Deprecated("Use PostDetailActivityV4 instead")
class PostDetailAdapter : RecyclerView.Adapter<PostDetailAdapter.BaseViewHolder<*>>() {
    /**
     * One view reused as the POST_CONTENTS row. It is null until setPostContentsLayout runs, and
     * onCreateViewHolder fails on a content row while it is null.
     */
    private var postContentLayout: PublishedPostContentLayout? = null
    /**
     * Most recently created board holder, kept so that the commentControllerEnabled setter can
     * update it after creation.
     */
    private var countingBoard: CountingBoardViewHolder? = null
    /**
     * The same object is placed in src as the board row, so changing its counts and notifying that
     * row redraws them.
     */
    private var feedbackCountInfo: FeedbackCountInfo? = null
    /**
     * Shared progress row. It is in src only while its status is not END.
     */
    private var listProgressItemLayout: ListProgressItemLayout? = null
    var isBlindPost = false
    var isCommentable = false

    /**
     * The setter pushes the value to a board that already exists. A board created later reads the
     * stored field in onCreateViewHolder.
     */
    var commentControllerEnabled = false
        set(commentControllerEnabled) {
            if (countingBoard != null) {
                countingBoard!!.setCommentControllerEnabled(commentControllerEnabled)
            }
            field = commentControllerEnabled
        }
    /**
     * Index in src where comments begin, recorded by setComments after it removes the old comments
     * and the progress row.
     */
    var commentStartPosition = 0
        private set

    /**
     * Rows in order: content, images, feedback board, comments, progress, as built by updateImages
     * and setComments.
     */
    private var src = arrayListOf<PostDetailAdapterItem>()

    interface PostDetailAdapterItem {
        fun postDetailAdapterViewType(): ViewType
    }

    override fun getItemCount(): Int {
        return src.size
    }

    /**
     * The int returned here must be a ViewType ordinal, because onCreateViewHolder maps it back
     * with values()[viewType].
     */
    override fun getItemViewType(position: Int): Int {
        return src[position].postDetailAdapterViewType().value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (ViewType.values()[viewType]) {
            POST_CONTENTS -> PostContentsViewHolder(postContentLayout!!)
            // Each new board replaces countingBoard and starts from the current
            // commentControllerEnabled value.
            COUNTING_BOARD -> {
                countingBoard = CountingBoardViewHolder(
                    vb = FeedbackCountsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    commentControllerEnabled = commentControllerEnabled
                )
                countingBoard!!
            }
            COMMENT -> CommentViewHolder(CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            PROGRESS -> ListProgressViewHolder(listProgressItemLayout!!)
            POST_DETAIL_IMAGE -> PostDetailImageViewHolder(PostImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            UNCOMMENTABLE -> UncommentableViewHolder(UncommentableItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Skips positions past the end of src instead of throwing.
        if (src.size <= position) {
            return
        }

        val item = src[position]

        // The casts rely on each item's ViewType matching the holder created for it. A holder of
        // any other class throws IllegalArgumentException.
        @Suppress("UNCHECKED_CAST")
        when (holder) {
            is PostContentsViewHolder -> holder.onBind(item as PublishedPostContentLayout)
            is CountingBoardViewHolder -> holder.onBind(item as FeedbackCountInfo)
            is CommentViewHolder -> holder.onBind(item as Comment)
            is ListProgressViewHolder -> holder.onBind(item as ListProgressItemLayout)
            is PostDetailImageViewHolder -> holder.onBind(item as PostDetailImage)
            is UncommentableViewHolder -> holder.onBind(item as UnCommentableInfo)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Feedback summary row showing comment, like and share counts and post-setting labels, plus
     * buttons that post fetch-previous and go-to-top events.
     */
    class CountingBoardViewHolder(
        private val vb: FeedbackCountsLayoutBinding,
        commentControllerEnabled: Boolean
    ) : BaseViewHolder<FeedbackCountInfo>(vb.root) {
        init {
            // Both buttons always send true for talkCommentsSelected to subscribers of the default
            // EventBus.
            vb.fetch.onClick {
                EventBus.getDefault().post(FetchPreviousCommentsClicked(true))
            }

            vb.top.onClick {
                EventBus.getDefault().post(GoToTheTopClicked(true))
            }
            vb.commentListController.visibility = if (commentControllerEnabled) View.VISIBLE else View.GONE
            setCommentControllerEnabled(commentControllerEnabled)
        }

        override fun onBind(info: FeedbackCountInfo) {
            // Shows one label per setting, with a bullet before a label only when an earlier label
            // is visible, so no line starts with a separator. Example: commentable, unListed and
            // isPrivate true with adultOnly false gives Message only, bullet 2, Private.
            fun updatePostSettings(info: FeedbackCountInfo) {
                vb.apply {
                    // Everything is hidden first because holders are recycled and may still show
                    // labels from a previous bind.
                    tvNotCommentable.visibility = View.GONE
                    ivBullet1.visibility = View.GONE
                    tvMessageOnly.visibility = View.GONE
                    ivBullet2.visibility = View.GONE
                    tvPrivate.visibility = View.GONE
                    ivBullet3.visibility = View.GONE
                    tvAdultOnly.visibility = View.GONE

                    if (!info.commentable) {
                        tvNotCommentable.visibility = View.VISIBLE
                    }
                    if (info.unListed) {
                        if (tvNotCommentable.visibility == View.VISIBLE) {
                            ivBullet1.visibility = View.VISIBLE
                        }
                        tvMessageOnly.visibility = View.VISIBLE
                    }
                    if (info.isPrivate) {
                        if (tvNotCommentable.visibility == View.VISIBLE || tvMessageOnly.visibility == View.VISIBLE) {
                            ivBullet2.visibility = View.VISIBLE
                        }
                        tvPrivate.visibility = View.VISIBLE
                    }
                    if (info.adultOnly) {
                        if (tvNotCommentable.visibility == View.VISIBLE || tvMessageOnly.visibility == View.VISIBLE || tvPrivate.visibility == View.VISIBLE) {
                            ivBullet3.visibility = View.VISIBLE
                        }
                        tvAdultOnly.visibility = View.VISIBLE
                    }
                }
            }

            // Each count goes through PostFeedbackCountSpan and is put into the num key of its
            // string resource.
            vb.commentCount.text = Phrase.from(itemView, R.string.post_feedback_comment_count).put("num", PostFeedbackCountSpan.from(info.commentCount)).format()
            vb.likeCount.text = Phrase.from(itemView, R.string.post_feedback_like_count).put("num", PostFeedbackCountSpan.from(info.likeCount)).format()
            vb.shareCount.text = Phrase.from(itemView, R.string.post_feedback_share_count).put("num", PostFeedbackCountSpan.from(info.shareCount)).format()

            updatePostSettings(info)

            // Unlisted posts hide the share count, and posts that cannot take comments hide the
            // comment count below.
            if (info.unListed) {
                vb.shareCountLayout.visibility = View.GONE
            } else {
                vb.shareCountLayout.visibility = View.VISIBLE
            }

            if (info.commentable) {
                vb.commentLayout.visibility = View.VISIBLE
            } else {
                vb.commentLayout.visibility = View.GONE
            }
        }

        /**
         * Also toggles lineCenter. Called from init and from the adapter's
         * commentControllerEnabled setter.
         */
        fun setCommentControllerEnabled(enabled: Boolean) {
            vb.commentListController.visibility = if (enabled) View.VISIBLE else View.GONE
            vb.lineCenter.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the image and comment holders set context, for Glide and date formatting. The other
     * holders leave it null.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var context: Context? = null
        abstract fun onBind(item: T)
    }

    class PostContentsViewHolder(
        postContentLayout: PublishedPostContentLayout
    ) : BaseViewHolder<PublishedPostContentLayout>(postContentLayout.view) {
        var layout: PublishedPostContentLayout? = null

        override fun onBind(item: PublishedPostContentLayout) {
            // draw ui item
            // item partially updated.
            // so we don't need to do something here.
        }
    }

    /**
     * Image row. It sizes its media layout to the image's aspect ratio, loads GIFs through
     * PostGifImageLoader and other images through Glide, and shows the caption.
     */
    class PostDetailImageViewHolder(private val vb: PostImageItemBinding) : BaseViewHolder<PostDetailImage>(vb.root) {
        private val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Logger.d("bitmap width: %d, height: %d", resource.intrinsicWidth, resource.intrinsicHeight)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Logger.d(e.toString())
                return false
            }
        }

        private val maxTextureSize: Int
        val displayWidth: Int

        /**
         * Reads the screen size from the hosting activity once per holder. If no activity is
         * found, the Point stays 0 by 0 and displayWidth is 0.
         */
        init {
            context = vb.root.context
            val display = Point()
            context?.getActivity()?.let { it.windowManager.defaultDisplay.getSize(display) }

            maxTextureSize = GlobalApplication.instance.maxTextureSize
            displayWidth = display.x
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBind(item: PostDetailImage) {
            // Null means the image reports a zero dimension. In that case no height ratio is set
            // and the loaders fall back to unscaled or maxTextureSize sizes.
            val imageSize = checkImageSizeMax(item.image.width, item.image.height)
            if (imageSize != null) {
                // The ratio is height over width: for example, 1024 by 4096 gives 4.0.
                vb.mediaLayout.setHeightRatio(imageSize[1].toFloat() / imageSize[0].toFloat())
            }

            if (MediaUtils.isGif(item.image.mimetype)) {
                vb.vGifIcon.visibility = View.VISIBLE
                // Without a computed size, both target dimensions fall back to maxTextureSize.
                PostGifImageLoader.getInstance().loadGif(item.image.originUrl,
                    vb.image, null, null, null,
                    imageSize?.get(0) ?: maxTextureSize,
                    imageSize?.get(1) ?: maxTextureSize
                )
            } else {
                vb.vGifIcon.visibility = View.GONE

                // Returning here leaves onBind, so the caption and click setup below are skipped
                // as well.
                val context = context ?: return
                if (imageSize != null) {
                    // override makes Glide decode at the scaled size instead of the view's
                    // measured size.
                    Glide.with(context)
                        .load(item.image.properImageUrl)
                        .listener(null)
                        .override(imageSize[0], imageSize[1])
                        .into(vb.image)
                } else {
                    Glide.with(context)
                        .load(item.image.properImageUrl)
                        .listener(null)
                        .into(vb.image)
                }
            }

            if (item.image.caption != null && item.image.caption!!.isNotEmpty()) {
                vb.caption.visibility = View.VISIBLE
                vb.caption.text = DecoratorUtils.getDecoratedTextForTextView(item.image.caption)
            } else {
                vb.caption.visibility = View.GONE
            }

            // A click sends the image id through DraftPostContentLayout.ImageClicked. The listener
            // is replaced on every bind.
            itemView.onClick {
                EventBus.getDefault().post(DraftPostContentLayout.ImageClicked(item.image.id()))
            }
        }

        /**
         * Scales the image size down to the display width and the max texture size,
         * and limits the height to five times the width.
         */
        private fun checkImageSizeMax(
            imageWidth: Int,
            imageHeight: Int
        ): IntArray? {
            var width = imageWidth
            var height = imageHeight

            // A zero dimension would divide by zero below, so null tells onBind to skip sizing.
            if (width == 0 || height == 0) {
                return null
            }

            val maxW = displayWidth
            val maxH = maxTextureSize

            // When both limits are exceeded, the longer side is scaled first and the other limit
            // is checked again. Example with displayWidth 1080 and maxTextureSize 4096: 2000 by
            // 8000 becomes width 2000*4096/8000 = 1024 and height 4096, and 1024 fits within 1080.
            if (width > maxW && height > maxH) {
                if (height > width) {
                    width = width * maxH / height
                    height = maxH

                    if (width > maxW) {
                        height = height * maxW / width
                        width = maxW
                    }
                } else {
                    height = height * maxW / width
                    width = maxW

                    if (height > maxH) {
                        width = width * maxH / height
                        height = maxH
                    }
                }
            } else if (width <= maxW && height > maxH) {
                width = width * maxH / height
                height = maxH
            } else if (width > maxW && height <= maxH) {
                height = height * maxW / width
                width = maxW
            } else {
                // Within both limits, only very tall images change. Integer division means 500 by
                // 3000 (ratio 6) becomes 500 by 2500, while 500 by 2999 (ratio 5) stays as it is.
                if (height / width > 5) {
                    height = width * 5
                }
            }
            return intArrayOf(width, height)
        }
    }

    /**
     * Comment row showing a profile image, the author name with a dormant marker, body text chosen
     * by status, the display date, and a long-click event.
     */
    class CommentViewHolder(private val vb: CommentItemBinding) : BaseViewHolder<Comment>(vb.root) {
        init {
            context = vb.root.context
        }

        override fun onBind(comment: Comment) {
            Logger.d(comment.toString())
            loadDefaultImageByComment(comment)

            // A missing author shows the unknown-user name and hides the dormant marker.
            if (comment.author != null) {
                vb.tvName.text = comment.author!!.nickname
                vb.dormant.visibility = if (comment.author!!.dormant) View.VISIBLE else View.GONE
            } else {
                vb.tvName.setText(R.string.unknown_user_name)
                vb.dormant.visibility = View.GONE
            }

            // An empty status shows decorated contents in dark text, and any non-empty status uses
            // grey text. B and T, compared case-insensitively, replace the body with the blocked
            // or reported message, while other statuses still show the contents.
            if (comment.status.isNullOrEmpty()) {
                vb.tvContent.text = DecoratorUtils.getDecoratedTextForTextView(comment.contents)
                vb.tvContent.setTextColor(Color.parseColor("#333333"))
            } else {
                if ("B".equals(comment.status, true)) {
                    vb.tvContent.setText(R.string.comment_blocked_desc)
                } else if ("T".equals(comment.status, true)) {
                    vb.tvContent.setText(R.string.comment_reported_desc)
                } else {
                    vb.tvContent.text = DecoratorUtils.getDecoratedTextForTextView(comment.contents)
                }
                vb.tvContent.setTextColor(Color.parseColor("#999999"))
            }

            // Falls back to the application context when the holder has none.
            vb.tvDate.text = DateUtil.formatPostDisplayDate(context ?: GlobalApplication.instance, comment.createdAt, 0)

            vb.commentItem.apply {
                // The comment is stored as the view tag and read back on long click, so the event
                // carries the comment from the latest bind. Returning true consumes the long
                // click.
                tag = comment
                setOnLongClickListener { v ->
                    EventBus.getDefault().post(CommentLongClickEvent(v.tag as Comment))
                    true
                }
            }
        }

        /**
         * Priority: the hidden-profile image first, then the default image when there is no author
         * or no URL, otherwise the author's URL. Nothing loads without a context.
         */
        private fun loadDefaultImageByComment(comment: Comment) {
            val context = context ?: return
            if (comment.hiddenProfile) {
                Glide.with(context).load(R.drawable.default_hidden_profile_image).into(vb.ivProfile)
            } else if (comment.author == null || comment.author!!.profileImageUrl.isNullOrEmpty()) {
                Glide.with(context).load(R.drawable.img_default_profile).into(vb.ivProfile)
            } else {
                Glide.with(context).load(comment.author!!.profileImageUrl).into(vb.ivProfile)
            }
        }
    }

    /**
     * Events that rows post to EventBus for whoever subscribes.
     */
    class FetchPreviousCommentsClicked(val talkCommentsSelected: Boolean)

    class GoToTheTopClicked(val talkCommentsSelected: Boolean)

    class CommentLongClickEvent(val comment: Comment?)

    class UncommentableViewHolder(vb: UncommentableItemLayoutBinding) : BaseViewHolder<UnCommentableInfo>(vb.root) {
        override fun onBind(item: UnCommentableInfo) {
            // the row only shows its fixed layout
        }
    }

    class ListProgressViewHolder(layout: ListProgressItemLayout) : BaseViewHolder<ListProgressItemLayout>(layout.view) {
        var layout: ListProgressItemLayout? = null
        override fun onBind(item: ListProgressItemLayout) {
            // draw ui item
        }
    }

    /**
     * Must run before content rows are created. For blind posts it zeroes the counts on the passed
     * info object itself and forces the comment controller off. updateImages then rebuilds the
     * list around the new layout.
     */
    fun setPostContentsLayout(layout: PublishedPostContentLayout, info: FeedbackCountInfo, commentControllerEnabled: Boolean, images: List<Image>?) {
        postContentLayout = layout
        feedbackCountInfo = info

        if (isBlindPost) {
            feedbackCountInfo?.apply {
                shareCount = 0
                commentCount = 0
                likeCount = 0
            }
        }
        this.commentControllerEnabled = if (isBlindPost) {
            false
        } else {
            commentControllerEnabled || false
        }

        updateImages(images)
    }

    /**
     * Adds the index of the first image row to an image index. With no image rows indexOfFirst
     * returns -1, so position 2 maps to 1.
     */
    fun getTargetImagePosition(position: Int): Int {
        return position + src.indexOfFirst { it.postDetailAdapterViewType() == POST_DETAIL_IMAGE }
    }

    /**
     * Delegates to the content layout and throws if either that layout or the requested image view
     * is null.
     */
    fun getTargetImageToScroll(position: Int): View {
        return postContentLayout!!.getTargetImage(position)!!
    }

    /**
     * Rebuilds src from scratch: content and image rows, the feedback board, the comments already
     * in src unless the post is blind, then the progress row unless its status is END. Comments
     * are copied from the old list, so loaded comments survive this call.
     */
    fun updateImages(images: List<Image>?) {
        val localDataItems = getPostDataItems(images)

        feedbackCountInfo?.let(localDataItems::add)

        if (!isBlindPost) {
            val comments = this.src.filter { item ->
                item.postDetailAdapterViewType() == COMMENT
            }

            if (comments.isNotEmpty()) {
                localDataItems.addAll(comments)
            }
        }
        listProgressItemLayout?.apply {
            if (progressStatus != ListProgressItemLayout.ListProgressStatus.END) {
                localDataItems.add(this)
            }
        }

        src = localDataItems
        notifyDataSetChanged()
    }

    /**
     * Adjusts the count by one on the shared feedback object and redraws the board row if it is in
     * src. Blind posts keep their zeroed counts.
     */
    private fun changeCommentCount(isCountUp: Boolean) {
        if (isBlindPost)
            return
        feedbackCountInfo?.apply {
            commentCount = commentCount + if (isCountUp) 1 else -1
            src.indexOfFirst { it is FeedbackCountInfo }.let { idx ->
                src.isValidIndex(idx) {
                    notifyItemChanged(idx)
                }
            }
        }
    }

    /**
     * Appends to the end of src and raises the count before notifying the insert.
     */
    fun addComments(comment: Comment) {
        src.add(comment)
        changeCommentCount(true)
        notifyItemInserted(src.lastIndex)
    }

    /**
     * Finds the comment with equals and changes nothing if it is absent. The count is lowered
     * after the removal is notified.
     */
    fun removeComments(comment: Comment) {
        val idx = src.indexOf(comment)
        if (idx != -1) {
            src.remove(comment)
            notifyItemRemoved(idx)
            if (!isBlindPost) {
                feedbackCountInfo?.apply { changeCommentCount(false) }
            }
        }
    }

    /**
     * Removes all comments and the progress row. It then adds comments back only for non-blind,
     * commentable posts with a non-null list, and puts the progress row back last unless its
     * status is END. Example: content, two images and the board give commentStartPosition 4.
     */
    fun setComments(comments: List<Comment>?) {
        src.removeIf { item -> item.postDetailAdapterViewType() == COMMENT }
        listProgressItemLayout?.apply {
            src.remove(this)
        }

        commentStartPosition = src.size

        if (!isBlindPost && isCommentable && comments != null) {
            src.addAll(comments)
        }

        listProgressItemLayout?.apply {
            if (progressStatus != ListProgressItemLayout.ListProgressStatus.END) {
                src.add(this)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only stores the layout. It enters src on the next updateImages, setComments or
     * onChangedListProgressStatus.
     */
    fun setListProgressItemLayout(layout: ListProgressItemLayout?) {
        listProgressItemLayout = layout
    }

    /**
     * Call after the progress layout's status changes: END removes the row, and any other status
     * appends it if it is missing.
     */
    fun onChangedListProgressStatus() {
        val listProgressItemLayout = listProgressItemLayout ?: return
        if (listProgressItemLayout.progressStatus == ListProgressItemLayout.ListProgressStatus.END) {
            src.remove(listProgressItemLayout)
        } else if (src.indexOf(listProgressItemLayout) < 0) {
            src.add(listProgressItemLayout)
        }
        notifyDataSetChanged()
    }

    /**
     * Linear scan that matches by id, unlike removeComments and updateComments, which match with
     * indexOf.
     */
    fun getCommentPosition(commentId: Long): Int {
        var pos = 0
        for (item in src) {
            if (item is Comment && item.id == commentId) {
                return pos
            }
            pos++
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Replaces the equal comment in place and moves the count by one in the given direction. An
     * absent comment is ignored and the count is unchanged.
     */
    fun updateComments(comment: Comment, isCountUp: Boolean) {
        val idx = src.indexOf(comment)
        if (idx == -1) {
            return
        }
        src[idx] = comment
        changeCommentCount(isCountUp)
        notifyItemChanged(idx)
    }

    class UnlistedHelpEvent

    /**
     * Without a content layout this returns an empty list, so images are dropped too. Otherwise
     * the layout row is followed by one PostDetailImage per image, in order.
     */
    private fun getPostDataItems(images: List<Image>?): ArrayList<PostDetailAdapterItem> {
        val arr = arrayListOf<PostDetailAdapterItem>()

        postContentLayout?.apply {
            arr.add(this)
        } ?: return arr

        images?.map { image ->
            arr.add(PostDetailImage(image))
        }

        return arr
    }

    /**
     * Each value must equal its ordinal, because onCreateViewHolder indexes values() with it.
     */
    enum class ViewType(val value: Int) {
        POST_CONTENTS(0),
        COUNTING_BOARD(1),
        COMMENT(2),
        PROGRESS(3),
        POST_DETAIL_IMAGE(4),
        UNCOMMENTABLE(5)
    }

    companion object {
        const val POST_DETAIL_IMAGE_TOP_INDEX = 1
    }
}
