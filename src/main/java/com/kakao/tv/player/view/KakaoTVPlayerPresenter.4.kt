package com.kakao.tv.player.view

import com.kakao.tv.player.access.provider.KatzProvider
import com.kakao.tv.player.extension.setTrackingDelegate
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.view.data.isAbr
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

// This part of KakaoTVPlayerPresenter starts playback: it checks the video request and the tid,
// then loads the play data in a coroutine.
// Members used here and declared in other parts:
//   private fun getAuthToken(): String
//   private fun getCdnCookie(): CdnCookie
//   private fun getLocationResolver(): KatzLocationResolver
//   private fun loadAbrConfig()
//   private fun loadAdVideoOrContentsVideo()
//   private suspend fun onFailToLoadVideoData(throwable: Throwable)
//   private fun showDefaultError(code: ErrorCode, message: String? = null)
//   private fun updateOutputList()
//   internal val appId: String
//   var mediaRawData: KTVMediaRawData?
internal class KakaoTVPlayerPresenter : KampPlayerPresenter(), OnTimerTaskListener {

  private val katzProvider: KatzProvider

  private var videoRequest: VideoRequest? = null

  var section: String? = null
  var section2: String? = null

  private var requestedPlay: Boolean = false
  private var jobPlay: Job? = null

  private lateinit var coroutineScope: CoroutineScope

  private lateinit var katzSnapshot: KatzSnapshot

  private fun loadPlayVideoData() {
    val videoRequest = videoRequest
    val tid = katzSnapshot.tid
    if (videoRequest == null) {
      L.w("videoRequest must not null!")
      showDefaultError(ErrorCode.VIDEO_REQUEST_NOT_FOUND)
      return
    } else if (tid.isNullOrEmpty()) {
      L.w("tid must not null!")
      showDefaultError(ErrorCode.TID_NOT_FOUND)
      return
    }

    // Blocks a second request while one is in flight. It is cleared once the response arrives or
    // the request fails.
    if (requestedPlay) return

    requestedPlay = true
    setPlayWhenReady(true)

    // Cancels a previous job so its late result cannot overwrite this one.
    jobPlay?.cancel()
    jobPlay =
      coroutineScope.launch {
        try {
          val response =
            katzProvider.requestPlay(
              videoRequest,
              getAuthToken(),
              Preference.uuid,
              appId,
              section,
              section2,
              tid
            )
          // The job may have been cancelled during the request. Stop before touching katzSnapshot
          // or mediaRawData.
          ensureActive()
          val katzPlay = response.source
          katzSnapshot += katzPlay
          requestedPlay = false
          mediaRawData = getLocationResolver().resolve(videoRequest, katzPlay, tid)

          ensureActive()
          loadAbrConfig()

          ensureActive()
          // Cookies are set only when the play data has a videoLocation.
          if (katzPlay.videoLocation != null) {
            getCdnCookie().setCookie(response.cookies)
          }

          val snowpeak = mediaRawData?.edgeInfo?.snowpeak
          setTrackingDelegate(snowpeak, mediaRawData.isAbr)
          setTrackingDelegate(katzSnapshot)
          updateOutputList()

          // These run as children of jobPlay: they are cancelled with it, and
          // loadAdVideoOrContentsVideo does not wait for them.
          launch { loadPlayVideoDataFirst(katzPlay) }
          launch { loadPlayVideoDataSecond(katzPlay) }

          loadAdVideoOrContentsVideo()
        } catch (e: Exception) {
          requestedPlay = false
          // Catching Exception also catches CancellationException. This rethrows it for a
          // cancelled job, so cancellation is never reported as a load failure.
          ensureActive()
          onFailToLoadVideoData(e)
        }
      }
  }
}
