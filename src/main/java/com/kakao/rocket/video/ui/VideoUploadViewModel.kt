/*
 * Collects device gallery videos, gallery folders and the current profile's recent uploads into
 * one VideoUploadState. fetch loads them in parallel and replaces the whole state. selectFolder
 * and addSelectedVideos each take the current state from awaitState and publish a copy with a
 * changed gallery list.
 */
package com.kakao.rocket.video.ui

import android.net.Uri
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.ui.activity.GalleryFolder
import com.kakao.rocket.ui.activity.GalleryMediaItem
import com.kakao.rocket.v4.UiStateViewModel
import com.kakao.rocket.v4.data
import com.kakao.rocket.video.data.GalleryVideoRepository
import com.kakao.rocket.video.data.VideoRepository
import com.kakao.rocket.video.model.VideoUploadState
import com.kakao.rocket.video.model.toVideoItem
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class VideoUploadViewModel @Inject constructor(
    private val galleryVideoRepository: GalleryVideoRepository,
    private val videoRepository: VideoRepository
) : UiStateViewModel<VideoUploadState>(VideoUploadState()) {

    fun fetch(hasGalleryPermission: Boolean = true): Job = launchWithStateLoading {
        coroutineScope {
            // Without gallery permission both gallery loads are skipped and default to empty
            // lists, while recent uploads still load.
            val galleryVideosDeferred: Deferred<List<GalleryMediaItem>>? =
                if (hasGalleryPermission) async { galleryVideoRepository.loadGalleryVideos() }
                else null
            val folders: Deferred<List<GalleryFolder>>? =
                if (hasGalleryPermission) async { galleryVideoRepository.loadFolders() }
                else null
            val videoPage = async { videoRepository.getRecentVideos(ProfileManager.currentProfileId) }
            val galleryVideos = galleryVideosDeferred?.await() ?: emptyList()
            val loadedFolders = folders?.await() ?: emptyList()
            // A missing data payload or items list yields an empty uploaded list instead of
            // failing.
            val uploadedVideos = videoPage.await().data?.items?.map { it.toVideoItem() } ?: emptyList()
            // selectedFolder is reset to null, so a refresh drops any folder chosen earlier.
            val loadedState = VideoUploadState(
                uploadedVideos = uploadedVideos,
                galleryVideos = galleryVideos,
                folders = loadedFolders,
                selectedFolder = null
            )

            setSuccess(loadedState)
        }
    }

    fun selectFolder(folder: GalleryFolder?): Job = launch {
        // The state is captured first, so the copy keeps its uploaded videos and folders.
        val state = awaitState()
        setLoading()
        // A null folder passes a null bucket id to the repository.
        setSuccess(
            state.copy(
                selectedFolder = folder,
                galleryVideos = galleryVideoRepository.loadGalleryVideos(folder?.bucketId)
            )
        )
    }

    fun addSelectedVideos(uris: List<Uri>): Job = launch {
        // An empty selection returns without changing state.
        if (uris.isEmpty()) return@launch Unit
        val state = awaitState()
        val selectedVideos = galleryVideoRepository.resolveVideosFromUris(uris)
        // Only append videos that are not already in the gallery list
        val existingVideoUris = state.galleryVideos.mapTo(HashSet()) { it.uri }
        // For example, if the gallery holds A and B and the resolved videos are A and C, only C is
        // appended, giving A, B, C.
        val newVideos = selectedVideos.filterNot { it.uri in existingVideoUris }
        setSuccess(
            state.copy(galleryVideos = state.galleryVideos + newVideos)
        )
    }

    /**
     * Parses the string into a Uri and returns the repository's validity result.
     */
    suspend fun ensureVideoValid(
        uri: String
    ) = galleryVideoRepository.isValidVideoUri(Uri.parse(uri))
}
