/*
 * Keeps an insertion-ordered map of the posts listed for one post kind and turns list loads,
 * edits, publications and deletions into UiEvent values on a shared flow that the screen collects
 * through observeEvent. fetchPostList loads the profile and the first page in parallel, and
 * fetchPostListMore pages onward from since, the sort value of the last item stored. Most reads
 * and writes of postMap and since run under lock. Repository calls are chained through
 * showLoading, onSuccess and onError and only run on execute.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.google.common.collect.Maps
import com.kakao.rocket.R
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.PostFilter
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.isEqualType
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.ui.fragment.PostListFragment
import com.kakao.rocket.util.calendar.resetHour
import com.kakao.rocket.util.calendar.setToEndOfDay
import com.kakao.rocket.util.calendar.toUTC
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDefferedList2Param
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.domain.repository.RocketRepository

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

import org.greenrobot.eventbus.EventBus

class PostViewModel @Inject constructor(val plusfriendService: PlusFriendService) : PlusFriendBaseViewModel() {
    sealed interface UiEvent {
        data class MustRefresh(val value: Boolean) : UiEvent

        data class PostListLoaded(val profile: Profile, val pageablePost: Pageable<out DraftPost>) : UiEvent

        data class PostListLoadMore(val value: Pageable<out DraftPost>) : UiEvent

        data class PostClick(val post: DraftPost) : UiEvent

        data class PostAdd(val post: DraftPost) : UiEvent

        data class PostUpdate(val post: DraftPost) : UiEvent

        data class PostRemove(val post: DraftPost, val withMessage: Boolean) : UiEvent

        data class PostPublish(val post: DraftPost) : UiEvent

        data class AlertByLocalMessageId(val stringId: Int) : UiEvent
    }

    /**
     * Paging cursor and list state: since is the sort value of the last stored item, and 0 makes
     * the next page update clear the map first.
     */
    var filter: PostFilter? = null
    var since = 0L
    var postKind: PostDataChangedEvent.Kind = PostDataChangedEvent.Kind.Published

    val profileId: Long
        get() = ProfileManager.currentProfileId

    /**
     * True when any of adultOnly, from, to or postType is non-null; isDateEnabled is not checked
     * here.
     */
    fun isFilterSet(): Boolean {
        val _filter = filter
        return _filter?.adultOnly != null || _filter?.from != null || _filter?.to != null || _filter?.postType != null
    }

    /**
     * Keyed by post id; re-putting an existing id keeps its original position in the iteration
     * order.
     */
    private var postMap: MutableMap<Int, DraftPost> = Maps.newLinkedHashMap()
    val lock = Any()

    /**
     * With since at 0 the map is cleared, then each item is stored and since follows it, so a page
     * with sorts 90, 80, 70 leaves since at 70, the sort of the last item in page order.
     */
    internal fun updatePublishedPostMap(pageable: Pageable<out DraftPost>) {
        if (since == 0L) {
            synchronized(lock) {
                since = 0L
                postMap.clear()
            }
        }
        pageable.items.asSequence().forEach {
            synchronized(lock) {
                postMap[it.id] = it
                since = it.sort
            }
        }
    }

    /**
     * No replay, so events emitted while nothing collects are lost; one extra slot with
     * DROP_OLDEST means tryEmit never fails and a slow collector sees only the newest pending
     * event.
     */
    internal val uiEvent = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Never returns normally; the caller's coroutine must be cancelled to stop collecting.
     */
    suspend fun observeEvent(action: FlowCollector<UiEvent>): Nothing = uiEvent.collect(action)

    /**
     * needRefresh runs before the map entry is overwritten because it compares against the stored
     * old version.
     */
    fun handlePostUpdated(post: DraftPost) {
        synchronized(lock) {
            if (needRefresh(post)) {
                EventBus.getDefault().post(PostListFragment.Refreshed(profileId))
            }
            postMap[post.id] = post
            uiEvent.tryEmit(UiEvent.PostUpdate(post))
        }
    }

    /**
     * Emits only when the id was in the map; unknown ids are ignored.
     */
    fun handlePostPublished(postId: Int) {
        synchronized(lock) {
            postMap.remove(postId)?.let {
                uiEvent.tryEmit(UiEvent.PostPublish(it))
            }
        }
    }

    /**
     * A post must have a status whose ordinal equals postKind's ordinal, then match the optional
     * type and adult filters.
     */
    private fun passedFilter(post: DraftPost): Boolean {
        if (post.status?.ordinal != postKind.ordinal) {
            return false
        }

        if (filter?.postType != null && !post.type.isEqualType(filter!!.postType!!)) {
            return false
        }

        if (filter?.adultOnly != null && filter?.adultOnly != post.adultOnly) {
            return false
        }

        // The date range applies only to status ordinal 0 with dates enabled and publishAt set;
        // begin is the start of the from day and end the end of the to day in epoch seconds, and
        // both bounds are inclusive.
        if (post.status?.ordinal == 0 &&
            filter?.isDateEnabled == true &&
            post.publishAt != null
        ) {
            val begin = filter?.from?.resetHour()?.toUTC()?.toEpochSecond()
            val end = filter?.to?.setToEndOfDay()?.toUTC()?.toEpochSecond()

            if (begin != null && post.publishAt!!.toInstant().epochSecond < begin) {
                return false
            }

            if (end != null && end < post.publishAt!!.toInstant().epochSecond) {
                return false
            }
        }

        return true
    }

    /**
     * Removal after a successful delete, emitted with withMessage true.
     */
    private fun handlePostRemoved(postId: Int) {
        synchronized(lock) {
            postMap.remove(postId)?.let {
                uiEvent.tryEmit(UiEvent.PostRemove(it, true))
            }
        }
    }

    fun handlePostRemovedWithoutMessage(postId: Int) {
        synchronized(lock) {
            postMap.remove(postId)?.let {
                uiEvent.tryEmit(UiEvent.PostRemove(it, false))
            }
        }
    }

    /**
     * The new post is put first so it leads the iteration order; it is stored whether or not it
     * passes the filter, but the event fires only if it does.
     */
    fun handlePostAdded(post: DraftPost) {
        val newPostMap = Maps.newLinkedHashMap<Int, DraftPost>()
        newPostMap[post.id] = post
        newPostMap.putAll(postMap)
        postMap = newPostMap

        if (passedFilter(post)) {
            uiEvent.tryEmit(UiEvent.PostAdd(post))
        }
    }

    /**
     * Refresh is needed only when the stored post is a PublishedPost, its isPrivate differs from
     * the new one, and the new post either is not a PublishedPost or has a different pinned value.
     */
    private fun needRefresh(newPost: DraftPost): Boolean {
        val oldPost = postMap[newPost.id] as? PublishedPost ?: return false
        val pinnedChanged = (newPost as? PublishedPost)?.let {
            oldPost.pinned == it.pinned
        } == true
        return !pinnedChanged && oldPost.isPrivate != newPost.isPrivate
    }

    /**
     * Reads the map without taking lock; ids not in the map emit nothing.
     */
    fun handlePostClickEvent(postId: Int) {
        postMap[postId]?.let {
            uiEvent.tryEmit(UiEvent.PostClick(it))
        }
    }

    /**
     * A 404 becomes a local string alert; every other error goes to the base onError handler.
     */
    private fun processLocalError(error: PlusFriendApiResult.Error) {
        if (error.httpErrorCode == 404) {
            uiEvent.tryEmit(UiEvent.AlertByLocalMessageId(R.string.error_message_for_not_found_post))
        } else {
            post(onError, error)
        }
    }

    /**
     * Both requests run concurrently and are merged into a Pair; since is not reset here, so the
     * map is cleared only if since is already 0.
     */
    suspend fun fetchPostList(profileId: Long, useCache: Boolean, isShowLoading: Boolean = true, action: (() -> Unit)? = null) {
        PlusFriendApiDeffered {
            val profileDeffered = async {
                fetchPostListProfileRes(profileId, useCache, isShowLoading)
            }
            val postDeffered = async {
                fetchPostListPostRes(profileId, isShowLoading)
            }

            PlusFriendApiDefferedList2Param(profileDeffered.await(), postDeffered.await())
                .mergeResult { profile, pageable ->
                    Pair(profile, pageable)
                }
        }.showLoading(isShowLoading)
            .onSuccess { (profile, pageable) ->
                updatePublishedPostMap(pageable)
                uiEvent.tryEmit(UiEvent.PostListLoaded(profile, pageable))
                // Runs after the loaded event so the callback sees the updated map and state.
                action?.invoke()
            }.onError {
                // Any failure of either request asks the screen to refresh.
                uiEvent.tryEmit(UiEvent.MustRefresh(true))
            }.execute()
    }

    /**
     * Picks the request by postKind and passes the since cursor and filter; failures have no local
     * handler.
     */
    suspend fun fetchPostListMore(isShowLoading: Boolean = true) {
        repository.run {
            when (postKind) {
                PostDataChangedEvent.Kind.Published -> getPublishedPosts(profileId, since, filter)
                PostDataChangedEvent.Kind.Draft -> getDraftPosts(profileId, since, filter)
                PostDataChangedEvent.Kind.Scheduled -> getScheduledPosts(profileId, since, filter)
            }
        }.showLoading(isShowLoading)
            .onSuccess { pageable ->
                updatePublishedPostMap(pageable)
                uiEvent.tryEmit(UiEvent.PostListLoadMore(pageable))
            }.execute()
    }

    /**
     * ignoreCommonError(true) leaves every error to onError, which routes it through
     * processLocalError.
     */
    suspend fun handleDraftPostPublication(postId: Int) {
        repository
            .publishDraftPost(profileId, postId)
            .showLoading(true)
            .onSuccess {
                synchronized(lock) {
                    postMap.remove(postId)?.let {
                        uiEvent.tryEmit(UiEvent.PostPublish(it))
                    }
                }
            }.ignoreCommonError(true)
            .onError {
                processLocalError(it)
            }.execute()
    }

    suspend fun handleDraftPostDelete(postId: Int) {
        repository.deleteDraftPost(profileId, postId)
            .showLoading(true)
            .onSuccess {
                handlePostRemoved(postId)
            }.ignoreCommonError(true)
            .onError { error ->
                processLocalError(error)
            }.execute()
    }

    suspend fun handleScheduledPostDelete(postId: Int) {
        repository.deleteScheduledPost(profileId, postId)
            .showLoading(true)
            .onSuccess {
                handlePostRemoved(postId)
            }.ignoreCommonError(true)
            .onError { error ->
                processLocalError(error)
            }.execute()
    }

    suspend fun handleScheduledPostPublication(postId: Int) {
        repository
            .postScheduledPostsPublication(profileId, postId)
            .showLoading(true)
            .onSuccess {
                synchronized(lock) {
                    postMap.remove(postId)?.let {
                        uiEvent.tryEmit(UiEvent.PostPublish(it))
                    }
                }
            }.ignoreCommonError(true)
            .onError { error ->
                processLocalError(error)
            }.execute()
    }

    /**
     * Delegates straight to the injected service.
     */
    fun updateProfileCountInfo(profile: Profile) {
        plusfriendService.updateProfileCountInfo(profile)
    }
}
