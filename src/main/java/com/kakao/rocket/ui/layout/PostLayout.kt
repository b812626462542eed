/*
 * Drives a post detail screen whose post body, images and comments are rows of one RecyclerView
 * fed by PostDetailAdapter, with a comment input bar below. User actions such as menu taps,
 * posting a comment or toggling emoticons are not handled here: each is tracked and then posted to
 * the default EventBus as one of the small event classes at the end of the file. Callers push data
 * in through setContents, setComments and the other UI methods, and the stored post controls which
 * menu items are shown or enabled. Paging works in both directions: reaching the bottom emits on
 * lastItemSubject, and the caller answers with setFooterState.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.PostLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.FeedbackCountInfo
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.tracker.PostDetailBackClick
import com.kakao.rocket.tracker.PostDetailStatClick
import com.kakao.rocket.tracker.PostDetailPinClick
import com.kakao.rocket.tracker.PostDetailEditClick
import com.kakao.rocket.tracker.PostDetailDeleteClick
import com.kakao.rocket.tracker.PostDetailCommentWrite
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.PostDetailAdapter
import com.kakao.rocket.util.MetricsUtils
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.post_layout)
@Deprecated("Use PostDetailActivityV4 instead")
class PostLayout(activity: Activity) : AbsLayout<PostLayoutBinding>(activity) {
    /**
     * Cast from the RecyclerView's own layout manager, so this only works if that view is given a
     * LinearLayoutManager before this class is built.
     */
    var layoutManager: LinearLayoutManager = v.rcView.layoutManager as LinearLayoutManager
    var adapter: PostDetailAdapter
    /**
     * The last post set by setContents or updateContentsAtUi; the menu code reads it, and null
     * means no post has arrived yet.
     */
    private var post: PublishedPost? = null
    private val postContentLayout: PublishedPostContentLayout
    /**
     * Only consulted for HTTP 403 errors: when true, processApiException reports the error as
     * handled instead of also passing it to the base class.
     */
    var isCatchException: Boolean = false
    private var menu: Menu? = null
    /**
     * Emits once each time the list is scrolled to the bottom, unless the footer is already END,
     * so the owner can load the next page; nothing is emitted while it is null.
     */
    var lastItemSubject: PublishSubject<Any>? = null

    override fun createViewBinding(content: View): PostLayoutBinding {
        return PostLayoutBinding.bind(content)
    }

    init {
        postContentLayout = PublishedPostContentLayout(activity)

        listProgressItemLayout = ListProgressItemLayout(activity)
        listProgressItemLayout?.setShowEndIndicator(false)
        v.rcView.addItemDecoration(CommentDividerItemDecoration(activity))
        v.rcView.addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
                if (listProgressItemLayout?.progressStatus == ListProgressItemLayout.ListProgressStatus.END) {
                    return
                }
                if (lastItemSubject != null) {
                    lastItemSubject!!.onNext(Any())
                }
            }
        })
        layoutManager.canScrollHorizontally()

        adapter = PostDetailAdapter()
        adapter.setListProgressItemLayout(listProgressItemLayout)
        v.rcView.adapter = adapter

        // Starts disabled; the text-change subscription below turns it on only while the input
        // holds at least one character.
        v.postCommentButton.isEnabled = false
        v.postCommentButton.setOnClickListener {
            Tracker.track(PostDetailCommentWrite)
            EventBus.getDefault().post(PostCommentButtonClicked())
        }
        disposable.add(RxTextView.textChanges(v.commentInput)
                .subscribe { s -> v.postCommentButton.isEnabled = s.isNotEmpty() })

        // The checked state is forwarded as it stands, so subscribers see both on and off toggles.
        disposable.add(RxCompoundButton.checkedChanges(v.emoticonButton)
                .subscribe { isChecked -> EventBus.getDefault().post(EmoticonButtonClicked(isChecked)) })
    }

    /**
     * A 403 always shows a toast and finishes the activity. It only returns true right away when
     * isCatchException is set; otherwise the base class still gets the same exception.
     */
    override fun processApiException(e: ApiException?, violationTypes: Array<ViolationType>?): Boolean {
        if (e?.kind == ApiException.Kind.HTTP && e.httpErrorCode == 403) {
            showToast(R.string.error_message_for_403)
            activity.finish()
            if (isCatchException) {
                return true
            }
        }

        return super.processApiException(e, violationTypes)
    }

    /**
     * HIDDEN and END also notify the adapter, because those states change whether the footer row
     * is laid out. LOADING and FAILED only change the footer view itself. A null state does
     * nothing.
     */
    fun setFooterState(footerState: FooterState?) {
        when (footerState) {
            FooterState.LOADING -> {
                listProgressItemLayout?.setStatus(ListProgressItemLayout.ListProgressStatus.LOADING)
            }
            FooterState.HIDDEN -> {
                listProgressItemLayout?.setStatus(ListProgressItemLayout.ListProgressStatus.HIDDEN)
                adapter.onChangedListProgressStatus()
            }
            FooterState.END -> {
                listProgressItemLayout?.setStatus(ListProgressItemLayout.ListProgressStatus.END)
                adapter.onChangedListProgressStatus()
            }
            FooterState.FAILED -> {
                listProgressItemLayout?.setStatus(ListProgressItemLayout.ListProgressStatus.FAILED)
            }
            else -> {
            }
        }
    }

    /**
     * A position of -1 from the adapter means the comment is not in the list, so nothing scrolls.
     */
    fun scrollToComment(commentId: Long) {
        val position = adapter.getCommentPosition(commentId)
        if (position == -1) {
            return
        }

        layoutManager.scrollToPosition(position)
    }

    /**
     * Retries because the first scroll may land before the rows are laid out. Each pass scrolls to
     * the adapter position of the image and checks again 100 ms later. With tryCount starting at
     * 0, passes 0, 1 and 2 may scroll, and pass 3 returns, so there are at most three attempts. It
     * stops early once the first visible position equals index.
     */
    fun scrollToMedia(index: Int, tryCount: Int = 0) {
        try {
            if (index < 0 || tryCount >= 3) {
                return
            }

            if (layoutManager.findFirstVisibleItemPosition() != index) {
                layoutManager.scrollToPosition(adapter.getTargetImagePosition(index))
                v.rcView.postDelayed({ scrollToMedia(index, tryCount + 1) }, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the comment input's window token, then clears focus so the input does not keep the
     * cursor.
     */
    fun hideKeyboard() {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.commentInput.windowToken, 0)
        v.commentInput.clearFocus()
    }

    /**
     * Keeps the menu so updateMenuStatus can change it later, whether the post arrives before or
     * after the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        this.menu = menu
        inflater?.inflate(R.menu.post_activity, menu)
        updateMenuStatus()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                Tracker.track(PostDetailBackClick)
                hideKeyboard()
                // Going through the back dispatcher lets any registered back callbacks run; other
                // activities are simply finished.
                if (activity is ComponentActivity) {
                    val activity = activity as ComponentActivity
                    if (activity.onBackPressedDispatcher != null) {
                        activity.onBackPressedDispatcher.onBackPressed()
                        return true
                    }
                }
                activity.finish()
                return true
            }
            R.id.stat -> {
                Tracker.track(PostDetailStatClick)
                EventBus.getDefault().post(StatClicked())
                return true
            }
            R.id.pin -> {
                Tracker.track(PostDetailPinClick)

                // Unlisted posts cannot be pinned, so they get an explanatory dialog instead of
                // the pin event.
                if (post != null && post!!.unlisted) {
                    showDialog(R.string.unlisted_post_can_not_be_pined, { }, true)
                } else {
                    EventBus.getDefault().post(PinMenuItemClicked())
                }
                return true
            }
            R.id.edit -> {
                Tracker.track(PostDetailEditClick)
                EventBus.getDefault().post(PostEditClicked())
                return true
            }
            R.id.delete -> {
                Tracker.track(PostDetailDeleteClick)
                EventBus.getDefault().post(PostDeleteClicked())
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    fun setCommentControllerEnabled(enabled: Boolean) {
        adapter.commentControllerEnabled = enabled
    }

    fun setComments(comments: MutableList<Comment>?, afterCommentWrite: Boolean) {
        adapter.setComments(comments)
        if (afterCommentWrite) {
            // Jumps to the last adapter item so the comment just written comes into view.
            v.rcView.layoutManager?.scrollToPosition(adapter.itemCount - 1)
        }
    }

    fun removeCommentsAtUi(comment: Comment) {
        adapter.removeComments(comment)
    }

    fun addCommentAtUi(comment: Comment) {
        adapter.addComments(comment)
        v.rcView.layoutManager?.scrollToPosition(adapter.itemCount - 1)
    }

    fun updateCommentsAtUi(comment: Comment, isCountUP: Boolean) {
        adapter.updateComments(comment, isCountUP)
    }

    fun clearInputComment() {
        v.commentInput.setText("")
    }

    fun getInputCommentEditable(): Editable {
        return v.commentInput.editableText
    }

    /**
     * Rules: pin is shown only for posts that are neither private nor unlisted, and its title
     * switches between release and retain by the pinned flag. For a post with a blind type, pin
     * stays enabled only if it is already pinned, and edit is disabled. Share is visible only for
     * a post that exists and is neither unlisted nor private.
     */
    private fun updateMenuStatus() {
        if (menu == null) {
            return
        }

        if (post != null) {
            val pinMenu = menu!!.findItem(R.id.pin)
            pinMenu.isVisible = !post!!.isPrivate && !post!!.unlisted
            if (post!!.pinned) {
                pinMenu.setTitle(R.string.label_menu_post_activity_pin_release_desc)
            } else {
                pinMenu.setTitle(R.string.label_menu_post_activity_pin_retain_desc)
            }
        }

        if (post?.blindType != null) {
            if (post != null && post!!.pinned) {
                menu!!.findItem(R.id.pin).isEnabled = true
            } else {
                menu!!.findItem(R.id.pin).isEnabled = false
            }
            menu!!.findItem(R.id.edit).isEnabled = false
        }

        menu!!.findItem(R.id.share).isVisible = post != null && !post!!.unlisted && !post!!.isPrivate
    }

    @Suppress("UNCHECKED_CAST")
    fun setContents(post: PublishedPost, commentControllerEnabled: Boolean) {
        this.post = post
        // The comment box is shown only for posts that are not blinded and allow comments.
        if (!post.isBlinded && post.commentable) {
            Views.visibleOrGone(v.commentBox, true)
        } else {
            Views.visibleOrGone(v.commentBox, false)
        }
        postContentLayout.setData(post)
        adapter.isBlindPost = post.isBlinded
        adapter.isCommentable = post.commentable
        // Media is passed as a list of images only when the post type is image; for every other
        // type the adapter gets null.
        adapter.setPostContentsLayout(postContentLayout,
                FeedbackCountInfo(post.likeCount, post.commentCount, post.shareCount, post.unlisted, post.commentable, post.adultOnly, post.isPrivate),
                commentControllerEnabled,
                if (post.getType() == Post.Type.image) post.media as List<Image> else null)
        updateMenuStatus()
    }

    @Suppress("UNCHECKED_CAST")
    fun updateContentsAtUi(post: PublishedPost?) {
        this.post = post
        post?.let { postContentLayout.setData(it) }
        updateMenuStatus()
        // A null post still refreshes the menu and clears the adapter's images, since the image
        // list then resolves to null.
        adapter.updateImages(if (post?.getType() == Post.Type.image) post.media as List<Image> else null)
    }

    /**
     * Marker events with no data, posted on the default EventBus for whatever screen logic
     * subscribes to them.
     */
    class StatClicked {
    }

    class FeedbackCountClicked {

    }

    class PostDeleteClicked {

    }

    class PostEditClicked

    class StoryCommentClicked {

    }

    class TalkCommentClicked {

    }

    class PinMenuItemClicked {

    }

    class PostCommentButtonClicked {

    }

    class ShareClicked {

    }

    /**
     * Carries the emoticon toggle's new checked state.
     */
    class EmoticonButtonClicked(val checked: Boolean) {

    }

    @Suppress("DEPRECATION")
    class CommentDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Left inset for dividers above comment rows, so those lines start past the comment's
         * leading area.
         */
        private val middleCommentsLeftMargin: Int = MetricsUtils.dipToPixel(68f)
        private val dividerHeight: Int = MetricsUtils.dipToPixel(0.66f)
        private val paint: Paint = Paint()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val vh = parent.getChildViewHolder(view)

            // Comment and counting-board rows get a gap equal to one divider's height, and onDraw
            // fills that gap with a line.
            when (PostDetailAdapter.ViewType.values()[vh.itemViewType]) {
                PostDetailAdapter.ViewType.COMMENT,
                PostDetailAdapter.ViewType.COUNTING_BOARD -> outRect.top = dividerHeight
                PostDetailAdapter.ViewType.POST_DETAIL_IMAGE -> {
                    // no top gap for the image at adapter position 1
                    if (parent.getChildAdapterPosition(view) != 1) {
                        // Seven dp from the system density, cut to an int; at density 2.625 that
                        // is 18.375, giving 18 px.
                        outRect.top = (7 * Resources.getSystem().displayMetrics.density).toInt()
                    }
                }
                else -> {
                }
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            val adapter = parent.adapter as PostDetailAdapter

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val vh = parent.getChildViewHolder(child)

                // Each divider is drawn in the gap reserved above its child, from the child's top
                // minus its top margin upward.
                when (PostDetailAdapter.ViewType.values()[vh.itemViewType]) {
                    PostDetailAdapter.ViewType.COMMENT -> {
                        paint.color = DIVIDER_COLOR_2
                        if (vh.adapterPosition == adapter.commentStartPosition) {
                            return
                        }

                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // For a child at top 200 with no margin and a 2 px divider, the rectangle
                        // covers 198 to 200.
                        val top = (child.top - params.topMargin - dividerHeight).toFloat()

                        c.drawRect(
                                (parent.paddingLeft + middleCommentsLeftMargin).toFloat(),
                                top,
                                right.toFloat(),
                                top + dividerHeight,
                                paint)
                    }
                    PostDetailAdapter.ViewType.COUNTING_BOARD -> {
                        paint.color = DIVIDER_COLOR_1
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = (child.top - params.topMargin - dividerHeight).toFloat()

                        c.drawRect(
                                parent.paddingLeft.toFloat(),
                                top,
                                right.toFloat(),
                                top + dividerHeight,
                                paint)
                    }
                    // Paints the 7 dp gap above image rows white, full width. It uses the
                    // unrounded float height, so at density 2.625 the band is 18.375 px tall while
                    // the offset is 18 px.
                    PostDetailAdapter.ViewType.POST_DETAIL_IMAGE -> {
                        paint.color = Color.WHITE
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = (child.top - params.topMargin).toFloat()
                        val blankSpace = 7f
                        val topLeft = top - blankSpace * Resources.getSystem().displayMetrics.density
                        val bottomRight = topLeft + blankSpace * Resources.getSystem().displayMetrics.density

                        c.drawRect(
                                parent.paddingLeft.toFloat(),
                                topLeft,
                                right.toFloat(),
                                bottomRight,
                                paint)
                    }
                    else -> {
                    }
                }
            }
        }

        companion object {
            /**
             * ARGB colors stored as negative ints; the first is used for counting-board dividers
             * and the second for comment dividers.
             */
            private const val DIVIDER_COLOR_1 = -0x161617
            private const val DIVIDER_COLOR_2 = -0x222223
        }
    }
}
