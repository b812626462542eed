package com.kakao.tv.player.view

import com.kakao.tv.player.access.provider.KatzProvider
import com.kakao.tv.player.extension.setTrackingDelegate
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.utils.KotlinUtils
import com.kakao.tv.player.view.data.isAbr
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

// This file shows part 5 of 13 of KakaoTVPlayerPresenter. This part holds the loading flows
// for the ready and ready-and-play requests, with their error handling.
// Fields declared here without an initializer are assigned in other parts.
// Members used here and declared in other parts:
//   private val authToken: String
//   private val cdnCookie: CdnCookie
//   private val locationResolver: KatzLocationResolver
//   private fun loadAbrConfig()
//   suspend fun loadActionMeta(metaUrl: String?)
//   suspend fun loadFinishActionMeta(metaUrl: String?)
//   private suspend fun loadMetadata(metaUrl: String, onCompleted: (() -> Unit)? = null)
//   private suspend fun onFailToLoadVideoData(throwable: Throwable)
//   private fun resetRequestData()
//   private fun setVideoType(value: VideoType)
//   private fun showCoverView()
//   private fun updateOutputList()
//   override var mediaRawData: KTVMediaRawData?
//   internal fun onImpressionPvtLog()
//   internal fun readyForPlay()
class KakaoTVPlayerPresenter : KampPlayerPresenter(), OnTimerTaskListener {

  private var eventListener: KTVPlayerPresenterEventListener? = null
  private var videoRequest: VideoRequest? = null

  private lateinit var coroutineScope: CoroutineScope

  private var section: String? = null
  private var section2: String? = null

  private var katzSnapshot: KatzSnapshot
  private val appId: String
  private val katzProvider: KatzProvider

  //region api

  private suspend fun loadReadyNPlayVideoData(
    videoRequest: VideoRequest,
    playWhenReady: Boolean = true,
  ) {
    // Clears the previous request's state before the new one is stored.
    resetRequestData()

    this.videoRequest = videoRequest
    this.playWhenReady = playWhenReady

    videoType = videoRequest.type

    try {
      val resp =
        katzProvider.requestReadyNPlay(
          videoRequest,
          authToken,
          Preference.uuid,
          appId,
          section,
          section2
        )

      // The request suspends, so stop here if cancelled before the snapshot or the stored uuid is
      // changed.
      coroutineContext.ensureActive()
      val katzReadyNPlay = resp.source
      katzSnapshot += katzReadyNPlay

      // Launched on the shared scope, not awaited, so metadata loading does not hold up media
      // resolution below.
      coroutineScope.launch {
        katzReadyNPlay.metaUrl.let {
          loadMetadata(it)
        }
      }

      // The uuid from the response is stored and sent with later requests.
      Preference.uuid = katzReadyNPlay.uuid

      mediaRawData =
        locationResolver.resolve(
          videoRequest,
          katzReadyNPlay,
          katzReadyNPlay.tid,
          protocol = KotlinUtils.mediaProtocolOf(videoRequest.type)
        )

      coroutineContext.ensureActive()
      loadAbrConfig()

      coroutineContext.ensureActive()
      // The CDN cookie is set only when the response has a video location.
      katzReadyNPlay.videoLocation?.let { cdnCookie.setCookie(resp.cookies) }

      setTrackingDelegate(mediaRawData?.edgeInfo?.snowpeak, mediaRawData.isAbr())
      setTrackingDelegate(katzSnapshot)
      onImpressionPvtLog()

      updateOutputList()

      coroutineScope.launch { loadActionMeta(katzReadyNPlay.actionReq?.url) }
      coroutineScope.launch { loadFinishActionMeta(katzReadyNPlay.finishActionReq?.url) }

      // While the listener shows a custom alert, playback is not prepared.
      if (eventListener?.checkShowCustomAlert() == true) {
        // DO NOTHING
      } else {
        readyForPlay()
      }
    } catch (e: Exception) {
      // A cancelled load also lands here, since CancellationException is an Exception;
      // ensureActive rethrows it so only real failures reach onFailToLoadVideoData.
      coroutineContext.ensureActive()
      onFailToLoadVideoData(e)
    }
  }

  private suspend fun loadReadyVideoData(videoRequest: VideoRequest) {
    resetRequestData()

    this.videoRequest = videoRequest
    // This flow never starts playback on its own.
    this.playWhenReady = false

    videoType = videoRequest.type

    try {
      val katzReady =
        katzProvider.requestReady(videoRequest, authToken, Preference.uuid, appId, section, section2)

      coroutineContext.ensureActive()

      loadAbrConfig()

      coroutineContext.ensureActive()

      katzSnapshot += katzReady
      Preference.uuid = katzReady.uuid

      setTrackingDelegate(mediaRawData?.edgeInfo?.snowpeak, mediaRawData.isAbr())
      setTrackingDelegate(katzSnapshot)
      onImpressionPvtLog()

      // Here metadata is awaited, and the cover view is shown only after it completes and when no
      // custom alert is shown.
      loadMetadata(katzReady.metaUrl) {
        if (eventListener?.checkShowCustomAlert() == true) {
          // DO NOTHING
        } else {
          showCoverView()
        }
      }
    } catch (e: Exception) {
      coroutineContext.ensureActive()
      onFailToLoadVideoData(e)
    }
  }

  //endregion
}
