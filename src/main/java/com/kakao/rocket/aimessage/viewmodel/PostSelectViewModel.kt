/*
 * Loads a profile's published posts page by page and exposes them as a StateFlow of PostListState.
 * requestInitialPostData resets paging, the list and the generation counter, then hands off to
 * requestPostData. requestPostData fetches the current page, appends its items and advances the
 * page. Each request captures the generation at its start, so replies that arrive after a newer
 * initial load are dropped.
 */
package com.kakao.rocket.aimessage.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.aimessage.data.AiMessageRepository
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onComplete
import com.kakao.rocket.v4.onFailure
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PostSelectViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: AiMessageRepository,
) : BaseViewModel() {

    private val _postListState = MutableStateFlow<PostListState>(PostListState.Loading)
    val postListState = _postListState.asStateFlow()

    /**
     * Private cursor: page is the next index to request, and a false hasNext blocks any further
     * requests.
     */
    private val _pageableState = MutableStateFlow(PageableState())

    // Bumped on every initial load so results of earlier requests are ignored.
    private var requestGeneration = 0

    /**
     * [profileId]에 해당하는 공개 포스트 목록 최초 조회
     */
    fun requestInitialPostData(
        profileId: Long,
        onComplete: () -> Unit = {},
    ) = launch {
        _pageableState.value = PageableState()
        _postListState.value = PostListState.Loading
        // A request still in flight holds the old number, so its reply is discarded rather than
        // mixed into the new list.
        requestGeneration++
        isLoading.emit(false)

        requestPostData(
            profileId = profileId,
            withoutLoading = true,
            onComplete = onComplete,
        )
    }

    /**
     * [profileId]에 해당하는 공개 포스트 목록 조회
     * @param withoutLoading 로딩상태 설정 여부
     */
    fun requestPostData(
        profileId: Long,
        withoutLoading: Boolean = false,
        onComplete: () -> Unit = {},
    ) = launch {
        // No call is made while a load is marked active or after the last page reported no more
        // items.
        if (isLoading().value || !_pageableState.value.hasNext) {
            return@launch Unit
        }

        if (!withoutLoading) {
            isLoading.emit(true)
        }
        val generation = requestGeneration

        repository.getPublishedPostList(
            profileId,
            _pageableState.value.page,
            POST_PAGE_LIMIT
        ).then { pageable ->
            if (generation != requestGeneration) return@then
            // Loading becomes a fresh list, while an existing Success gets the new page appended,
            // e.g. 20 posts plus a page of 20 gives 40.
            _postListState.value =
                when (val postListState = postListState.value) {
                    is PostListState.Success -> {
                        PostListState.Success(postListState.postList + pageable.items)
                    }
                    else -> {
                        PostListState.Success(pageable.items)
                    }
                }
            // The page advances only on success, so after page 0 the next call asks for page 1; a
            // failure leaves it unchanged and a retry repeats that page.
            _pageableState.value =
                _pageableState.value.copy(
                    hasNext = pageable.hasNext,
                    page = _pageableState.value.page + 1,
                )
            isLoading.emit(false)
        }.onFailure {
            isLoading.emit(false)
        }.onComplete {
            onComplete()
        }
    }

    companion object {
        /**
         * Number of posts requested per page.
         */
        const val POST_PAGE_LIMIT = 20
    }
}
