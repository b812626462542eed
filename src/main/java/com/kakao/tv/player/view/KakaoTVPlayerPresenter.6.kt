package com.kakao.tv.player.view

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.player.extension.setTrackingDelegate
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.edge.EdgeConfig
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.katz.getAvailableCast
import com.kakao.tv.player.utils.KotlinUtils
import com.kakao.tv.player.view.data.isAbr
import com.kakao.tv.tool.util.L
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class KakaoTVPlayerPresenter(
    private val context: Context,
    lifecycle: Lifecycle,
) : KampPlayerPresenter(context, lifecycle), OnTimerTaskListener {
    /**
     * This must be set before loadReplayVideoRequest runs.
     */
    private lateinit var coroutineScope: CoroutineScope

    private var videoRequest: VideoRequest? = null

    internal lateinit var katzSnapshot: KatzSnapshot

    /**
     * 콘텐츠 배속률
     */
    private var lastContentSpeed: Float = 1f
    private var jobLoad: Job? = null

    private fun loadReplayVideoRequest(
        videoRequest: VideoRequest,
        restoreResizeMode: Int? = null,
    ) {
        // Cancel the earlier load first so that only the newest request goes on to set mute, load
        // media and restore the resize mode.
        jobLoad?.cancel()
        jobLoad =
            coroutineScope.launch {
                val edgeConfig =
                    try {
                        locationResolver.edgeProvider.loadConfig()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Any other failure while loading the edge config falls back to a default
                        // EdgeConfig, and loading continues.
                        EdgeConfig()
                    }
                val currentRequest = VideoRequest.Builder(videoRequest).setEdgeConfig(edgeConfig).build()
                // The request's mute value applies only when the user has not set mute.
                if (!isMuteSetByUser()) {
                    currentRequest.mute?.let {
                        setMute(it)
                    }
                }

                when (currentRequest.type) {
                    VideoType.CLIP,
                    VideoType.FULL,
                    VideoType.LIVE,
                    -> {
                        if (currentRequest.isKampVideo) {
                            loadVideoData(false, currentRequest)
                        } else if (currentRequest.isDirectVideo) {
                            urlForPlay(currentRequest)
                        } else {
                            loadReadyNPlayVideoData(currentRequest)
                        }
                    }
                    VideoType.SHORT -> {
                        if (currentRequest.hasKatzShortPlay) {
                            loadShortsKatzMediaStreams(currentRequest)
                        } else if (currentRequest.hasKampShortPlay) {
                            loadShortsKampMediaStreams(currentRequest)
                        } else {
                            onInvalidVideoRequest()
                        }
                    }
                    VideoType.INVALID -> onInvalidVideoRequest()
                }

                // The resize mode is restored only after the request has been dispatched.
                restoreResizeMode?.let { orientation ->
                    playerViewModel.setResizeMode(orientation)
                }
            }
    }

    /** 최초 시작 시에는 KampMedia Stream 위주로 조합. */
    private suspend fun loadShortsKampMediaStreams(
        videoRequest: VideoRequest,
        playWhenReady: Boolean = true,
    ) {
        // This is read before resetRequestData runs and is passed to refresh.
        val previousMediaRawData = getMediaRawData()
        resetRequestData()
        this.videoRequest = videoRequest
        setPlayWhenReady(playWhenReady)
        // 요청마다 갱신
        setVideoType(videoRequest.type)
        // katzSnapshot is lateinit, so it must be assigned before a request that has readyNPlay
        // reaches this line.
        videoRequest.readyNPlay?.let { readyNPlay ->
            katzSnapshot = katzSnapshot.plus(readyNPlay)
        }
        (videoRequest.videoProfile ?: VideoProfile.AUTO).let { profile ->
            setUserSelectedProfile(profile)
            if (profile != VideoProfile.AUTO) {
                // 최초 시작에는 지정된 화질로 미디어를 고정합니다.
                setPlayingProfile(profile)
            }
        }
        // KampMedia short 경로에서 최초 콘텐츠 준비와 플레이백 설정 과정에서 예외 발생 시 캐치
        try {
            // When refresh returns null, a new resolve runs with the protocol taken from the video
            // type.
            val mediaRawData =
                locationResolver.refresh(previousMediaRawData, videoRequest)
                    .also { currentCoroutineContext().ensureActive() }
                    ?: run {
                        val protocol = KotlinUtils.mediaProtocolOf(videoRequest.type)
                        locationResolver.resolve(videoRequest, protocol = protocol)
                    }
            setMediaRawData(mediaRawData)
            currentCoroutineContext().ensureActive()
            loadAbrConfig()
            currentCoroutineContext().ensureActive()
            setTrackingDelegate(getMediaRawData()?.edgeInfo?.snowpeak, isAbr(getMediaRawData()))
            // KakaoTV resolve 성공 시 갱신된 katz snapshot 적용
            setTrackingDelegate(katzSnapshot)
            updateOutputList()

            // A missing URL or id becomes an empty string instead of stopping the prepare step.
            val url = getMediaRawData()?.playInfo?.url ?: ""
            val id =
                when {
                    isVodVideo() -> {
                        getMediaRawData()?.edgeInfo?.vid ?: ""
                    }

                    isLiveVideo() -> {
                        getMediaRawData()?.edgeInfo?.uniqId ?: ""
                    }

                    else -> {
                        "UNKNOWN"
                    }
                }
            val mediaProtocol = Protocol.getType(getMediaRawData()?.mediaProtocol?.type ?: Protocol.UNKNOWN.type)
            val playback =
                PlaybackItem
                    .Builder(Uri.parse(url))
                    .protocol(mediaProtocol)
                    .cookies(getMediaRawData()?.edgeInfo?.cookies ?: emptyList())
                    .availableCast(getMediaRawData()?.playInfo?.getAvailableCast() == true)
                    .mediaId(id)
            // Clipping is set only for VOD. A missing start position falls back to 0.
            if (isVodVideo()) {
                playback.clippingConfig(
                    PlaybackItem.ClippingConfig(
                        getMediaRawData()?.clipStartPositionUs ?: 0L,
                        getMediaRawData()?.clipEndPositionUs ?: Long.MIN_VALUE,
                    ),
                )
            }
            // The start position goes from seconds to milliseconds: 90 becomes 90000, and -1
            // becomes 0.
            prepareVideo(
                playback.build(),
                1,
                // -1 means no start position was requested
                when {
                    (videoRequest.startPositionSec != -1) -> videoRequest.startPositionSec * MILLI_SECOND

                    else -> 0L
                },
                lastContentSpeed,
            )
        } catch (e: Exception) {
            // cancel로 들어오는 예외는 별도 처리하지 않음
            currentCoroutineContext().ensureActive()
            // ensureActive rethrows when the job was cancelled, so only failures of a still-active
            // job are logged. In that case the item is not prepared.
            L.e(e)
        }
    }

    companion object {
        private const val MILLI_SECOND = 1000L
    }
}
