/*
 * Tracks the SIS viewer screen in a StateFlow that starts as Loading and moves to Loaded or Error
 * as repository loads finish. loadSisData fetches inside withIO and records the request's video
 * type only on success, while syncSisData refreshes data only when a Loaded state already exists.
 * Every play handler goes through sendVideoRequestToSisBridge, which sets videoType before asking
 * SisBridge to change video. sisDataResult and videoId read the current state, so both are null
 * unless it is Loaded.
 */
package com.kakao.tv.sis.bridge.viewer

import androidx.lifecycle.ViewModel
import com.kakao.kodi.DI
import com.kakao.kodi.Parameter
import com.kakao.kodi.exception.ProviderNotFoundException
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoLink
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.enums.VideoType.CLIP
import com.kakao.tv.player.model.enums.VideoType.INVALID
import com.kakao.tv.player.model.toros.FeedbackData
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.bridge.viewer.SisState.Error
import com.kakao.tv.sis.bridge.viewer.SisState.Loaded
import com.kakao.tv.sis.bridge.viewer.SisState.Loading
import com.kakao.tv.sis.data.repository.SchieleRepository
import com.kakao.tv.sis.domain.model.SisDataResult
import com.kakao.tv.sis.utils.launch
import com.kakao.tv.sis.utils.withIO
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SisBridgeViewModel : ViewModel() {

    private val parameter = Parameter()

    // Looks up the registered provider for the repository on first use
    internal val repository: SchieleRepository by lazy {
        // Throws ProviderNotFoundException on first access if no provider is registered, or if the
        // provider returns something other than a SchieleRepository.
        val providerMap = DI.providerMap
        (providerMap[SchieleRepository::class]?.provide(parameter) as? SchieleRepository)
            ?: throw ProviderNotFoundException(SchieleRepository::class, providerMap)
    }

    val sisDataResult: SisDataResult?
        get() = (state.value as? SisState.Loaded)?.let { it.sisDataResult }

    val videoId: Long?
        get() = sisDataResult?.video?.videoId

    @PublishedApi
    internal val _state = MutableStateFlow<SisState>(Loading)
    val state = _state.asStateFlow()

    // SisBridge에서 영상 전환을 시작하면 업데이트되며, 영상 전환에 대한 완료를 별도로 받지 않고 바로 업데이트되기 때문에, 이 값이 현재 재생을 담당하는 영상의 플레이어 유형인 것으로 취급한다.
    var videoType = INVALID

    fun loadSisData(videoRequest: VideoRequest, playerLoadSection: String, playerLoadSection2: String) {
        // Set before launching, so the screen shows Loading again on each retry started from
        // Error.
        _state.value = Loading

        launch {
            try {
                val sisDataResult = withIO {
                    repository.loadSisData(videoRequest, 100, 20, KakaoTVSDK.config.service, "playersdk_viewer")
                }
                _state.value = Loaded(sisDataResult, SisQuery(videoRequest.referer.orEmpty(), playerLoadSection, playerLoadSection2))
                // Updated only after the load succeeds, so a failed request leaves the previous
                // video type in place.
                videoType = videoRequest.type
            } catch (e: Exception) {
                L.w(e)
                // The Error state carries a retry that reruns the same request and load sections,
                // starting again from Loading.
                _state.value = Error {
                    loadSisData(videoRequest, playerLoadSection, playerLoadSection2)
                }
            }
        }
    }

    internal fun syncSisData(linkId: String, type: VideoType, queryValue: String?, cpId: String?) {
        // Does nothing unless the state is Loaded; the result is copied onto the state captured at
        // call time, so its SisQuery is kept.
        _state.value.let { it as? Loaded }?.let { previousState ->
            launch {
                try {
                    val sisDataResult = withIO {
                        repository.loadSisData(linkId, type, queryValue, cpId, 100, 20, KakaoTVSDK.config.service, "playersdk_viewer")
                    }
                    _state.value = previousState.copy(sisDataResult = sisDataResult)
                } catch (e: Exception) {
                    // Failures are only printed; the current state is left as it was.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * All three click handlers play at once without autoPlay; the playlist one always requests a
     * CLIP with no feedback usage.
     */
    fun onClickVideoForPlay(video: VideoUiModel) = sendVideoRequestToSisBridge(video.type, video.videoId.toString(), video.feedbackData?.usage, playNow = true)
    fun onClickPlayListForPlay(videoId: String) = sendVideoRequestToSisBridge(CLIP, videoId, null, playNow = true)
    fun onClickRecommendVideoForPlay(video: VideoUiModel) = sendVideoRequestToSisBridge(video.type, video.videoId.toString(), video.feedbackData?.usage, playNow = true)
    fun onBackground() {}
    fun onForeground() {}

    fun sendVideoRequestToSisBridge(type: VideoType,
                                    linkId: String,
                                    usage: FeedbackData.Usage?,
                                    autoPlay: Boolean = false,
                                    playNow: Boolean = false) {
        // Set before the change request because no completion is reported back, so this value is
        // treated as the type now playing.
        this@SisBridgeViewModel.videoType = type
        SisBridge.changeVideo(type, linkId, usage, autoPlay, playNow)
    }

    /**
     * Replaces the state with func's result only when the current state is of type T; otherwise
     * nothing changes.
     */
    internal inline fun <reified T : SisState> updateState(func: T.() -> T) {
        _state.value
            ?.let { it as? T }
            ?.let { sisState -> _state.value = sisState.func() }
    }

    fun onStartNextVideo(videoLink: VideoLink) {
        // Unlike the click handlers, the next video is requested with both autoPlay and playNow
        // set.
        sendVideoRequestToSisBridge(videoLink.videoType, videoLink.videoId, videoLink.feedbackData?.usage, autoPlay = true, playNow = true)
    }
}
