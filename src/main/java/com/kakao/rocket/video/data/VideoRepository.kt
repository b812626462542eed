/*
 * Fetches a profile's VOD media listings through the gateway API and wraps each outcome in Result.
 * A thrown exception is logged and turned by handleError into Result.Fail instead of propagating
 * to the caller. getAllVideos pages through public and private videos at 20 per page, while
 * getRecentVideos asks for a single batch of 5 public videos.
 */
package com.kakao.rocket.video.data

import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.MediaSearchRequestParam
import com.kakao.rocket.model.MediaSearchResponseDTO
import com.kakao.rocket.model.VideoType
import com.kakao.rocket.model.VodStatus
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class VideoRepository @Inject constructor(
    private val api: BizGatewayApi
) {
    /**
     * The page defaults to 1, and the numeric profile id is sent to the API as a string.
     */
    suspend fun getAllVideos(profileId: Long, page: Int = 1): Result<MediaSearchResponseDTO> =
        try {
            Result.Success(
                api.getVideos(
                    MediaSearchRequestParam(
                        profileId = profileId.toString(),
                        type = VideoType.VOD,
                        statuses = listOf(VodStatus.PUBLIC, VodStatus.PRIVATE)
                    ),
                    page = page,
                    size = PAGE_SIZE
                )
            )
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }

    /**
     * Only PUBLIC status is requested, so private videos never appear in this short list, unlike
     * in getAllVideos.
     */
    suspend fun getRecentVideos(profileId: Long): Result<MediaSearchResponseDTO> = try {
        // The API's default page is used here
        Result.Success(
            api.getVideos(
                MediaSearchRequestParam(
                    profileId = profileId.toString(),
                    type = VideoType.VOD,
                    statuses = listOf(VodStatus.PUBLIC)
                ),
                size = RECENT_VIDEO_SIZE
            )
        )
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleError(e))
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val RECENT_VIDEO_SIZE = 5
    }
}
