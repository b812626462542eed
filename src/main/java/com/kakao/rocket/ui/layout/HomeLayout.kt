/*
 * Shows the home feed of published posts in a ListView, with a profile header above it, a progress
 * footer below it and a button for writing a new post. HomeLayout builds the list in its
 * constructor, gets its data through setProfile, setPosts and setFooterState, and applies
 * single-post changes through newPost, updatePost and removePost, which all go to the nested
 * HomeAdapter. A scroll listener posts an EventBus event when the list end is reached and tracks
 * the first and last feed item layouts so they can be told when they leave the screen. Video
 * players inside rows are paused when rows are recycled and when the page is unselected.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import androidx.appcompat.widget.Toolbar
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiCode
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.HomeLayoutBinding
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PostItemType
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.ui.activity.CruxSignupActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.layout.ListProgressItemLayout.ListProgressStatus
import com.kakao.rocket.util.DialogUtils
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.home_layout)
class HomeLayout(activity: Activity) : AbsLayout<HomeLayoutBinding>(activity) {

    private val SCROLL_DISTANCE_SLOP_Y = 5.0f
    private var homeLayoutEventListener: HomeLayoutEventListener? = null
    var headerLayout = HomeHeaderLayout(activity)

    lateinit var adapter: HomeAdapter
    lateinit var onScrollListener: AbsListView.OnScrollListener

    /**
     * Holds the lastItem value that last fired the load-more event, so one list end fires it only
     * once; initPreLastItemIndex puts it back to PRE_LAST_ITEM_INDEX.
     */
    var preLastItemIndex = PRE_LAST_ITEM_INDEX
    var savedFirstPosition = -1
    var savedLastPosition = -1

    private var profileId = ""
    private var footerState = FooterState.NONE
    /**
     * The feed item layouts seen at the top and bottom edge on the previous scroll callback, used
     * to call onInvisible once they scroll out.
     */
    var savedFirstItemLayout: FeedItemLayout<*, *>? = null
    var savedLastItemLayout: FeedItemLayout<*, *>? = null

    lateinit var toolbar: Toolbar

    init {
        listProgressItemLayout = ListProgressItemLayout(activity)
        listProgressItemLayout!!.setStatus(ListProgressStatus.HIDDEN)
        listProgressItemLayout!!.setShowEndIndicator(true)

        onScrollListener = object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                val lastItem = firstVisibleItem + visibleItemCount

                // totalItemCount includes the header and footer views. Example: firstVisibleItem 5
                // plus visibleItemCount 4 gives lastItem 9; with 9 items in total the event fires
                // and preLastItemIndex becomes 9. Later callbacks with the same end do nothing
                // until the item count changes or initPreLastItemIndex is called. The check is
                // skipped once the footer shows END.
                if (listProgressItemLayout!!.progressStatus != ListProgressStatus.END
                    && lastItem == totalItemCount && preLastItemIndex != lastItem
                ) {
                    // to avoid multiple calls for last item
                    preLastItemIndex = lastItem
                    EventBus.getDefault().post(HomeHeaderLayout.LastItemVisibleForMoreEvent())
                }
                val curFirstPosition = v.listview.firstVisiblePosition
                val curLastPosition = v.listview.lastVisiblePosition
                if (curFirstPosition != savedFirstPosition && curFirstPosition > savedFirstPosition) {
                    if (savedFirstItemLayout != null && savedFirstItemLayout!!.isVisible) {
                        savedFirstItemLayout?.onInvisible()
                    }
                    savedFirstItemLayout = null
                }
                if (curLastPosition != savedLastPosition && curLastPosition < savedLastPosition) {
                    if (savedLastItemLayout != null && savedLastItemLayout!!.isVisible) {
                        savedLastItemLayout?.onInvisible()
                    }
                    savedLastItemLayout = null
                }

                savedFirstPosition = curFirstPosition
                savedLastPosition = curLastPosition

                // Saves the edge children again for the next callback. Only children whose tag is
                // a FeedItemLayout are saved; for any other tag the previous reference stays.
                val childCount = v.listview.childCount
                if (childCount > 0) {
                    val firstView = v.listview.getChildAt(0)
                    val firstLayout = firstView.tag
                    if (firstLayout is FeedItemLayout<*, *>) {
                        savedFirstItemLayout = firstLayout
                    }
                    val lastView = v.listview.getChildAt(childCount - 1)
                    val lastLayout = lastView.tag
                    if (lastLayout is FeedItemLayout<*, *>) {
                        savedLastItemLayout = lastLayout
                    }
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
        }

        adapter = HomeAdapter(activity)

        v.listview.addHeaderView(headerLayout.view)
        v.listview.adapter = adapter
        v.listview.setOnScrollListener(onScrollListener)
        // Pauses a row's player when ListView moves its view to the recycle heap, so audio does
        // not keep playing from an offscreen row.
        v.listview.setRecyclerListener(AbsListView.RecyclerListener { view ->
            val maybePublishedPostLayout = view.tag
            if (maybePublishedPostLayout is FeedPublishedPostLayout) {
                maybePublishedPostLayout.doPlayerPause()
            }
        })

        v.listview.addFooterView(listProgressItemLayout!!.view)

        v.postButton.setOnClickListener { homeLayoutEventListener?.onNewPostButtonClicked() }

        // This cast throws a ClassCastException if the layout is created from an activity other
        // than MainActivity.
        toolbar = (activity as MainActivity).toolbar();
    }

    override fun createViewBinding(content: View): HomeLayoutBinding {
        return HomeLayoutBinding.bind(content)
    }

    override fun errorRetry(): View? {
        return v.errorRetry.root
    }

    fun getPostCount(): Int {
        return adapter.count
    }

    fun initPreLastItemIndex() {
        preLastItemIndex = PRE_LAST_ITEM_INDEX
    }

    /**
     * 새 글 달기 후 데이터를 추가한다.
     */
    fun newPost(post: Post?): Boolean {
        // Only a PublishedPost is applied; any other Post, or null, returns false. The list jumps
        // to the top only when the adapter really inserted the post.
        if (post is PublishedPost) {
            val result = adapter.newPost(post)
            if (result) {
                scrollToTop()
            }
            return result
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }

    fun onPageSelected() {
        toolbar.setTitle(MainTabFragment.TabType.DashBoard.titleResId)
    }

    fun onPageUnselected() {
        stopKakaoTvPlayerInListView()
    }

    override fun processApiException(exception: ApiException?, ignoreViolationTypes: Array<ViolationType>?): Boolean {
        // The two account-related HTTP codes are handled here and report true. Any other
        // exception, or a null one, goes to the base class handling.
        if (exception != null) {
            if (exception.kind === ApiException.Kind.HTTP) {
                if (ApiCode.CRUX_DSP_ACCOUNT_NOT_JOINED.equalsCode(exception.code)) {
                    // profileId comes from setProfile; before that call, the signup screen is
                    // opened with the initial value of profileId.
                    DialogUtils.showDspSignUpGuideDialog(activity) {
                        activity.startActivity(
                            CruxSignupActivity.newIntent(activity, profileId))
                    }
                    return true
                } else if (ApiCode.CRUX_DSP_ALREADY_SIGN_UP.equalsCode(exception.code)) {
                    Logger.w(exception)
                    return true
                }
            }
        }
        return super.processApiException(exception, ignoreViolationTypes)
    }

    /**
     * 글 삭제 후 데이터에서 제거한다.
     */
    fun removePost(post: Post?) {
        if (post is PublishedPost) {
            adapter.removeData(post)
        }
    }

    /**
     * 현재 리스트에서 최상단으로 이동한다.
     */
    fun scrollToTop() {
        v.listview.setSelection(0)
    }

    fun setFooterState(footerState: FooterState?) {
        // A null argument keeps the previous state but still applies it again to the footer view.
        if (footerState != null) {
            this.footerState = footerState
        }
        when (this.footerState) {
            FooterState.HIDDEN -> listProgressItemLayout?.setStatus(ListProgressStatus.HIDDEN)
            FooterState.END -> listProgressItemLayout?.setStatus(ListProgressStatus.END)
            FooterState.FAILED -> listProgressItemLayout?.setStatus(ListProgressStatus.FAILED)
            FooterState.LOADING -> listProgressItemLayout?.setStatus(ListProgressStatus.LOADING)
            FooterState.NONE -> listProgressItemLayout?.setStatus(ListProgressStatus.NONE)
            else -> {}
        }
    }

    fun setHomeLayoutEventListener(homeLayoutEventListener: HomeLayoutEventListener?) {
        this.homeLayoutEventListener = homeLayoutEventListener
    }

    /**
     * 리스트에 새로운 데이터를 설정한다.
     */
    fun setPosts(postList: List<PublishedPost>) {
        // toMutableList gives the adapter its own copy, so later inserts and removals do not
        // change the caller's list.
        adapter.setData(postList.toMutableList())
        refreshEmptyPosts()
        Views.visibleOrGone(v.guideNewPost, postList.isEmpty())
        headerLayout.setEmptyPosts(adapter.count == 0)
        // An empty list switches the root to a white background and shows the no-posts message; a
        // non-empty list uses the feed background and hides that message.
        if (postList.isNotEmpty()) {
            v.flRoot.setBackgroundResource(R.color.bg_feed)
            Views.gone(v.tvErrorAuth)
        } else {
            v.flRoot.setBackgroundResource(R.color.bg_white)
            v.tvErrorAuth.setText(R.string.error_message_for_no_posts)
            Views.visible(v.tvErrorAuth)
        }
    }

    fun setProfile(profile: Profile) {
        profileId = profile.id.toString()
        headerLayout.setData(profile, HomeHeaderLayout.From.Home)
    }

    fun setUnpublishedPostCount(unpublishedPostCount: Profile?) {
        // Throws a NullPointerException when called with null.
        headerLayout.setUnpublishedPostCountView(unpublishedPostCount!!)
    }

    /**
     * 글 수정 후 데이터를 변경한다.
     */
    fun updatePost(post: Post?) {
        if (post is PublishedPost) {
            adapter.updateData(post)
        }
    }

    private fun refreshEmptyPosts() {
        headerLayout.setEmptyPosts(adapter.count == 0)
    }

    private fun stopKakaoTvPlayerInListView() {
        // Runs i from 0 through childCount inclusive and returns after index childCount. A null
        // child, or a child whose tag is not a FeedPublishedPostLayout, is skipped.
        val childCount = v.listview.childCount
        var i = 0
        while (i >= 0) {
            val view = v.listview.getChildAt(i)
            val maybePublishedPostLayout = if (view != null) view.tag else null
            val publishedPostLayout =
                if (maybePublishedPostLayout is FeedPublishedPostLayout) maybePublishedPostLayout else null
            publishedPostLayout?.doPlayerPause()
            if (i == childCount) {
                return
            }
            i++
        }
    }

    class GNBMenuButtonClicked

    interface HomeLayoutEventListener {
        fun onNewPostButtonClicked()
    }

    companion object {
        const val PRE_LAST_ITEM_INDEX = 2
    }

    class HomeAdapter(var context: Activity) : BaseAdapter() {
        /**
         * Stays null until setData is called or a draft post is added. Every read treats null as
         * an empty list.
         */
        var postList: MutableList<PublishedPost>? = null
        var viewTypes = mutableListOf<Int>()

        /**
         * 임시 글을 목록에 반영한다.
         */
        private fun addPostFromDraftPost(post: PublishedPost) {
            if (postList == null) {
                postList = ArrayList<PublishedPost>()
            }
            // Inserts at the very top without checking for a pinned first post, then posts a Draft
            // count_down change event.
            postList?.add(0, post)
            notifyDataSetChanged()

            // 변화를 알린다.
            EventBus.getDefault()
                .post(
                    PostDataChangedEvent(post, PostDataChangedEvent.Type.count_down, PostDataChangedEvent.Kind.Draft, null))
        }

        /**
         * @see BaseAdapter.getCount
         */
        override fun getCount(): Int {
            return postList?.size ?: 0
        }

        /**
         * @see BaseAdapter.getItem
         */
        override fun getItem(position: Int): Any? {
            return postList?.getOrNull(position)
        }

        /**
         * @see BaseAdapter.getItemId
         */
        override fun getItemId(position: Int): Long {
            val post = postList?.getOrNull(position)
            // Returns 0 when the position is out of range or the list is null.
            return (post?.id ?: 0).toLong()
        }

        override fun getItemViewType(position: Int): Int {
            val post = (getItem(position) as PublishedPost)
            // Maps each PostItemType ordinal to a small index in the order the types first appear.
            // Example: the first post type seen, with ordinal 3, is stored as viewTypes [3] and
            // returns 0; a later type with ordinal 0 becomes [3, 0] and returns 1. Each distinct
            // ordinal is added once, so the index stays below getViewTypeCount.
            val type = PostItemType.from(post.getType()?.name).ordinal
            return viewTypes.indexOf(type).also {
                if (it == -1) {
                    viewTypes.add(type)
                    return viewTypes.size - 1
                } else {
                    return it
                }
            }
        }

        /**
         * @see BaseAdapter.getView
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val post = (getItem(position) as PublishedPost)

            var layout: FeedPublishedPostLayout
            var view: View

            // A new row view is created for the post's type and stores its layout in the tag. A
            // recycled view is expected to hold a FeedPublishedPostLayout in its tag, or the cast
            // throws.
            if (convertView == null) {
                layout = FeedPublishedPostLayout.createLayout(context, PostItemType.from(post.getType()?.name).ordinal)
                view = layout.view
                view.tag = layout
            } else {
                view = convertView
                layout = view.tag as FeedPublishedPostLayout
            }
            layout.bind(post)
            return view
        }

        override fun getViewTypeCount(): Int {
            return PostItemType.values().size
        }

        /**
         * 글 달기 후 데이터를 리스트에 추가한다.
         */
        fun newPost(post: PublishedPost): Boolean {
            // Returns false, and inserts nothing, while no data has been set or when an equal post
            // is already in the list. A pinned first post stays first. Example: with [pinned A,
            // B], the new post goes to index 1, giving [A, new, B].
            if (postList != null && postList!!.indexOf(post) < 0) {
                // 이미 리스트에 존재하지 않을 때만 반영한다.
                if (postList!!.size > 0 && postList!![0].pinned) {
                    postList!!.add(1, post)
                } else {
                    postList!!.add(0, post)
                }
                notifyDataSetChanged()
                return true
            }
            return false
        }

        fun removeData(post: PublishedPost) {
            if (postList != null && !postList!!.isEmpty()) {
                val index = postList!!.indexOf(post)
                // Removes only the first equal post; a post that is not found leaves the list and
                // views unchanged.
                if (index > -1) {
                    postList!!.removeAt(index)
                    notifyDataSetChanged()
                }
            }
        }

        fun setData(list: MutableList<PublishedPost>?) {
            postList = list
            notifyDataSetChanged()
        }

        fun updateData(post: PublishedPost) {
            if (postList != null && !postList!!.isEmpty()) {
                val index = postList!!.indexOf(post)
                // An equal post is replaced in place. Otherwise, including when the list is null
                // or empty, the post is treated as a newly published draft and added at the top.
                if (index > -1) {
                    postList!![index] = post
                    notifyDataSetChanged()
                    return
                }
            }
            addPostFromDraftPost(post)
            notifyDataSetChanged()
        }
    }
}
