package com.kakao.adfit.nativead

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.kakao.adfit.ads.media.MediaAdView
import com.kakao.adfit.ads.media.NativeAdVideoPlayPolicy

/**
 * The video of a native ad shown in a MediaAdView. It plays by itself while the ad is viewable,
 * if the play policy allows it on the current network, and pauses when it stops being viewable.
 */
internal class VideoViewModel(
    context: Context,
    view: MediaAdView,
    private val mediaData: NativeAdInfo.Video,
    private val videoPlayPolicy: NativeAdVideoPlayPolicy,
) : VideoPlaybackController(context) {

    private val appContext: Context = context.applicationContext ?: context

    override val videoUrl: String?
        get() = mediaData.vast.mediaUrl

    override val width: Int = mediaData.vast.width.takeIf { it > 0 } ?: mediaData.thumbnail?.width ?: 0

    override val height: Int = mediaData.vast.height.takeIf { it > 0 } ?: mediaData.thumbnail?.height ?: 0

    /**
     * Set when this model paused the video itself, so only such a pause is resumed by auto-play.
     */
    private var pausedByPolicy = false

    init {
        attach(view)
    }

    /**
     * enableAutoPlay: whether the ad is viewable now. clickOnPlay (whether its viewable impression
     * has been reported) does not change what plays.
     */
    fun updateState(enableAutoPlay: Boolean, clickOnPlay: Boolean) {
        if (enableAutoPlay && isAutoPlayAllowed()) {
            when (playbackState) {
                PlaybackState.IDLE, PlaybackState.INITIALIZED, PlaybackState.LOADING -> play()
                PlaybackState.PAUSED -> if (pausedByPolicy) {
                    pausedByPolicy = false
                    play()
                }
                else -> {}
            }
        } else if (!enableAutoPlay && (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.LOADING)) {
            pausedByPolicy = true
            pause()
        }
    }

    private fun isAutoPlayAllowed(): Boolean {
        if (videoPlayPolicy.autoPlayEnabled) return true
        return videoPlayPolicy.wifiAutoPlayEnabled && isWifi()
    }

    private fun isWifi(): Boolean {
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
