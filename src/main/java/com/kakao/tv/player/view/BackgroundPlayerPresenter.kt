/*
 * Fetches a playable stream for a video request and hands it to the inherited ExoPlayer setup,
 * then fetches metadata for it. loadVideoRequest stores the request and asks KatzProvider for
 * ready-and-play data on an IO coroutine scope. It then sets CDN cookies when a video location
 * exists, resolves raw media data and calls prepareVideo on the main thread. Next, loadMetadata
 * launches a second request whose result reaches the Listener. Failures of the first request go to
 * Listener.onError, while metadata failures are only logged, and release cancels pending requests
 * before releasing the player.
 */
package com.kakao.tv.player.view

import android.content.Context
import androidx.media3.common.MediaItem
import com.kakao.tv.net.common.HttpCoroutineScope
import com.kakao.tv.net.cookie.CdnCookie
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.access.provider.KatzProvider
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.katz.KatzReadyNPlay
import com.kakao.tv.player.player.PlayerLocation
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.data.KatzLocationResolver
import com.kakao.tv.player.view.data.toMediaData
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BackgroundPlayerPresenter(
    private val listener: Listener,
    context: Context,
    enableCast: Boolean = false
) : ExoPlayerPresenter(context, enableCast) {
    interface Listener {
        fun onError(error: Throwable)

        fun onChangedMediaData(mediaData: KTVMediaData)
    }

    private val katzProvider = KatzProvider()

    override var settings = Settings.getDefault()
    private val appId = KakaoTVSDK.config.service
    private var videoRequest: VideoRequest? = null
    override var mediaRawData: KTVMediaRawData? = null

    /**
     * Read from the SDK on each access, so every request carries the token current at that moment.
     */
    private val authtoken: String?
        get() = KakaoTVSDK.authToken

    /**
     * With no request loaded this is INVALID, which sends loadMetadata to its else branch.
     */
    private val videoType: VideoType
        get() = videoRequest?.type ?: VideoType.INVALID

    private val locationResolver = KatzLocationResolver()
    private val httpCoroutineScope = HttpCoroutineScope(Dispatchers.IO)

    init {
        // Starting profile only; loadVideoRequest replaces it with the resolved profile, or MAIN.
        selectedProfile = VideoProfile.LOW
    }

    private fun loadMetadata(metaUrl: String?) {
        if (metaUrl.isNullOrEmpty()) return

        val did = Preference.uuid
        val teleport = KakaoTVSDK.config.service
        // The play token is captured at call time, while videoType is read later, when the
        // coroutine runs.
        val vaid = videoRequest?.playToken

        httpCoroutineScope.launch {
            try {
                when (videoType) {
                    VideoType.LIVE -> {
                        // A null response makes !! throw, which the catch below only logs.
                        val metadata = katzProvider.requestLiveMetadata(
                            metaUrl = metaUrl,
                            authToken = authtoken,
                            uuid = did,
                            service = teleport,
                            section = "",
                            section2 = "",
                            playToken = vaid
                        )!!
                        listener.onChangedMediaData(metadata.toMediaData())
                    }
                    VideoType.CLIP, VideoType.FULL -> {
                        val metadata = katzProvider.requestClipMetadata(
                            metaUrl = metaUrl,
                            authToken = authtoken,
                            uuid = did,
                            service = teleport,
                            section = "",
                            section2 = "",
                            playToken = vaid
                        )!!
                        listener.onChangedMediaData(metadata.toMediaData())
                    }
                    else -> return@launch
                }
            } catch (e: Exception) {
                L.w(e)
            }
        }
    }

    fun loadVideoRequest(videoRequest: VideoRequest) {
        this.videoRequest = videoRequest
        playWhenReady = true

        httpCoroutineScope.launch {
            try {
                val readyNPlay = katzProvider.requestReadyNPlay(
                    videoRequest = videoRequest,
                    authToken = authtoken,
                    uuid = Preference.uuid,
                    service = appId,
                    section = "",
                    section2 = ""
                )!!

                // A source of another type throws ClassCastException, which is reported through
                // onError.
                val data = readyNPlay.source as KatzReadyNPlay

                if (data.videoLocation != null) {
                    // Cookies are stored only when the response has a video location.
                    CdnCookie.default.setCookie(readyNPlay.cookies)
                }
                val rawData = locationResolver.resolve(videoRequest, data, data.tid)!!
                mediaRawData = rawData

                // Without a URL the load ends quietly, with no error and no metadata request.
                val url = rawData.playInfo?.url ?: return@launch
                selectedProfile = rawData.videoProfile ?: VideoProfile.MAIN
                val uri = MediaItem.Builder().setUri(url).build()

                // start position is left to its default. The player is built and driven on the
                // main thread, the only one media3 lets call it.
                withContext(Dispatchers.Main) {
                    prepareVideo(uri, speed = 1.0f, repeatMode = 0)
                }

                // Runs only after prepareVideo returns, and it launches its own coroutine rather
                // than blocking this one.
                loadMetadata(data.metaUrl)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from release is not reported to the listener as an
                // error.
                throw e
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }

    // region ExoPlayerPresenter
    override fun onChangedPlayerLocation(
        location: PlayerLocation,
        position: Long,
        playWhenReady: Boolean
    ) {
        this.playWhenReady = playWhenReady
        // The stored request is reloaded from the server; with none stored, only the flag changes.
        videoRequest?.let {
            loadVideoRequest(it)
        }
    }
    // endregion

    fun release(clearIfMediaIsAudio: Boolean = true) {
        // cancelChildren stops in-flight requests but keeps the scope usable for later loads.
        httpCoroutineScope.coroutineContext.cancelChildren()
        releasePlayer(clearIfMediaIsAudio)
    }
}
