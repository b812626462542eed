/*
 * Runs ad playback around a content video. It loads a VMAP, either by URL through the provider or
 * parsed from XML, and picks pre-, mid- and post-roll breaks according to the current step. Each
 * break becomes a VAST model, either inline or by loading its tag URI, and the ad's first pickable
 * media file goes to the listener to play. The player reports progress, completion, skips and
 * seeks through the public methods, which update the shared state fields and re-enter
 * startNextAdVideoOrContentsVideo. Ads are taken off a VAST model's list one by one, and when none
 * remain, onEmptyAdVideo returns control to content or ends playback; tracking calls go to the
 * tracker, and display data for the current ad is published through adControllerViewData.
 */
package com.kakao.tv.ad

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.http.HttpParameter
import com.kakao.tv.ad.model.AdBreak
import com.kakao.tv.ad.model.KTVAdControllerViewData
import com.kakao.tv.ad.model.VMapModel
import com.kakao.tv.ad.model.VastAdModel
import com.kakao.tv.ad.model.VastModel
import com.kakao.tv.ad.parser.VMapParser
import com.kakao.tv.ad.util.AdLog
import com.kakao.tv.ad.util.VastMediaFilePicker
import com.kakao.tv.ad.util.closest
import com.kakao.tv.ad.util.toDateFormat
import com.kakao.tv.ad.util.toMillis
import com.kakao.tv.ad.util.toSeconds
import com.kakao.tv.ad.util.toTimeFormat
import kotlin.math.abs

/**
 * The listener receives start and finish commands and decides whether exceptions are handled, the
 * provider loads VMAP and VAST documents, and the tracker receives ad events.
 */
