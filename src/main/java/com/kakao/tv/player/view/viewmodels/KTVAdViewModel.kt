/*
 * Shows an ad banner over the video based on playback progress. onMediaTime starts the banner once
 * playback passes the banner's displayPer percentage, sends its impression tracking, and sets
 * state to NORMAL; after the banner's duration has elapsed it sets state to MINI. Pause/resume and
 * controller show/hide callbacks update the visibility flags. onSeeking can suppress a banner that
 * has not started, and clear resets everything for the next banner.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.ad.model.AdBannerViewData
import com.kakao.tv.ad.model.KTVAdControllerViewData
import com.kakao.tv.player.access.provider.TrackingProvider
import com.kakao.tv.player.extension.asLiveData
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.controller.ControllerObserver
import com.kakao.tv.player.view.player.PlayerSettings

class KTVAdViewModel(settings: LiveData<PlayerSettings>) : KTVViewModel(), ControllerObserver {
    /**
     * NONE means no banner is showing, NORMAL is the open banner after it starts, and MINI is set
     * once its display duration has passed.
     */
    companion object {
        const val STATE_NONE = 0
        const val STATE_MINI = 1
        const val STATE_NORMAL = 2
    }

    private var adBanner: ADBanner? = null
        private set
    internal var trackingProvider: TrackingProvider? = null

    private val _adControllerViewData = MutableLiveData<KTVAdControllerViewData?>().also { liveDataList.add(it) }
    val adControllerViewData = _adControllerViewData.asLiveData()

    private val _viewData = MutableLiveData<AdBannerViewData?>().also { liveDataList.add(it) }
    val viewData = _viewData.asLiveData()

    private val _state = MutableLiveData<Int>().also {
        liveDataList.add(it)
        it.value = STATE_NONE
    }
    val state = _state.asLiveData()

    private val _visibleLiveData = MutableLiveData<Boolean>().also { liveDataList.add(it) }
    val visibleLiveData: LiveData<Boolean> = _visibleLiveData.asLiveData()

    val isVisibleAdDimView = settings.map { !it.isHideAdDimView }
    val isVisibleAdPlayPauseButton = settings.map { !it.isHideAdPlayPauseButton }
    val isVisibleAdFullscreenButton = settings.map { !it.isHideAdFullscreenButton }
    val playerType = settings.map { it.playerType }

    private var isAdStarted: Boolean = false
    private var isAdCompleted: Boolean = false
    private var isOverSkipped: Boolean = false
    private var startedTime : Long = 0

    private var isMediaPlaying: Boolean = false
    private var isComponentViewShowing: Boolean = false
    private var isAdVisible: Boolean = false


    /**
     * Visible output is true only when the ad has started, media is playing, no controller
     * component is showing, and visibility is requested; isAdVisible keeps the last request so
     * onMediaTime can publish it when the ad starts.
     */
    private fun setAdVisible(visible: Boolean) {
        isAdVisible = visible
        _visibleLiveData.value = isAdStarted && isMediaPlaying && !isComponentViewShowing && visible
    }

    /**
     * Falls back to OTHER_BANNER while no banner is set.
     */
    fun getType() = adBanner?.type ?: ADBanner.Type.OTHER_BANNER

    fun setAdControllerViewData(data: KTVAdControllerViewData?) {
        _adControllerViewData.value = data
    }

    internal fun setAdBanner(adBanner: ADBanner?) {
        this.adBanner = adBanner
        // A null banner clears the view data; a missing title or image URL becomes an empty
        // string.
        _viewData.value = adBanner?.run {
            AdBannerViewData(
                type = type,
                title = title ?: "",
                imageUrl = bannerUrl ?: ""
            )
        }
    }

    internal fun openAdBanner() {
        _state.value = STATE_NORMAL
    }

    internal fun closeAdBanner() {
        // Marking completion makes onMediaTime and onSeeking ignore this banner from now on.
        isAdCompleted = true
        _state.value = STATE_MINI
    }

    internal fun onMediaTime(runningTime: Long, mediaCurrentTime: Long, mediaDuration: Long) {
        // Set by onSeeking when the user jumped past the threshold before the banner started, so
        // the banner is skipped.
        if (isOverSkipped) {
            return
        }

        if (isAdCompleted) {
            return
        }

        // A zero duration would divide by zero in the percentage below.
        if (mediaCurrentTime == 0L || mediaDuration == 0L) {
            return
        }

        val adBanner = adBanner ?: return
        // displayPer and duration are strings; if either is missing or not numeric, the banner
        // never starts or closes.
        val displayPer = adBanner.displayPer?.toIntOrNull() ?: return
        val duration = adBanner.duration?.toIntOrNull() ?: return

        when (isAdStarted) {
            false -> {
                // 광고 시작 전, 재생 비율 체크
                val currentPer = ((mediaCurrentTime * 100) / mediaDuration)
                if (currentPer >= displayPer) {
                    isAdStarted = true
                    startedTime = runningTime
                    // Publishes the stored request directly rather than through setAdVisible's
                    // combined check.
                    _visibleLiveData.value = isAdVisible
                    val urls = adBanner.impressionTrackingUrls
                    trackingProvider?.sendTracking("adbanner impression", urls)
                    // Emptying the list means any later tracking call for this banner has no URLs
                    // to send.
                    adBanner.impressionTrackingUrls = arrayListOf() // Tracking 성공 여부와 무관하게 1회 노출 제한
                    openAdBanner()
                }
            }
            true -> {
                // 광고 종료 조건 체크
                val adOpenSecTime = duration
                val doTime = (runningTime - startedTime)
                // duration is multiplied by 1000 to compare in runningTime's units; for example, a
                // duration of 10 and a startedTime of 5000 close the banner once runningTime
                // reaches 15000.
                if (doTime >= adOpenSecTime * 1000L) {
                    closeAdBanner()
                }
            }
        }
    }

    internal fun onMediaPaused() {
        isMediaPlaying = false
        setAdVisible(false)
    }

    internal fun onMediaResumed() {
        isMediaPlaying = true
        setAdVisible(true)
    }

    internal fun onSeeking(mediaCurrentPosition: Long, mediaDuration: Long) {
        // Seeking only matters before the banner starts; after that, timing alone controls it.
        if (isAdCompleted || isAdStarted) {
            return
        }

        if (mediaDuration == 0L) {
            return
        }

        val adBanner = adBanner ?: return
        val displayPer = adBanner.displayPer?.toIntOrNull() ?: return

        // 광고 시작 전, 재생 비율 체크
        val currentPer = ((mediaCurrentPosition * 100) / mediaDuration)
        // Seeking back below the threshold sets this to false again, so the banner can still start
        // later.
        isOverSkipped = currentPer >= displayPer
    }

    /**
     * Hides the banner while a controller component is on screen, and asks for it again on hide.
     */
    override fun onShow() {
        isComponentViewShowing = true
        setAdVisible(false)
    }

    override fun onHide() {
        isComponentViewShowing = false
        setAdVisible(true)
    }

    /**
     * Forgets the banner and its progress flags, but keeps isMediaPlaying, isComponentViewShowing
     * and trackingProvider.
     */
    override fun clear() {
        _viewData.value = null
        _state.value = STATE_NONE
        setAdVisible(false)

        isAdStarted = false
        adBanner = null
        isAdCompleted = false
        isOverSkipped = false
        startedTime = 0
    }
}
