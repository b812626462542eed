/*
 * Collects view model UI events and turns each one into fragment calls. These calls load or page
 * the list, show errors, dialogs and toasts, add, update or remove single posts, or open a post's
 * screen. emit only dispatches on the event type, and each handler forwards to the fragment or
 * starts an activity. The observer keeps no state besides the fragment reference, so the order in
 * which events arrive decides what the list shows.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.R
import com.kakao.rocket.event.PostDataChangedEvent.Kind
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.post.ui.PostDetailActivityV4
import com.kakao.rocket.tracker.PostListPostClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.DraftPostActivity
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel

import kotlinx.coroutines.flow.FlowCollector

class PostListObserver<T>(private val fragment: PostListFragment) : FlowCollector<PostViewModel.UiEvent> {

    override suspend fun emit(value: PostViewModel.UiEvent) {
        when (value) {
            is PostViewModel.UiEvent.PostListLoaded -> handlePostListLoaded(value)
            is PostViewModel.UiEvent.PostListLoadMore -> handlePostListLoadMore(value)
            is PostViewModel.UiEvent.MustRefresh -> handleMustRefresh()
            is PostViewModel.UiEvent.PostUpdate -> handlePostUpdate(value.post)
            is PostViewModel.UiEvent.AlertByLocalMessageId -> handleAlertByLocalMessageId(value.stringId)
            is PostViewModel.UiEvent.PostPublish -> handlePostPublish(value.post)
            is PostViewModel.UiEvent.PostClick -> handlePostClick(value.post)
            is PostViewModel.UiEvent.PostAdd -> handlePostAdd(value.post)
            is PostViewModel.UiEvent.PostRemove -> handlePostRemove(value.post, value.withMessage)
        }
    }

    private fun handlePostListLoaded(event: PostViewModel.UiEvent.PostListLoaded) {
        fragment.hideErrorView()
        fragment.onPostListLoaded(event.profile, event.pageablePost)
    }

    /**
     * Paging appends the new items and copies the total count and the hasNext flag onto the
     * adapter. Unlike a full load, it does not hide the error view.
     */
    private fun handlePostListLoadMore(event: PostViewModel.UiEvent.PostListLoadMore) {
        val value = event.value
        fragment.adapter.updateFilterBarCnt(value.totalCount)
        fragment.addPosts(value.items)
        fragment.adapter.hasNext = value.hasNext
    }

    /**
     * Load failure stops both content-transition traces with an error, one for entry from home and
     * one for entry from the menu. It then shows the error view and ends any swipe-refresh
     * spinner.
     */
    private fun handleMustRefresh() {
        PerformanceContentTransitionTracer.stopOnError("screen_content_transition_home_post_list")
        PerformanceContentTransitionTracer.stopOnError("screen_content_transition_menu_post_list")
        fragment.showErrorView()
        fragment.VB.swipeContainer.isRefreshing = false
    }

    private fun handlePostUpdate(post: Post) {
        fragment.updatePost(post)
    }

    private fun handleAlertByLocalMessageId(stringId: Int) {
        fragment.showErrorDialog(stringId)
    }

    /**
     * A post that was published from a draft or schedule leaves this list, and the toast text
     * depends on where it was published to.
     */
    private fun handlePostPublish(post: Post) {
        fragment.removePost(post)
        fragment.showToast(Post.getPostSuccessToastResId(post.publishTo))
    }

    /**
     * The screen is chosen by the view model's current list kind, not by the post itself, and the
     * post must be of the matching subtype for the cast. Published opens the detail screen, while
     * Draft and Scheduled both open the draft editor.
     */
    private fun handlePostClick(post: Post) {
        Tracker.track(PostListPostClickEvent(post.id))
        when (fragment.VM.postKind) {
            Kind.Published -> {
                val activity = fragment.requireActivity()
                fragment.run {
                    startActivity(PostDetailActivityV4.getIntent(activity, profileId, post as PublishedPost))
                }
            }
            Kind.Draft -> {
                fragment.run {
                    startActivity(DraftPostActivity.getIntent(requireContext(), profileId, post as DraftPost))
                }
            }
            Kind.Scheduled -> {
                fragment.run {
                    startActivity(DraftPostActivity.getIntent(requireContext(), profileId, post as ScheduledPost))
                }
            }
        }
    }

    private fun handlePostAdd(post: Post) {
        fragment.addNewPost(post)
    }

    /**
     * The post is always removed from the list, and the success toast appears only when the event
     * asks for a message.
     */
    private fun handlePostRemove(post: Post, withMessage: Boolean) {
        fragment.removePost(post)
        if (withMessage) {
            fragment.showToast(R.string.msg_delete_post_success)
        }
    }
}
