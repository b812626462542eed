package com.kakao.tv.player.view

import android.content.Context
import com.kakao.tv.player.R
import com.kakao.tv.player.access.provider.TrackingProvider
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.listener.ErrorInterceptor
import com.kakao.tv.player.listener.LogListener
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.Subtitle
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.player.metadata.TimedMetaListener
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.models.VideoProgressData
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.view.viewmodels.KTVTabSeekingViewModel
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Connects the player view models, ad handling and tracking to the playback presenter, and listens
 * for timer ticks.
 */
class KakaoTVPlayerPresenter @JvmOverloads constructor(
    private val context: Context,
    private val playerViewModel: KTVPlayerViewModel,
    private val tabSeekingViewModel: KTVTabSeekingViewModel,
    private val trackingProvider: TrackingProvider,
): KampPlayerPresenter(context), OnTimerTaskListener {

    var logListener: LogListener? = null
    var errorInterceptor: ErrorInterceptor? = null
    internal var eventListener: KTVPlayerPresenterEventListener? = null
    private var timedMetaListener: TimedMetaListener? = null
    private var videoRequest: VideoRequest? = null

    var coroutineScope: CoroutineScope = MainScope()
    var section: String = ""
    var section2: String = ""
    internal lateinit var spPctTrackingDelegate: TrackingDelegate.PctTrackingDelegate
    internal lateinit var katzPctTrackingDelegate: TrackingDelegate.PctTrackingDelegate
    internal lateinit var playerViewState: PlayerViewState

    private var isAdPlaying: Boolean = false
    private var isMute: Boolean = false
    private var mediaTimeInterval = 0L
    var isIntroPlaying: Boolean = false
    private var isCustomAlert = false
    private var isDebugMode = false
    private var playerSettings = PlayerSettings()
    private var screenMode: KakaoTVEnums.ScreenMode = KakaoTVEnums.ScreenMode.NORMAL

    /**
     * Last repeat mode and speed requested for the content, kept even when they arrive during an
     * ad.
     */
    private var lastContentRepeatMode = 0
    private var lastContentSpeed = 1.0f
    private var mediaData: KTVMediaData? = null

    fun restoreBySnapshot() {
        coroutineScope.launch {
            launch { }
            launch { }
            launch { }
        }
    }

    /**
     * The value is remembered first, so a call made during an ad is recorded but not applied to
     * the player.
     */
    override fun setRepeatMode(value: Int) {
        lastContentRepeatMode = value
        if(isAdPlaying)
            return

        super.setRepeatMode(value)
    }

    /**
     * Same rule as setRepeatMode: the speed is stored always, but the view model and player change
     * only when no ad is playing.
     */
    override fun setSpeed(value: Float) {
        lastContentSpeed = value
        if(isAdPlaying)
            return

        playerViewModel.setSpeed(value)
        super.setSpeed(value)
    }

    protected override fun setMute(value: Boolean) {
        if(isMute == value) return
        isMute = value
        controllerViewModel.setIsMute(value)
    }

    override fun setMediaRawData(value: KTVMediaRawData?) {
        playerViewModel.setMediaRawData(value)
    }

    fun seekTo(position: Long, fromUser: Boolean) {
        // Seeks are ignored without a player or during an ad or intro. seekingDisabled blocks only
        // user seeks; calls with fromUser false still go through.
        if (playerManager.currentPlayer != null && !isAdPlaying && !isIntroPlaying && (!seekingDisabled || !fromUser)) {
            if (fromUser) {
                playerManager.onStartSeekByUser()
                // While playing, the ad manager gets the target and duration. While paused, it is
                // only told that the user is seeking.
                if (playWhenReady) {
                    adManager.setCurrentContentSeeking(position, duration)
                } else {
                    adManager.setCurrentContentSeekingFromUser()
                }
                adViewModel.onSeeking(position, duration)
            }
            // Keep the seek target at least one second before the end.
            val time = min(duration - 1000L, position)
            // The progress bar is set to the target before the seek, so it shows the new position
            // at once.
            controllerViewModel.setVideoProgressData(VideoProgressData(time, bufferedPosition, duration))
            seekTo(time)
            updateDebugText()
        }
    }

    /**
     * Tracking failures are logged and swallowed, so the caller never sees the exception.
     */
    internal fun sendAdTracking(prefix: String, urls: List<String>?) {
        try {
            trackingProvider.sendAdTracking(prefix, urls)
        } catch (e: Exception) {
            L.w(e)
        }
    }

    /**
     * The two lateinit delegates must be assigned before this runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal fun sendPCTLoggingAction(action: String, dataValue1: String?, dataValue2: String?) {
        spPctTrackingDelegate.send(action, dataValue1, dataValue2)
        katzPctTrackingDelegate.send(action, dataValue1, dataValue2)
        jsonTrackingDelegate.send(action, dataValue1, dataValue2)
    }

    internal fun sendSeekingLog(isLeftTap: Boolean) {
        eventListener?.onTapSeekingProceed(isLeftTap)
    }

    internal fun sendTracking(prefix: String, url: String) {
        try {
            trackingProvider.sendTracking(prefix, url)
        } catch (e: Exception) {
            L.w(e)
        }
    }

    internal fun setMediaData(value: KTVMediaData) {
        mediaData = value
        playerViewModel.setMediaData(value)
        onUpdateMediaData()
        // Only Live and Vod data produce a metadata notification; any other type notifies nothing.
        when (value) {
            is KTVMediaData.Live -> notifyLiveMetaData(value.toLiveMetaData(linkId))
            is KTVMediaData.Vod -> notifyClipMetaData(value.toClipMetaData(linkId))
            else -> {}
        }
    }

    internal fun setTimedMetaListener(listener: TimedMetaListener?) {
        timedMetaListener = listener
    }

    internal fun showCover() {
        // Acts only for live video in the video view. showCoverFromView below releases and shows
        // the cover with no checks.
        if (isVideoView && isLiveVideo) {
            releasePlayer(false)
            showCoverView()
        }
    }

    internal fun showCoverFromView() {
        releasePlayer(false)
        showCoverView()
    }

    fun setDebugMode(value: Boolean) {
        if (isDebugMode == value) return
        isDebugMode = value
        playerViewModel.setIsVisibleDebugText(isDebugMode)
    }

    internal fun setCustomAlert(value: Boolean) {
        if (isCustomAlert == value) return
        isCustomAlert = value
        playerViewModel.setCustomAlert(isCustomAlert)
    }

    internal fun setMediaTimeInterval(value: Long) {
        if (mediaTimeInterval == value) return
        mediaTimeInterval = value
        playerManager.setMediaTimeInterval(mediaTimeInterval)
    }

    fun showNetworkError() {
        // playerViewState is kept as well as pushed, so later reads of it see this error state.
        playerViewState = PlayerViewState.Error.Normal(ErrorCode.NONE, ErrorType.RETRY, context.getString(R.string.kakaotv_error_network))
        playerViewModel.setPlayerViewState(playerViewState)
        playerListener?.onPlayerState(-1)
        updateDebugText()
    }

    fun setVideoRequest(videoRequest: VideoRequest?) {
        this.videoRequest = videoRequest
    }

    internal fun seekToDefaultPosition() {
        playerManager.seekToDefaultPosition()
        // The position is read after the player moves to its default, so the progress bar shows
        // the new spot.
        val currentPosition = currentPosition
        controllerViewModel.setVideoProgressData(VideoProgressData(currentPosition, bufferedPosition, duration))
    }

    fun setScreenMode(value: KakaoTVEnums.ScreenMode) {
        if (screenMode != value) {
            screenMode = value
            playerViewModel.commonViewModel.setScreenMode(value)
            playerListener?.onChangeScreenMode(value)

            // Mini mode clears notifications, toasts and the tap-seek message; showToastMessage
            // also stays silent in this mode.
            if (value == KakaoTVEnums.ScreenMode.MINI) {
                notifyViewModel.stopDisplay(true)
                hideToastMessage()
                tabSeekingViewModel.removeSeekingMessage()
            }
        }
    }

    internal fun showToastMessage(message: String, duration: Long) {
        if (screenMode != KakaoTVEnums.ScreenMode.MINI) {
            playerViewModel.setToastMessage(message, duration)
        }
    }

    internal fun setPlayerSettings(newPlayerSettings: PlayerSettings) {
        // Equal settings are skipped, so the view model gets only real changes.
        if (playerSettings == newPlayerSettings) return
        playerSettings = newPlayerSettings
        playerViewModel.setPlayerSettings(playerSettings)
    }

    fun updatePlayerSetting(block: (PlayerSettings.Builder) -> Unit) {
        // The builder starts from the current settings, so fields the block leaves alone keep
        // their values.
        val playerSettingsBuilder = PlayerSettings.Builder(playerSettings)
        block(playerSettingsBuilder)
        setPlayerSettings(playerSettingsBuilder.build())
    }

    fun setEnableAutoPlay(enable: Boolean) {
        setPlayerSettings(PlayerSettings.Builder(playerSettings).enableAutoPlay(enable).build())
    }

    fun setSubtitleLanguage(languageCode: String) {
        Preference.setPreferSubtitleLanguage(languageCode)
        setPreferSubtitleLanguageCode(languageCode)
        playerManager.setSubtitleLanguage(languageCode)
        // The list is rebuilt so only entries whose code equals languageCode are marked selected.
        // If no list exists, null is set.
        val subtitles = playerViewModel.getSubtitleList().value?.map {
            Subtitle(it.originName, it.languageCode, it.languageCode == languageCode)
        }
        playerViewModel.setSubtitleList(subtitles)
    }

    internal fun shareToKakaoTalk() {
        // Without link data nothing is shared and the listener is not called.
        val kakaoLinkData = this.kakaoLinkData ?: return
        playerListener?.onShareToTalk(
            kakaoLinkData.appKey,
            kakaoLinkData.templateId,
            kakaoLinkData.templateArgs
        )
    }
}
