package com.kakao.tv.player.view

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.LifecycleOwner
import com.kakao.kampplayer.player.cache.CacheEventListener
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.R
import com.kakao.tv.player.access.provider.KatzProvider
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.extension.debugTextUI
import com.kakao.tv.player.listener.ErrorInterceptor
import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.KTVKakaoLinkData
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.utils.AndroidUtils
import com.kakao.tv.player.utils.containsProfile
import com.kakao.tv.player.utils.isSmr
import com.kakao.tv.player.utils.nearbyProfile
import com.kakao.tv.player.utils.sortAndRenaming
import com.kakao.tv.player.utils.toVideoQuality
import com.kakao.tv.player.view.click.ClickEventTracker
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.data.findRequestedStream
import com.kakao.tv.player.view.data.profile
import com.kakao.tv.player.view.data.profileWeight
import com.kakao.tv.player.view.data.update
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.view.viewmodels.KTVViewModel
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class KakaoTVPlayerPresenter :
    KampPlayerPresenter(),
    OnTimerTaskListener {

    lateinit var coroutineScope: CoroutineScope

    internal val appId: String = KakaoTVSDK.config.vodServiceName
    private val katzProvider = KatzProvider()

    val viewModels: MutableList<KTVViewModel>
    private val playerViewModel: KTVPlayerViewModel

    private var section: String? = null
    private var section2: String? = null

    internal lateinit var katzSnapshot: KatzSnapshot

    private var spPctTrackingDelegate: TrackingDelegate.PctTrackingDelegate? = null
    internal var katzPctTrackingDelegate: TrackingDelegate.PctTrackingDelegate? = null
    var adBanner: ADBanner? = null

    private var lastContentSpeed: Float = 0.0f
    private var lastContentRepeatMode: Int = -1

    private var videoRequest: VideoRequest? = null
    private var videoType: VideoType? = null
    lateinit var mediaData: KTVMediaData
    private var playerViewState: PlayerViewState? = null
    internal val context: Context

    var logListener: LogListener? = null
    var errorInterceptor: ErrorInterceptor? = null
    internal var eventListener: KTVPlayerPresenterEventListener? = null
    private var isDebugMode = false

    var kampElapsedTime: Long = 0L
    var mediaTimeInterval: Long = 0L

    private val socketListener by lazy {
        // The socket listener reloads the current request and then closes itself.
        KakaoTVSocketListener {
            loadCurrentVideoRequest()
            closeSocket()
        }
    }

    fun getCacheStats(): CacheEventListener.CacheStats? {
        val currentPlayer = playerManager.getCurrentPlayer()
        // Returns null until a current player exists.
        return if (currentPlayer != null) {
            currentPlayer.getCacheStats()
        } else {
            null
        }
    }

    fun getCacheInfoString(isHtml: Boolean): String {
        val currentPlayer = playerManager.getCurrentPlayer()
        return if (currentPlayer != null) {
            currentPlayer.getCacheInfoString(isHtml) ?: "Player not initialized"
        } else {
            "Player not initialized"
        }
    }

    private fun showVideoView() {
        // The state is kept locally as well as in the view model.
        playerViewModel.playerViewState = PlayerViewState.Video.also { playerViewState = it }
        updateDebugText()
    }

    private fun updateDebugText() {
        // Debug text is built only in debug mode.
        if (!isDebugMode) return
        playerViewModel.debugText = debugTextUI()
    }

    private fun updateOutputList() {
        getMediaRawData()?.let { mediaRawData: KTVMediaRawData ->
            val videoQualityList = if (mediaRawData.isSmr) {
                var requestProfile = getUserSelectedProfile()
                // The SMR path needs a concrete profile, so AUTO is requested as MAIN.
                if (requestProfile == VideoProfile.AUTO) {
                    requestProfile = VideoProfile.MAIN
                }
                setPlayingProfile(requestProfile)
                sortAndRenaming(mediaData.outputList, requestProfile, getPlayingProfile())
            } else {
                // With zero or one track, the quality list is built from the raw output list. With
                // several, it is built from the player's tracks.
                if (playerManager.videoTrackList.size <= 1) {
                    val baseProfile = nearbyProfile(mediaRawData.outputList.orEmpty(), getUserSelectedProfile())
                    mediaRawData.outputList?.let {
                        sortAndRenaming(it, baseProfile, getPlayingProfile())
                    }
                } else {
                    getUserSelectedProfile()?.let { userSelectedProfile ->
                        if (containsProfile(playerManager.videoTrackList, userSelectedProfile).not()) {
                            val selectedProfileWeight = userSelectedProfile.name.profileWeight()
                            // Fall back to the available track whose profile weight is closest to the selected one
                            playerManager.videoTrackList.filterNot {
                                it.videoProfile == userSelectedProfile
                            }.minByOrNull {
                                abs(selectedProfileWeight - it.videoProfile.name.profileWeight())
                            }?.videoProfile
                        } else {
                            userSelectedProfile
                        }
                    }.let { baseProfile ->
                        playerManager.videoTrackList.map {
                            // With no user selection, baseProfile is null and AUTO is used as the
                            // base.
                            it.toVideoQuality(context.getString(R.string.kakaotv_profile_auto_label), baseProfile ?: VideoProfile.AUTO, getPlayingProfile())
                        }
                    }
                }
            }
            // The result is null only when a single-track, non-SMR media has no output list. The
            // previous list is then kept.
            videoQualityList?.let {
                playerViewModel.videoQualityList = it
            }
        }
    }

    private fun urlForPlay(videoRequest: VideoRequest, startPositionMs: Long = 0, playWhenReady: Boolean = true) {
        // Previous request state is cleared before the new request is stored, so nothing from the
        // last video leaks into this one.
        resetRequestData()
        this.videoRequest = videoRequest
        setPlayWhenReady(playWhenReady)
        setVideoType(videoRequest.type)
        // The same curl fills both PlayInfo fields. Speed and repeat mode are carried over from
        // the last content, and repeat mode starts at -1 before any content.
        presenterLoadVideo(
            PlayInfo(
                videoRequest.curl,
                videoRequest.curl,
            ),
            startPositionMs,
            lastContentSpeed,
            lastContentRepeatMode,
        )
    }

    internal fun changeVideoQuality(quality: VideoQuality) {
        // With more than one video track, the player switches tracks within the current stream, so
        // nothing is reloaded.
        if (playerManager.videoTrackList.size > 1) {
            onChangeVideoQualityByUser(quality)
            playerManager.setTargetVideoProfile(quality.videoProfile)
        } else {
            getMediaRawData()?.let { mediaRawData ->
                katzSnapshot.tid?.let { tid ->
                    if (mediaRawData.isSmr) {
                        coroutineScope.launch {
                            try {
                                val clipVideoLocationResponse = katzProvider.requestClipVideoLocation(
                                    getLinkId(),
                                    quality.videoProfile,
                                    Preference.uuid,
                                    appId,
                                    getSection(),
                                    getSection2(),
                                    tid,
                                    getAuthToken(),
                                    getVideoRequest()?.playToken,
                                )
                                // Position is read after the network call returns, so playback
                                // resumes where it is at reload time rather than where it was when
                                // the request started.
                                val currentPosition = getCurrentPosition()
                                setMediaRawData(mediaRawData.update(clipVideoLocationResponse.videoLocation))
                                onChangeVideoQualityByUser(quality)
                                // The reload gets the position and is then followed by an explicit
                                // seek to the same position.
                                loadContentsVideo(currentPosition)
                                seekTo(currentPosition)
                            } catch (e: Exception) {
                                L.e(e)
                            }
                        }
                    } else {
                        // If no stream matches the requested profile, the quality change is
                        // ignored.
                        findRequestedStream(mediaRawData.streams, quality.videoProfile)?.let { requestedStream ->
                            try {
                                val currentPosition = getCurrentPosition()
                                setMediaRawData(
                                    mediaRawData.copy(
                                        playInfo = mediaRawData.playInfo.copy(
                                            curl = requestedStream.url,
                                        ),
                                        profile = requestedStream.profile(),
                                    ),
                                )
                                // The playing profile is taken from the chosen stream, not copied
                                // from the requested quality.
                                setPlayingProfile(requestedStream.profile())
                                onChangeVideoQualityByUser(quality)
                                loadContentsVideo(currentPosition)
                            } catch (e: Exception) {
                                L.e(e)
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun addPlusFriendSuccess() {
        // The channel data is changed in place. Passing the same object back to setMediaData
        // pushes the change out.
        val mediaData = this.mediaData
        mediaData.channelData?.let { it.setPlusFriend(true) }
        setMediaData(mediaData)
    }

    fun getContentId() = videoRequest?.contentId.orEmpty()

    fun getLinkId() = videoRequest?.linkId.orEmpty()

    /**
     * Returns false when there is no raw data.
     */
    val hasPurchaseData: Boolean
        get() = getMediaRawData()?.hasPurchase ?: false

    internal fun clearAutoPlayFlag() {
        videoRequest?.autoPlay = false
    }

    val kakaoLinkData: KTVKakaoLinkData?
        get() = mediaData.kakaoLinkMeta?.let {
            KTVKakaoLinkData(KakaoTVSDK.config.phaseData.kakaoLinkAppKey, it.templateId, it.templateArgs)
        }

    override fun doDefaultOnAudioFocusChanged(focusChange: Int) {
        super.doDefaultOnAudioFocusChanged(focusChange)

        when (focusChange) {
            // Only a transient loss is reported as a system pause. Other focus changes get just
            // the default handling.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                eventListener?.onPauseBySystem()
            }
        }
    }

    fun closeSocket() {
        socketListener.close()
    }

    fun equalVideo(videoType: VideoType?, id: String?): Boolean {
        // Returns false when either type is missing, the id is null or empty, or the types differ.
        // Otherwise the id may match either the link id or the content id.
        return if (videoType == null || id.isNullOrEmpty() || videoType != this.videoType) {
            false
        } else {
            id == getLinkId() || id == videoRequest?.contentId
        }
    }

    internal fun clearViewModelsObservers(lifecycleOwner: LifecycleOwner) {
        viewModels.forEach {
            it.clearObservers(lifecycleOwner)
        }
    }

    override fun getMediaRawData(): KTVMediaRawData? = playerViewModel.mediaRawData.value

    fun enableExtensionAdBreak() {
        adManager.enableExtensionAdBreak()
    }

    internal val clickEventLogListeners: List<ClickEventTracker?>
        get() = listOf(spPctTrackingDelegate, katzPctTrackingDelegate)

    val deviceHeight
        get() = AndroidUtils.getScreenHeight(context)

    val deviceWidth
        get() = AndroidUtils.getScreenWidth(context)
}
