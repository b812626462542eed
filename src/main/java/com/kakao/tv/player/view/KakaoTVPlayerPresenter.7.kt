package com.kakao.tv.player.view

import android.net.Uri
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.player.extension.setTrackingDelegate
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.katz.getAvailableCast
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.utils.KotlinUtils
import com.kakao.tv.player.view.data.isAbr
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import com.kakao.kampplayer.player.enums.VideoProfile as KampVideoProfile

class KakaoTVPlayerPresenter(var katzSnapshot: KatzSnapshot) : KampPlayerPresenter(), OnTimerTaskListener {

    private var eventListener: KTVPlayerPresenterEventListener? = null
    private var videoRequest: VideoRequest? = null
    private var lastContentSpeed = 1f
    private val playerViewModel = KTVPlayerViewModel()

    /**
     * Shorts 전용 loadVideoData.
     * 건거를 비디오플레이어로 알림 따위의 부가 로직 제외하고 단순 로딩 및 재생만 담당
     */
    suspend fun loadShortsKatzMediaStreams(videoRequest: VideoRequest, playWhenReady: Boolean = true) {
        // Without readyNPlay this returns before resetting anything, and the current request state
        // stays as it was.
        val readyNPlay = videoRequest.readyNPlay ?: return

        resetRequestData()
        this.videoRequest = videoRequest
        setPlayWhenReady(playWhenReady)
        videoType = videoRequest.type
        this.katzSnapshot += readyNPlay
        Preference.setUuid(readyNPlay.uuid)

        try {
            // loadLocation
            mediaRawData = locationResolver.resolve(videoRequest, readyNPlay, readyNPlay.tid)
            // Each suspending step is followed by a cancellation check, so a superseded request
            // does not go on to overwrite tracking, cookies or the playback item.
            coroutineContext.ensureActive()

            // abr config 설정
            loadAbrConfig()
            coroutineContext.ensureActive()

            cdnCookie.setCookie(mediaRawData?.edgeInfo?.cookies ?: emptyList())

            setTrackingDelegate(
                mediaRawData?.edgeInfo?.snowpeak,
                isAbr = mediaRawData.isAbr()
            )
            setTrackingDelegate(katzSnapshot)
            updateOutputList()

            val url = mediaRawData?.playInfo?.url ?: ""
            // A missing vid or uniqId gives an empty id. Types that are neither VOD nor live get
            // "UNKNOWN".
            val mediaId = when {
                isVodVideo -> mediaRawData?.edgeInfo?.vid ?: ""
                isLiveVideo -> mediaRawData?.edgeInfo?.uniqId ?: ""
                else -> "UNKNOWN"
            }
            var playbackItem =
                Protocol.getType(mediaRawData?.mediaProtocol?.type ?: Protocol.UNKNOWN.type).let { protocol ->
                    PlaybackItem.Builder(Uri.parse(url))
                        .protocol(protocol)
                        .cookies(mediaRawData?.edgeInfo?.cookies ?: emptyList())
                        .availableCast(mediaRawData?.playInfo?.getAvailableCast() ?: false)
                        .mediaId(mediaId)
                }
            if (isVodVideo) {
                playbackItem = playbackItem.clippingConfig(
                    PlaybackItem.ClippingConfig(
                        mediaRawData?.clipStartPositionUs ?: 0L,
                        mediaRawData?.clipEndPositionUs
                            ?: Long.MIN_VALUE
                    )
                )
            }
            // -1 means no requested start position. Seconds become milliseconds, so 90 gives
            // 90000. Live and other types always start at 0.
            val startPosition = if (isVodVideo && videoRequest.startPositionSec != -1) videoRequest.startPositionSec * 1000L else 0L

            // Repeat mode is fixed at 1 here, while loadVideoData passes lastContentRepeatMode.
            prepareVideo(playbackItem.build(), 1, startPosition, lastContentSpeed)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so a cancelled load is not logged as a load
            // error.
            coroutineContext.ensureActive()

            L.e(e)
        }
    }

