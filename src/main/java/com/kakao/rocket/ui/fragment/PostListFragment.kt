/*
 * Shows one profile's posts of a single kind (published, draft or scheduled) in a paged
 * RecyclerView and keeps that list in step with the view model and with event-bus messages.
 * onViewCreated restores the kind and filter from saved state, starts a fetch, builds the adapter
 * and listeners, then observes view-model events through PostListObserver. The internal methods
 * such as onPostListLoaded, addPosts and removePost update the adapter, the cached profile counts
 * and the empty view. The bus subscribers turn post-change messages into refetches or in-place
 * adapter edits. A kind picked in the filter bar is posted on the bus and comes back to this
 * fragment's own PostTypeChanged subscriber, which performs the reload.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.PostListLayoutBinding
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.FilterBarData
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PostFilter
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.RadioData
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.performance.PerformanceScrollFrameTracer
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.tracker.PostListPublishedFilterClickEvent
import com.kakao.rocket.tracker.PostListDraftFilterClickEvent
import com.kakao.rocket.tracker.PostListScheduledFilterClickEvent
import com.kakao.rocket.tracker.PostListFilterButtonClickEvent
import com.kakao.rocket.tracker.PostListPostWriteClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.ui.adapter.PostListAdapter
import com.kakao.rocket.ui.layout.FilterBarLayout
import com.kakao.rocket.ui.layout.LastItemDetector
import com.kakao.rocket.ui.viewholder.FeedClickEvent
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class PostListFragment : Hilt_PostListFragment(), FilterBarLayout.FilterListener, EventBusManager.OnBusEventListener {

    /**
     * Set in onCreateView; being lateinit, any use before that throws.
     */
    internal lateinit var VB: PostListLayoutBinding
    /**
     * Created in initView; its currentPostKind decides which kind the event routing, empty text
     * and filter combo use.
     */
    lateinit var adapter: PostListAdapter
    /**
     * Keeps goHomeByChannelStatus from starting MainActivity more than once per fragment instance;
     * it is never reset.
     */
    private var movingHomeByChannelStatus = false
    /**
     * Last profile passed to onPostListLoaded; while null, the count-based branches do nothing or
     * treat counts as zero.
     */
    private var profile: Profile? = null
    /**
     * Read from ProfileManager in onViewCreated; it is the id every fetch uses and the author id
     * that post events must match.
     */
    internal var profileId: Long = 0
    /**
     * Last visible position at which another page was requested; reset on every full load so that
     * paging can start again.
     */
    private var preLastItemIndex = PRE_LAST_ITEM_INDEX

    public override val VM: PostViewModel by plusViewModels()

    private var filterBarData = FilterBarData()

    /**
     * Registered when the fragment is constructed, since result launchers must be registered
     * before the fragment is started; results other than RESULT_OK, or ones without a "postFilter"
     * extra, are ignored.
     */
    private val filterResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getSerializableExtra("postFilter")?.run {
                onFilterApplied(this)
            }
        }
    }

    /**
     * Posted by the combo callback in updateFilter; the kind is stored on the view model first, so
     * the forced refetch loads the newly chosen kind.
     */
    @Subscribe
    fun onEvent(event: PostListAdapter.PostTypeChanged) {
        lifecycleScope.launch {
            VM.postKind = event.postKind
            VM.fetchPostList(profileId, true, true)
        }
    }

    fun showToast(res: Int) {
        showToast(requireContext().getString(res))
    }

    fun showToast(message: CharSequence) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    @Subscribe
    fun onEvent(event: FeedClickEvent) {
        VM.handlePostClickEvent(event.postId)
    }

    /**
     * An event for another kind only removes the post from the shown list without a message, and a
     * shown Published list is also refetched; events for the shown kind are then dropped unless
     * this profile wrote the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        val post = event.data as Post
        if (event.kind != adapter.currentPostKind) {
            if (adapter.currentPostKind == PostDataChangedEvent.Kind.Published) {
                lifecycleScope.launch { VM.fetchPostList(profileId, false) }
            }
            VM.handlePostRemovedWithoutMessage(post.id)
            return
        }
        if (post.authorProfileId != profileId) return

        when (event.type) {
            // A pin change is handled by reloading the whole list instead of editing one item in
            // place.
            PostDataChangedEvent.Type.post_pinned, PostDataChangedEvent.Type.post_unpinned -> {
                lifecycleScope.launch { VM.fetchPostList(profileId, true, false) }
                return
            }
            PostDataChangedEvent.Type.count_down -> {
                // Lowers the cached draft count and pushes the profile to the view model; if no
                // profile is loaded yet, the when simply ends with no effect.
                profile?.run {
                    draftPostCount--
                    VM.updateProfileCountInfo(this)
                    return
                }
            }
            PostDataChangedEvent.Type.post_writed -> {
                lifecycleScope.launch { VM.fetchPostList(profileId, false, false) }
                return
            }
            PostDataChangedEvent.Type.post_updated -> {
                // The adapter decides whether the post is new: new drafts are added, while known
                // ones are updated in place, except in the Scheduled list, which is refetched.
                if (isNewPost(post)) {
                    (post as? DraftPost)?.let { VM.handlePostAdded(it) }
                    return
                } else {
                    if (event.kind == PostDataChangedEvent.Kind.Scheduled) {
                        lifecycleScope.launch { VM.fetchPostList(profileId, true, false) }
                        return
                    }
                    (post as? DraftPost)?.let { VM.handlePostUpdated(it) }
                    return
                }
            }
            PostDataChangedEvent.Type.post_removed -> {
                VM.handlePostRemovedWithoutMessage(post.id)
                return
            }
            PostDataChangedEvent.Type.post_publication_requested -> {
                // Publishing runs only after the user confirms; the dialog has no title and no
                // negative-button action.
                RocketDialogUtils.showTwoButtonDialog(requireContext(), getString(R.string.msg_do_you_want_publish_now), null, {
                    lifecycleScope.launch {
                        publishPost(event, post)
                    }
                }, cancelable = true, negative = null)
                return
            }
            PostDataChangedEvent.Type.post_edit_requested -> {
                // Needs an attached activity; posts that are not a DraftPost are not opened for
                // editing.
                activity?.let { activity ->
                    (post as? DraftPost)?.let { activity.startActivity(PostWriteActivity.getIntent(activity, it)) }
                }
                return
            }
            PostDataChangedEvent.Type.post_delete_requested -> {
                RocketDialogUtils.showTwoButtonDialog(requireContext(), getString(R.string.confirm_delete_article), ok = {
                    lifecycleScope.launch {
                        deletePost(event, post)
                    }
                }, cancelable = true)
                return
            }
            PostDataChangedEvent.Type.post_publshed -> {
                // A published post leaves the Scheduled or Draft list; when the shown list is
                // Published, this case does nothing.
                if (adapter.currentPostKind == PostDataChangedEvent.Kind.Scheduled || adapter.currentPostKind == PostDataChangedEvent.Kind.Draft) {
                    VM.handlePostPublished(post.id)
                    return
                }
            }
            else -> {}
        }
    }

    /**
     * Refetches only when a profile is loaded and its id equals the event's id; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Refreshed?) {
        lifecycleScope.launch {
            profile?.let {
                if (event != null && it.id == event.id) {
                    VM.fetchPostList(profileId, true, false)
                    return@launch
                }
            }
        }
    }

    /**
     * Returns false for a non-DraftPost or when the adapter refuses the post; on success the empty
     * view is refreshed and the list scrolls to the top so that the new item shows.
     */
    internal fun addNewPost(newPost: Post): Boolean {
        (newPost as? DraftPost)?.run {
            val added = adapter.addNewPost(this)
            if (!added) {
                return false
            }
            refreshEmptyPostsView()
            scrollToTop()
            return added
        }

        return false
    }

    internal fun addPosts(postList: List<DraftPost>) {
        adapter.addPosts(postList)
        refreshEmptyPostsView()
    }

    /**
     * The when covers all three kinds, so every kind has its own empty message.
     */
    private fun defaultEmptyStringId() =
            when (adapter.currentPostKind) {
                PostDataChangedEvent.Kind.Draft -> {
                    R.string.error_message_for_no_posts_draft
                }
                PostDataChangedEvent.Kind.Scheduled -> {
                    R.string.error_message_for_no_posts_schduled
                }
                PostDataChangedEvent.Kind.Published -> {
                    R.string.error_message_for_no_posts_published
                }
            }

    /**
     * With no activity attached the flag stays false, so a later call can still navigate.
     */
    private fun goHomeByChannelStatus() {
        val activity = activity ?: return
        if (!movingHomeByChannelStatus) {
            movingHomeByChannelStatus = true
            startActivity(MainActivity.getIntent(activity, Landing.BizSpaceDashboard(BizSpaceManager.currentBizSpaceId, null)))
        }
    }

    internal fun hideErrorView() {
        VB.errorRetry.root.gone()
    }

    private fun initPreLastItemIndex() {
        preLastItemIndex = PRE_LAST_ITEM_INDEX
    }

    /**
     * A post that is not a DraftPost never counts as new.
     */
    private fun isNewPost(post: Post): Boolean {
        return (post as? DraftPost)?.let { adapter.isNewPost(it) } ?: false
    }

    private fun observeViewModel() {
        repeatOnCreated {
            // Each UI event of the view model is applied by PostListObserver.
            VM.observeEvent(PostListObserver<Unit>(this@PostListFragment))
        }
    }

    /**
     * A profile whose status is not OK leaves for the dashboard and the list stays untouched,
     * unless its callable status is SANCTION, in which case the posts still load. The combo is
     * rebuilt before updateFilterBar binds it, and the paging index is reset before the new items
     * are set.
     */
    internal fun onPostListLoaded(profile: Profile, pageablePost: Pageable<out DraftPost>) {
        this.profile = profile
        if (!profile.isStatusOk() && profile.checkCallable() != Profile.CallableStatus.SANCTION) {
            goHomeByChannelStatus()
            return
        }

        setFilter(profile)
        adapter.hasNext = pageablePost.hasNext
        initPreLastItemIndex()
        setPosts(pageablePost.items)
        adapter.updateFilterBarCnt(pageablePost.totalCount)
        updateFilterBar()
        scrollToTop()

        // Both content-transition traces are stopped at the next frame commit after this load.
        with(PerformanceContentTransitionTracer) {
            stopOnNextFrameCommit("screen_content_transition_home_post_list", VB.root)
            stopOnNextFrameCommit("screen_content_transition_menu_post_list", VB.root)
        }
    }

    /**
     * isEmpty describes what the adapter shows now. With a filter set, isAllEmpty asks whether the
     * profile has no posts of this kind at all. Example: a filter is set, Draft is shown, 0 items
     * and draftPostCount 5 give isAllEmpty false, so "filter result empty" shows and the write
     * button is hidden. With draftPostCount 0 the default draft message shows. Without a filter
     * the two flags are equal.
     */
    private fun refreshEmptyPostsView() {
        val isEmpty = adapter.postCount() <= 0
        val isAllEmpty = if (VM.isFilterSet()) {
            when (adapter.currentPostKind) {
                PostDataChangedEvent.Kind.Published -> {
                    (profile?.publishedPostCount ?: 0) <= 0
                }
                PostDataChangedEvent.Kind.Draft -> {
                    (profile?.draftPostCount ?: 0) <= 0
                }
                PostDataChangedEvent.Kind.Scheduled -> {
                    (profile?.scheduledPostCount ?: 0) <= 0
                }
            }
        } else {
            isEmpty
        }

        VB.tvEmpty.visibleOrGone(isEmpty)
        // The write button appears only for an empty Published list; the filtered branch below can
        // hide it again.
        VB.btnWritePost.visibleOrGone(isEmpty && adapter.currentPostKind == PostDataChangedEvent.Kind.Published)

        if (isEmpty) {
            when {
                VM.isFilterSet() && !isAllEmpty -> {
                    VB.tvEmpty.setText(R.string.filter_result_empty)
                    VB.btnWritePost.gone()
                }
                else -> {
                    VB.tvEmpty.setText(defaultEmptyStringId())
                }
            }
        }
    }

    /**
     * The count lowered is the one for VM.postKind, and it never goes below 0; the empty view is
     * then rebuilt from the new counts.
     */
    internal fun removePost(removedPost: Post) {
        val removedDraftPost = removedPost as? DraftPost ?: return
        adapter.removeData(removedDraftPost)
        profile?.run {
            when (VM.postKind) {
                PostDataChangedEvent.Kind.Draft -> {
                    if (draftPostCount > 0) {
                        draftPostCount -= 1
                    }
                }
                PostDataChangedEvent.Kind.Scheduled -> {
                    if (scheduledPostCount > 0) {
                        scheduledPostCount -= 1
                    }
                }
                PostDataChangedEvent.Kind.Published -> {
                    if (publishedPostCount > 0) {
                        publishedPostCount -= 1
                    }
                }
            }
        }
        refreshEmptyPostsView()
    }

    private fun scrollToTop() {
        VB.recyclerView.scrollToPosition(0)
    }

    /**
     * A tap on the filter icon records the click and opens FilterActivity with the current filter;
     * the result returns through filterResult.
     */
    private fun setFilter(profile: Profile) {
        updateFilter(profile) {
            with(Tracker) { PostListFilterButtonClickEvent.track() }
            filterResult.launch(FilterActivity.newIntent(requireContext(), FilterType.POST, VM.filter))
        }
    }

    private fun setPosts(postList: List<DraftPost>) {
        adapter.setData(postList.toMutableList())
        refreshEmptyPostsView()
    }

    internal fun showErrorDialog(messageId: Int) {
        RocketDialogUtils.showDialog(requireContext(), messageId, ok = null, cancelable = false)
    }

    /**
     * Clears the list and shows the retry view; retry refreshes the filter bar status in a
     * coroutine.
     */
    internal fun showErrorView() {
        adapter.setData(null)
        with(VB.errorRetry.root) {
            visible()
            findViewById<ImageView>(R.id.bt_retry).onClick {
                lifecycleScope.launch {
                    refreshFilterBarStatus()
                }
            }
        }
    }

    /**
     * Labels and counts are listed in the order Published, Draft, Scheduled, and the selected
     * index is the current kind's ordinal. Because onOkClicked maps the index back by ordinal,
     * this order must follow the enum's declaration order, or labels and kinds would not match.
     */
    private fun updateFilter(profile: Profile, onFilterIconClicked: (() -> Unit)? = null) {
        val filterItem = listOf(R.string.filter_published_post, R.string.filter_draft_post, R.string.filter_scheduled_post)
        val filterCount = listOf(profile.publishedPostCount, profile.draftPostCount, profile.scheduledPostCount)
        RadioData(R.string.filter_post_combo_title, filterItem, adapter.currentPostKind.ordinal, filterCount, onOkClicked = { index ->
            val kind = PostDataChangedEvent.Kind.values().find { kind -> kind.ordinal == index }
            if (adapter.currentPostKind != kind) {
                // Reselecting the same kind does nothing. A new kind is set on the adapter and
                // posted on the bus, and this fragment's PostTypeChanged subscriber then updates
                // the view model and refetches.
                adapter.currentPostKind = kind!!
                EventBus.getDefault().post(PostListAdapter.PostTypeChanged(adapter.currentPostKind))
                when (kind) {
                    PostDataChangedEvent.Kind.Published -> {
                        with(Tracker) { PostListPublishedFilterClickEvent.track() }
                    }
                    PostDataChangedEvent.Kind.Draft -> {
                        with(Tracker) { PostListDraftFilterClickEvent.track() }
                    }
                    PostDataChangedEvent.Kind.Scheduled -> {
                        with(Tracker) { PostListScheduledFilterClickEvent.track() }
                    }
                }
            }
        }).run {
            // Stores the combo and the icon callback; they appear only after updateFilterBar binds
            // filterBarData.
            filterBarData.apply {
                this.comboBox = this@run
                this.onFilterIconClicked = onFilterIconClicked
            }
        }
    }

    private fun updateFilterBar() {
        VB.filterBar.bind(filterBarData)
        VB.filterBar.setActive(filterBarData.isFilterActive)
    }

    internal fun updateFilterBarStatus(isActive: Boolean) {
        filterBarData.isFilterActive = isActive
        updateFilterBar()
    }

    /**
     * Only DraftPost values reach the adapter; the empty view is not refreshed here.
     */
    internal fun updatePost(updatedPost: Post) {
        (updatedPost as? DraftPost)?.run {
            adapter.updateData(
                    this
            )
        }
    }

    /**
     * The adapter starts with the view model's kind, which onViewCreated may already have restored
     * from saved state.
     */
    fun initView() {
        adapter = PostListAdapter(requireActivity()).apply {
            currentPostKind = VM.postKind
            if (VM.isFilterSet()) {
                updateFilterBarStatus(true)
            }
        }
        val divider = PostListDecoration(requireContext())
        VB.recyclerView.run {
            adapter = this@PostListFragment.adapter
            addItemDecoration(divider)
            // Paging asks for the next page only when the adapter has one and no fetch is running.
            // A page is requested only when the last visible position differs from the last
            // request. Example: the detector firing twice at position 19 starts one fetch, and
            // after a full load the reset to 2 lets position 19 trigger again.
            addOnScrollListener(LastItemDetector(condition = {
                this@PostListFragment.adapter.hasNext && !isFetching
            }, onDetectLastItem = {
                with(VB.recyclerView.layoutManager as LinearLayoutManager) {
                    val lastItemIndex = findLastVisibleItemPosition()
                    if (preLastItemIndex != lastItemIndex) {
                        preLastItemIndex = lastItemIndex
                        lifecycleScope.launch {
                            fetchMorePostList()
                        }
                    }
                }
            }))
            PerformanceScrollFrameTracer.attach(this, "scroll_frame_post_list")
        }

        VB.btnWritePost.setOnClickListener {
            activity?.startActivity(PostWriteActivity.getIntent(requireActivity(), profileId))
            with(Tracker) { PostListPostWriteClickEvent.track() }
        }

        VB.swipeContainer.setOnRefreshListener {
            lifecycleScope.launch {
                refreshPostList()
            }
        }
    }

    /**
     * Inflates with the fragment's own inflater and without attaching to the container; the
     * returned root becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        VB = PostListLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    /**
     * Values that are not a PostFilter are ignored. The filter is stored before the fetch. Once
     * the fetch finishes, a toast shows only for a changed filter, and the filter bar's active
     * state follows isChanged.
     */
    override fun onFilterApplied(data: Serializable) {
        (data as? PostFilter)?.let { filter ->
            lifecycleScope.launch {
                VM.filter = filter
                VM.fetchPostList(profileId, false, action = {
                    if (filter.isChanged()) {
                        Toast.makeText(context, R.string.filter_applied, Toast.LENGTH_SHORT).show()
                    }
                    updateFilterBarStatus(filter.isChanged())
                })
            }
        }
    }

    /**
     * Restored in onViewCreated before the first fetch and before the adapter reads the kind.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("post_kind", VM.postKind)
        outState.putSerializable("filter", VM.filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(PerformanceScreenTransitionTracer) {
            stopOnNextFrameCommit("screen_shell_transition_menu_post_list", view)
            stopOnNextFrameCommit("screen_shell_transition_home_post_list", view)
        }

        // Read again on every view creation, so a recreated view uses the current profile.
        profileId = ProfileManager.currentProfileId
        // Restored before the fetch and initView so that both use the saved kind and filter.
        savedInstanceState?.getSerializable("post_kind")?.let {
            VM.postKind = it as PostDataChangedEvent.Kind
        }

        savedInstanceState?.getSerializable("filter")?.let {
            VM.filter = it as PostFilter
        }
        lifecycleScope.launch {
            VM.fetchPostList(profileId, false)
        }

        initView()
        activity?.invalidateOptionsMenu()
        observeViewModel()
    }

    /**
     * Carries a profile id that is compared with the loaded profile's id.
     */
    class Refreshed(val id: Long)

    companion object {
        /**
         * The value preLastItemIndex is reset to; a last visible position equal to it right after
         * a load does not start paging.
         */
        const val PRE_LAST_ITEM_INDEX = 2

        @JvmStatic
        fun newInstance(): Fragment = PostListFragment()
    }
}
