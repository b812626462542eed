/*
 * Loads the current profile's uploaded videos into UI state, one page at a time. fetch restarts
 * from page 1 and replaces the whole state, or sets an error if there is no data. loadMore adds
 * the next page to the state it awaits. Both methods share the mutable currentPage and isLastPage
 * counters, so a fetch resets where loadMore continues from.
 */
package com.kakao.rocket.video.ui

import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.v4.UiStateViewModel
import com.kakao.rocket.v4.data
import com.kakao.rocket.v4.error
import com.kakao.rocket.video.data.VideoRepository
import com.kakao.rocket.video.model.UploadedVideoState
import com.kakao.rocket.video.model.toUploadedVideoItem
import javax.inject.Inject
import kotlinx.coroutines.Job

class UploadedVideoViewModel @Inject constructor(
    private val videoRepository: VideoRepository,
) : UiStateViewModel<UploadedVideoState>(UploadedVideoState()) {

    private var currentPage = 1
    private var isLastPage = false
    private var loadMoreJob: Job? = null

    fun fetch(): Job = launchWithStateLoading {
        currentPage = 1
        isLastPage = false
        val result = videoRepository.getAllVideos(ProfileManager.currentProfileId, currentPage)
        val data = result.data
        if (data == null) {
            setError(result.error?.message() ?: "")
        } else {
            // A page is the last one when the reported page reaches the page count; for example,
            // page 3 of 3 gives true.
            isLastPage = data.currentPage >= data.totalPages
            setSuccess(UploadedVideoState(data.items.map { it.toUploadedVideoItem() }, isLastPage))
        }
    }

    /**
     * While an earlier loadMore is still active, that same job is returned, so repeated scroll
     * triggers don't request the same page twice.
     */
    fun loadMore(): Job = loadMoreJob?.takeIf { it.isActive } ?: launch {
        if (isLastPage) return@launch Unit
        val prev = awaitState()
        setSuccess(prev.copy(isLoadingMore = true))
        // The pre-increment asks for the page after the last one loaded. A failure rolls it back
        // below, so a retry asks for that page again.
        val data = videoRepository.getAllVideos(ProfileManager.currentProfileId, ++currentPage).data
        if (data == null) {
            currentPage--
            setSuccess(prev.copy(isLoadingMore = false))
        } else {
            isLastPage = data.currentPage >= data.totalPages
            val newState = prev.copy(
                items = prev.items + data.items.map {
                    it.toUploadedVideoItem()
                },
                isLastPage = isLastPage,
                isLoadingMore = false
            )
            setSuccess(newState)
        }
    }.also { loadMoreJob = it }

}