class KTVAdManager(
    context: Context,
    private val listener: KTVAdEventListener,
    private val provider: KTVAdProvider,
    private val tracker: KTVAdTracker
) {

    companion object {
        const val AD_STEP_NONE = -1
        const val AD_STEP_PRE = 0
        const val AD_STEP_MID = 1
        const val AD_STEP_POST = 2
    }

    /**
     * True while a VAST tag request is in flight, so that content ticks in
     * onContentsVideoMediaTime do not start another break during the load.
     */
    private var isAdLoading = false
    private var isAdPreLoading = false
    /**
     * Time offsets of mid-roll breaks whose loaded VAST had ads; the seek and tick paths check
     * them so a break is not played again.
     */
    private val markedMidrolls = mutableListOf<String>()
    /**
     * Offsets of mid-rolls that have not yet been marked; filled when the VMAP loads and shortened
     * each time a break loads with ads, with the listener told after each change.
     */
    private val midRollTimeoffsets = mutableListOf<String>()
    private var currentAdStep = AD_STEP_NONE
    private var currentAdDuration: String? = null
    /**
     * Adds up elapsedTime on every content tick and is reset when an ad starts; it supplies the
     * [PLAYTIME] macro in seconds.
     */
    private var currentContentRunningTimeMs = 0L
    private var currentContentPositionMs = 0L
    private var currentContentDurationMs = 0L
    /**
     * Captured when a break is prepared, so content resumes at this point if the mid-roll turns
     * out to have no ad.
     */
    private var currentContentRestorePositionMs = 0L
    private var currentContentSeekingFromUser = false
    private var currentVmapModel: VMapModel? = null
    private var currentVastModel: VastModel? = null
    private var currentVastAdModel: VastAdModel? = null

    private val _adControllerViewData = MutableLiveData<KTVAdControllerViewData?>()
    val adControllerViewData: LiveData<KTVAdControllerViewData?>
        get() = _adControllerViewData

    private var deviceWidth = context.resources.displayMetrics.widthPixels
    private var deviceHeight = context.resources.displayMetrics.heightPixels

    /**
     * Maps each known step to its own number; any other value, such as AD_STEP_NONE, gives -1.
     */
    private val convertedCurrentAdStep
        get() = when (currentAdStep) {
            AD_STEP_PRE -> 0
            AD_STEP_MID -> 1
            AD_STEP_POST -> 2
            else -> -1
        }

    private fun notifyAdControllerViewData(
        vastModel: VastModel,
        vastAdModel: VastAdModel?
    ) {
        // Clearing sets value directly, which LiveData requires on the main thread; filled data
        // goes through postValue, which any thread may call and which is delivered later on the
        // main thread.
        if (vastAdModel == null) {
            _adControllerViewData.value = null
        } else {
            _adControllerViewData.postValue(
                KTVAdControllerViewData(
                    convertedCurrentAdStep,
                    (vastAdModel.linear?.clickThroughUrl?.isNotEmpty() == true),
                    (vastAdModel.adBanner?.title?.isNotEmpty() == true),
                    (vastAdModel.linear?.icons?.find { it.iconType == "source" }?.iconText),
                    (vastAdModel.adBanner?.title),
                    (vastModel.adCount),
                    (vastAdModel.sequence),
                    (vastAdModel.advertiserDesc),
                    (toMillis(vastAdModel.linear?.duration)),
                    (toSeconds(vastAdModel.skipOffset?.offset)),
                    (vastAdModel.linear?.clickThroughUrl),
                    (vastAdModel.adBanner?.clickThroughUrl)
                )
            )
        }
    }

    /**
     * Hands control back by step: pre-roll starts content at 0, mid-roll resumes the saved
     * position only if an ad is actually playing, and post-roll ends all ads. For AD_STEP_NONE
     * nothing happens.
     */
    private fun onEmptyAdVideo() {
        currentVastModel = null
        currentVastAdModel = null

        when (currentAdStep) {
            AD_STEP_PRE -> listener.onStartContentsVideo(0L)
            AD_STEP_MID -> {
                // A mid-roll tick that finds no break also ends here, and without this check
                // content would be restarted on every such tick.
                if (listener.isAdPlaying()) {
                    listener.onStartContentsVideo(currentContentRestorePositionMs)
                }
            }
            AD_STEP_POST -> listener.onFinishAllAdVideo()
        }
    }

    private fun prepareAdVideoWithAdBreak(ab: AdBreak) {
        currentContentRestorePositionMs = currentContentPositionMs

        val vastModel = ab.adSource?.vastAdData?.vastModel
        if (vastModel != null) {
            prepareAdVideoWithVast(vastModel)
        } else {
            // Example: 12,500 ms of running time gives a playTime of 12.
            val playTime = if (currentContentRunningTimeMs > 0) currentContentRunningTimeMs / 1000 else 0L
            val adTagUri = ab.adSource?.adTagUri?.adTagUri?.let {
                it.replace("[PLAYTIME]", "$playTime")
                    .replace("[CONTENTPLAYHEAD]", toDateFormat(currentContentPositionMs))
            }
            if (adTagUri.isNullOrEmpty()) {
                onEmptyAdVideo()
            } else {
                val httpParameter = HttpParameter
                    .builder()
                    .headers(emptyMap())
                    .build()
                isAdLoading = true
                // On success a mid-roll with ads is marked as played, and the listener is told
                // only when its offset was still pending.
                provider.loadVast(adTagUri, httpParameter, {
                    if (currentAdStep == AD_STEP_MID) {
                        if (!it.vastAdModels.isNullOrEmpty()) {
                            markedMidrolls.add(ab.timeOffset)
                            if (midRollTimeoffsets.remove(ab.timeOffset)) {
                                listener.onMidRollTimeoffsets(midRollTimeoffsets)
                            }
                        }
                    }
                    isAdLoading = false
                    prepareAdVideoWithVast(it)
                }, {
                    isAdLoading = false
                    // A true return means the listener has handled the failure itself, so no
                    // fallback to content follows.
                    if (!listener.onInterceptException(it)) {
                        onEmptyAdVideo()
                    }
                })
            }
        }
    }

    private fun prepareAdVideoWithVast(currentVastModel: VastModel) {
        // The same model re-enters here after every ad completion, so the banner is reported only
        // when a new model arrives.
        if (this.currentVastModel != currentVastModel) {
            this.currentVastModel = currentVastModel
            listener.onChangedSMRAdBanner(currentVastModel.smrAdBanner)
        }

        // Ads are removed as they are taken, so each call moves on to the next one. Ads without a
        // pickable media file are skipped, but they are still published and passed to the tracker.
        // Example: with three ads where the second has no media, the first plays, and on
        // completion the second is dropped and the third plays.
        while (currentVastModel.vastAdModels.isNotEmpty()) {
            val vastAdModel = currentVastModel.vastAdModels.removeAt(0)
            this.currentVastAdModel = vastAdModel
            this.currentAdDuration = vastAdModel.linear?.duration
            notifyAdControllerViewData(currentVastModel, vastAdModel)
            tracker.setVastModel(vastAdModel)

            vastAdModel.linear?.mediaFiles?.let {
                val mediaFileUrl = VastMediaFilePicker(deviceWidth, deviceHeight).pickMediaFileUrl(it)
                if (mediaFileUrl != null) {
                    onClearContentRunningTime()
                    listener.onStartAdVideo(mediaFileUrl)
                    return
                }
            }
        }

        // The list is exhausted here; onEmptyAdVideo nulls currentVastModel, so the next call
        // returns to the VMAP breaks.
        onEmptyAdVideo()
    }

    /**
     * Remaining ads in the current VAST come first; only when there are none is the next break
     * chosen for the current step.
     */
    private fun startNextAdVideoOrContentsVideo() {
        val vmapModel = currentVmapModel
        if (vmapModel == null) {
            onEmptyAdVideo()
        } else {
            val currentVastModel = currentVastModel
            if (currentVastModel != null) {
                prepareAdVideoWithVast(currentVastModel)
            } else {
                when (currentAdStep) {
                    AD_STEP_PRE -> {
                        val adBreak = vmapModel.preRoll
                        // Pre-roll and post-roll are nulled before preparing, so each plays at
                        // most once.
                        vmapModel.preRoll = null
                        if (adBreak != null) {
                            prepareAdVideoWithAdBreak(adBreak)
                        } else {
                            onEmptyAdVideo()
                        }
                    }
                    AD_STEP_MID -> {
                        // Seconds of content position; for example, 65,400 ms gives 65.
                        val contentsPosition = (currentContentPositionMs.toInt() / 1000)
                        if (currentContentSeekingFromUser) {
                            currentContentSeekingFromUser = false
                            // Plays the closest mid-roll already passed by the seek, unless it was shown before
                            vmapModel.midRollList.closest(contentsPosition, 0, { timeStamp: String ->
                                if (toSeconds(timeStamp) <= contentsPosition && !markedMidrolls.contains(timeStamp)) {
                                    val nearestAdBreak = vmapModel.midRollList.find { it.timeOffset == timeStamp }
                                    if (nearestAdBreak != null) {
                                        prepareAdVideoWithAdBreak(nearestAdBreak)
                                    } else {
                                        onEmptyAdVideo()
                                    }
                                }
                            })
                        } else {
                            val timestamp = toTimeFormat(currentContentPositionMs)
                            if (!markedMidrolls.contains(timestamp)) {
                                // A break matches while the position is within its whole second.
                                // For example, a 65 s offset matches any tick from 65,000 to
                                // 65,999 ms, so two 500 ms ticks can both reach it unless it has
                                // been marked.
                                val ab = vmapModel.midRollList.find { toSeconds(it.timeOffset) == contentsPosition }
                                if (ab != null) {
                                    prepareAdVideoWithAdBreak(ab)
                                } else {
                                    onEmptyAdVideo()
                                }
                            }
                        }
                    }
                    AD_STEP_POST -> {
                        val adBreak = vmapModel.postRoll
                        vmapModel.postRoll = null
                        if (adBreak != null) {
                            prepareAdVideoWithAdBreak(adBreak)
                        } else {
                            onEmptyAdVideo()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets playback state, step and both mid-roll lists, and clears the tracker; it is called at
     * the start of each VMAP request.
     */
    fun clear() {
        isAdLoading = false
        currentAdStep = AD_STEP_NONE
        currentVmapModel = null
        currentVastModel = null
        currentVastAdModel = null
        currentContentRunningTimeMs = 0L
        currentContentPositionMs = 0L
        currentContentDurationMs = 0L
        currentContentRestorePositionMs = 0L
        currentContentSeekingFromUser = false
        currentAdDuration = null
        markedMidrolls.clear()
        midRollTimeoffsets.clear()
        tracker.clear()
    }

    fun onAdVideoCompleted() {
        tracker.onComplete()
        startNextAdVideoOrContentsVideo()
    }

    /**
     * Only tracked; playback moves on only when the player calls skipAdVideoOnError.
     */
    fun onAdVideoError(error: String) {
        tracker.onError(error)
    }

    fun onAdVideoMediaTime(currentMs: Long, durationMs: Long) {
        tracker.onProgress(currentMs, durationMs)
        // Example: a VAST duration of 15,000 ms and media of 30,000 ms differ by more than 1 s, so
        // the ad completes at the 15,000 ms tick.
        val adDurationMs = toMillis(currentAdDuration)
        // The media runs longer than the VAST duration: treat the ad as finished once that duration is reached
        if (abs(adDurationMs - durationMs) > 1000) {
            if (adDurationMs < durationMs && currentMs >= adDurationMs) {
                onAdVideoCompleted()
            }
        }
    }

    fun onClearContentRunningTime() {
        if (currentContentRunningTimeMs != 0L) {
            currentContentRunningTimeMs = 0L
        }
    }

    fun onClickAdMoreForTracking() {
        tracker.onClickAdMore()
    }

    fun onClickAdTextBannerForTracking() {
        tracker.onClickAdTextBanner()
    }

    fun onClickSkipAdVideo() {
        tracker.onSkip()
        startNextAdVideoOrContentsVideo()
    }

    fun onContentsVideoCompleted() {
        currentAdStep = AD_STEP_POST
        startNextAdVideoOrContentsVideo()
    }

    /**
     * elapsedTime defaults to 500 ms, so running time is only accurate if the player ticks about
     * that often.
     */
    fun onContentsVideoMediaTime(currentMs: Long, durationMs: Long, elapsedTime: Long = 500L) {
        currentContentRunningTimeMs += elapsedTime
        currentContentPositionMs = currentMs
        currentContentDurationMs = durationMs
        // Reaching the end only switches to the post-roll step; the post-roll itself starts from
        // onContentsVideoCompleted.
        if (currentContentPositionMs >= currentContentDurationMs) {
            currentAdStep = AD_STEP_POST
        } else {
            currentAdStep = AD_STEP_MID
            // Every mid-step tick tries to start a break unless a VAST request is still loading.
            if (!isAdLoading) {
                startNextAdVideoOrContentsVideo()
            }
        }
    }

    fun onImpressionAdForTracking(currentMs: Long) {
        val adDurationMs = toMillis(currentAdDuration)
        // If the reported time and the VAST duration differ by more than 1 s, error code "202" is
        // sent before the impression.
        if (abs(adDurationMs - currentMs) > 1000) {
            tracker.onError("202")
        }
        tracker.onImpression()
    }

    fun onPauseAdVideoForTracking() {
        tracker.onPause()
    }

    fun onResumeAdVideoForTracking() {
        tracker.onResume()
    }

    fun onStartAdVideoForTracking() {
        tracker.onStart()
    }

    fun requestVmapUrl(requestUrl: String, requestBody: String) {
        clear()
        currentAdStep = AD_STEP_PRE
        // On success every mid-roll offset is collected and reported, then the pre-roll step
        // begins; on failure, with the step still pre-roll, unhandled errors start content at 0.
        provider.loadVmap(requestUrl, requestBody, {
            currentVmapModel = it
            for (adBreak in it.midRollList) {
                midRollTimeoffsets.add(adBreak.timeOffset)
            }
            listener.onMidRollTimeoffsets(midRollTimeoffsets)
            startNextAdVideoOrContentsVideo()
        }, {
            if (!listener.onInterceptException(it)) {
                onEmptyAdVideo()
            }

        })
    }

    /**
     * A KTVAdException goes to the listener first, while any other parse error is logged and
     * treated as having no ad.
     */
    fun requestVmapXml(vmalXml: String) {
        clear()
        currentAdStep = AD_STEP_PRE
        val parser = VMapParser(vmalXml)
        try {
            currentVmapModel = parser.parse()
            startNextAdVideoOrContentsVideo()
        } catch (e: KTVAdException) {
            if (!listener.onInterceptException(e)) {
                onEmptyAdVideo()
            }
        } catch (e: Exception) {
            AdLog.e(e)
            onEmptyAdVideo()
        }
    }

    fun setCurrentContentSeeking(currentMs: Long, durationMs: Long) {
        // Ignored when the position is past the duration or no VMAP has loaded; the current step
        // is left as it is.
        if (durationMs >= currentMs) {
            val vmapModel = currentVmapModel
            if (vmapModel != null) {
                currentContentPositionMs = currentMs
                val sec = (currentMs.toInt() / 1000)
                vmapModel.midRollList.closest(sec, 0, { timeStamp: String ->
                    if (toSeconds(timeStamp) <= sec && !markedMidrolls.contains(timeStamp)) {
                        val nearestAdBreak = vmapModel.midRollList.find { it.timeOffset == timeStamp }
                        if (nearestAdBreak != null) {
                            // Preparing the break overwrites the restore position with the seek
                            // target, so content resumes there after the ad.
                            prepareAdVideoWithAdBreak(nearestAdBreak)
                        } else {
                            onEmptyAdVideo()
                        }
                    }
                })
            }
        }
    }

    fun setCurrentContentSeekingFromUser() {
        // The flag is read and cleared by the next mid-step pass through
        // startNextAdVideoOrContentsVideo.
        currentContentSeekingFromUser = true
    }

    fun skipAdVideoOnError() {
        // Moves to the next ad or back to content without sending any tracker event.
        startNextAdVideoOrContentsVideo()
    }

}