    private suspend fun loadVideoData(canImpression: Boolean, videoRequest: VideoRequest, playWhenReady: Boolean) {
        // A mute value from the request only applies while the user has not set mute.
        if (!isMuteSetByUser) {
            videoRequest.mute?.let { setMute(it) }
        }
        // 요청 초기화 전의 데이터로 refresh 를 시도한다
        val previousMediaRawData = mediaRawData
        // resetRequestData clears the request state, so the old mediaRawData is captured first and
        // the refresh can still use it.
        resetRequestData()
        this.videoRequest = videoRequest
        setPlayWhenReady(playWhenReady)
        videoType = videoRequest.type
        videoRequest.readyNPlay?.let { katzSnapshot += it }

        val videoProfile = videoRequest.videoProfile
        if (videoProfile != null) {
            userSelectedProfile = videoProfile
            // AUTO changes only the user selection and keeps the current playingProfile.
            if (videoProfile != VideoProfile.AUTO) {
                playingProfile = videoProfile
            }
        } else {
            userSelectedProfile = VideoProfile.AUTO
        }
        playerViewModel.setIsKampVideo(videoRequest.isKampVideo)

        try {
            var data = locationResolver.refresh(previousMediaRawData, videoRequest)
            coroutineContext.ensureActive()
            // A null refresh result means the previous data could not be reused, so a full resolve
            // runs instead.
            if (data == null) {
                data = locationResolver.resolve(videoRequest, protocol = KotlinUtils.mediaProtocolOf(videoRequest.type))
            }
            mediaRawData = data
            coroutineContext.ensureActive()

            // abr config 설정
            loadAbrConfig()
            coroutineContext.ensureActive()

            setTrackingDelegate(
                mediaRawData?.edgeInfo?.snowpeak,
                isAbr = mediaRawData.isAbr()
            )
            setTrackingDelegate(katzSnapshot)
            if (canImpression) {
                onImpressionPvtLog()
            }
            updateOutputList()

            // Only autoplay prepares the player. Otherwise the method ends with at most a cover
            // view.
            if (playWhenReady) {
                val url = mediaRawData?.playInfo?.url ?: ""
                val mediaId = when {
                    isVodVideo -> mediaRawData?.edgeInfo?.vid ?: ""
                    isLiveVideo -> mediaRawData?.edgeInfo?.uniqId ?: ""
                    else -> "UNKNOWN"
                }
                val protocol = Protocol.getType(mediaRawData?.mediaProtocol?.type ?: Protocol.UNKNOWN.type)
                val playbackItem = PlaybackItem.Builder(Uri.parse(url))
                    .protocol(protocol)
                    .cookies(mediaRawData?.edgeInfo?.cookies ?: emptyList())
                    .availableCast(mediaRawData?.playInfo?.getAvailableCast() ?: false)
                    .videoProfile(
                        KampVideoProfile.convert(
                            KotlinUtils.currentProfile(
                                mediaRawData,
                                playerManager.videoTrackList,
                                playingProfile
                            ).name
                        )
                    )
                    .mediaId(mediaId)
                if (isVodVideo) {
                    playbackItem.clippingConfig(
                        PlaybackItem.ClippingConfig(
                            mediaRawData?.clipStartPositionUs ?: 0L,
                            mediaRawData?.clipEndPositionUs
                                ?: Long.MIN_VALUE
                        )
                    )
                }
                val startPosition = if (isVodVideo && videoRequest.startPositionSec != -1) videoRequest.startPositionSec * 1000L else 0L

                prepareVideo(playbackItem.build(), lastContentRepeatMode, startPosition, lastContentSpeed)
                return
            }

            // 자동 재생하지 않을 때는 썸네일이 있으면 커버를 보여준다
            val thumbnail = mediaRawData?.edgeInfo?.thumbnail
            if (!thumbnail.isNullOrEmpty()) {
                // A null listener counts as no custom alert, so the cover is still shown.
                if (eventListener?.checkShowCustomAlert() != true) {
                    showCoverView()
                }
            }
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not reported through
            // onFailToLoadVideoData.
            coroutineContext.ensureActive()

            onFailToLoadVideoData(e)
        }
    }

    private var lastContentRepeatMode = 0


}
