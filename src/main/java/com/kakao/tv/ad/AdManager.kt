/*
 * Runs ads around a content video from a VMAP response. requestVMapUrl loads the VMAP on the IO
 * dispatcher, stores it and starts the pre-roll. Player callbacks then move the step to mid or
 * post, and each step looks up a matching ad break. Each break supplies a VAST model, either
 * inline or fetched from its tag URL, and that model is used up in place one playable creative at
 * a time. When nothing playable is left, onEmptyAdVideo tells the listener to start or resume
 * content or to finish. The step, positions, current models and mid-roll lists are all shared
 * mutable state, and release resets them before every new VMAP request.
 */
package com.kakao.tv.ad

import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.model.AdBreak
import com.kakao.tv.ad.model.Creative
import com.kakao.tv.ad.model.CreativeExtension
import com.kakao.tv.ad.model.KTVAdControllerViewData
import com.kakao.tv.ad.model.VMapModel
import com.kakao.tv.ad.model.VastModel
import com.kakao.tv.ad.util.VastMediaFilePicker
import com.kakao.tv.ad.util.closest
import com.kakao.tv.ad.util.toDateFormat
import com.kakao.tv.ad.util.toMillis
import com.kakao.tv.ad.util.toSeconds
import com.kakao.tv.ad.util.toTimeFormat
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Takes network loading from repository, sends event reporting to tracker, and sends every
 * playback command and UI update to listener, so it holds no player itself.
 */
class AdManager(
    private val coroutineScope: CoroutineScope,
    private val repository: AdRepository,
    private val tracker: AdTracker,
    private val listener: AdEventListener
) {
    /**
     * Source-only marker placed on adType; it has no members, is dropped at compile time and
     * checks nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    /**
     * True while a VAST request is in flight; onContentsVideoMediaTime skips break lookup while it
     * is set, so media-time ticks during a load do not start a second request.
     */
    private var isAdLoading = false
    private var jobVast: Job? = null
    private var jobVMap: Job? = null

    /**
     * Ad count of the last fetched VAST, sent as the pod size; currentAdSequence is
     * pre-incremented for each notified creative, so the first ad reports 1.
     */
    private var currentAdCount = 0
    private var currentAdSequence = 0
    /**
     * Duration string of the creative now playing, converted with toMillis wherever it is compared
     * with the player's duration.
     */
    private var currentAdDuration: String? = null

    private var currentAdStep = AD_STEP_NONE
    private var currentContentPositionMs = 0L
    private var currentContentRunningTimeMs = 0L
    private var currentContentDurationMs = 0L
    /**
     * Content position saved when a break is prepared; during the mid step onEmptyAdVideo resumes
     * content from here.
     */
    private var currentContentRestorePositionMs = 0L
    /**
     * Set by setCurrentContentSeekingFromUser and consumed once by the next mid-step lookup, which
     * then searches with closest instead of an exact second match.
     */
    private var currentContentSeekingFromUser = false
    /**
     * Kept while the VAST still holds unplayed ads, so the next start call continues this VAST
     * before looking at the VMAP again; onEmptyAdVideo clears it.
     */
    private var currentVastModel: VastModel? = null
    private var currentVMapModel: VMapModel? = null

    /**
     * Compared with VMAP extension types in the mid step; it stays "none" until
     * enableExtensionAdBreak switches it.
     */
    @Type private var adType = TYPE_ENTER_PLAYER_NONE
    /**
     * Content position from before the latest seek, passed on as the SEEKFROM value of the ad tag.
     */
    private var oldContentPositionMs = 0L
    /**
     * Time offsets of mid-rolls whose VAST returned ads; midRollTimeOffsets holds the offsets
     * still pending and is published to the listener whenever it changes.
     */
    private val markedMidRolls = mutableListOf<String>()
    private val midRollTimeOffsets = mutableListOf<String>()

    /**
     * Sends a JSON body and asks for an XML reply, passing the ad id and the limit-tracking flag
     * as the text "true" or "false".
     */
    private fun createVmapRequestHeaderData(adid: String, isLimitAdTrackingEnabled: Boolean): Map<String, String> =
        HashMap<String, String>().apply {
            this["Content-Type"] = "application/json"
            this["Accept"] = "application/xml"
            this["ROCKWELL-ADID"] = adid
            this["ROCKWELL-ADID-LAT"] = "$isLimitAdTrackingEnabled"
        }

    /**
     * Step value for [KTVAdControllerViewData]: 0 pre, 1 mid, 2 post, -1 none.
     */
    private val convertedCurrentAdStep: Int
        get() = when (currentAdStep) {
            AD_STEP_PRE -> 0
            AD_STEP_MID -> 1
            AD_STEP_POST -> 2
            else -> -1
        }

    /**
     * A null creative sends null to the listener; otherwise the more button shows only when there
     * is a click-through URL, and the source text comes from the first icon whose type is
     * "source".
     */
    private fun notifyAdControllerViewData(adCount: Int, creative: Creative?, creativeExtension: CreativeExtension?) {
        listener.onChangedControllerViewData(
            creative?.let {
                KTVAdControllerViewData(
                    adStep = convertedCurrentAdStep,
                    isVisibleAdMoreButton = !it.linear?.clickThroughUrl.isNullOrEmpty(),
                    hasTextBanner = !creativeExtension?.adBanner?.title.isNullOrEmpty(),
                    adSourceText = it.linear?.icons?.firstOrNull { it.iconType == "source" }?.iconText,
                    adBannerText = creativeExtension?.adBanner?.title,
                    adPodSize = adCount,
                    adSequence = ++currentAdSequence,
                    adStrSequence = it.sequence,
                    advertiserInfo = creativeExtension?.advertiserDesc,
                    skipOfDuration = it.linear?.duration.toMillis(),
                    skipOffsetSec = it.linear?.skipOffset?.offset.toSeconds(),
                    adClickThroughUrl = it.linear?.clickThroughUrl,
                    adTextBannerClickThroughUrl = creativeExtension?.adBanner?.clickThroughUrl
                )
            }
        )
    }


    /* Ad Request.
    --------------------------------------------------------------------- */
    fun requestVMapUrl(
        requestUrl: String,
        requestBody: String,
        adid: String,
        isLimitAdTrackingEnabled: Boolean,
        message: (String) -> Unit
    ) {
        // Release runs first, so earlier jobs, marks and models cannot leak into this session; the
        // step is set to PRE afterwards because release resets it to NONE.
        release()
        currentAdStep = AD_STEP_PRE

        jobVMap?.cancel()
        jobVMap = coroutineScope.launch {
            try {
                // network request inside background context.
                val vmapModel = withContext(Dispatchers.IO) {
                    repository.loadVMap(
                        url = requestUrl,
                        headers = createVmapRequestHeaderData(adid, isLimitAdTrackingEnabled),
                        body = requestBody
                    )
                }
                // Throws CancellationException if release or a new request cancelled this job
                // during the load; the catch only handles KTVAdException, so the stale result is
                // dropped without touching state.
                ensureActive()
                // Only the first extension of the line-break message type is used, and its text
                // goes to the caller's message callback.
                vmapModel.extensions
                    .firstOrNull { it.type == TYPE_LINE_BREAK_MESSAGE }
                    ?.let { lineBreakMessageExtension ->
                        lineBreakMessageExtension.text?.let { message(it) }
                    }
                // Offsets are appended in midRollList order and published to the listener before
                // any ad starts.
                vmapModel.midRollList.forEach { adBreak -> midRollTimeOffsets.add(adBreak.timeOffset) }
                listener.onMidRollTimeoffsets(midRollTimeOffsets)

                currentVMapModel = vmapModel

                ensureActive()
                // The step is still PRE here, so this starts the pre-roll or, if there is none,
                // the content at 0.
                startNextAdVideoOrContentsVideo()

            } catch (e: KTVAdException) {
                // The listener may take over the error; if it returns false, the fallback for the
                // PRE step starts content from 0.
                if (!listener.onInterceptException(e)) {
                    ensureActive()
                    onEmptyAdVideo()
                }
            }
        }
    }

    /**
     * Prefers a VAST model embedded in the break; otherwise it fills the macros of the break's tag
     * URL and loads the VAST asynchronously.
     */
    private fun prepareAdVideoWithAdBreak(adBreak: AdBreak?, seekFromPositionMs: Long = 0L) {
        // Saved before any branch, so a mid-roll, whether played or empty, returns content to
        // where it stood.
        currentContentRestorePositionMs = currentContentPositionMs
        adBreak?.adSource?.vastAdData?.vastModel?.also { vastModel ->
            prepareAdVideoWithVast(vastModel)
            return
        }
        // Whole seconds of content play since the last ad, counted in ticks; for example, 12500 ms
        // gives 12.
        val playtime = if (currentContentRunningTimeMs <= 0L) 0L else (currentContentRunningTimeMs / 1000L)

        // When no seek position is given, SEEKFROM is replaced with itself, so the macro stays
        // literally in the URL.
        val adTagUrl = adBreak?.adSource?.adTagUri?.adTagUri
            ?.replace("[PLAYTIME]", playtime.toString())
            ?.replace("[CONTENTPLAYHEAD]", currentContentPositionMs.toDateFormat())
            ?.replace(
                "[SEEKFROM]",
                if (seekFromPositionMs > 0L) seekFromPositionMs.toDateFormat() else "[SEEKFROM]"
            )

        // A break without a tag URL, or an empty one, falls straight back to content.
        if (!adTagUrl.isNullOrEmpty() && adBreak != null) {
            jobVast?.cancel()
            jobVast = coroutineScope.launch {
                // Set inside the coroutine, so it becomes true only once the launched job runs.
                isAdLoading = true

                // network request inside background context.
                try {
                    val vastModel = withContext(Dispatchers.IO) {
                        repository.loadVast(
                            url = adTagUrl,
                            headers = mutableMapOf()
                        )
                    }
                    ensureActive()
                    // Mark a played mid rolls if vast ad exits.
                    if (currentAdStep == AD_STEP_MID && vastModel.vastAdModels.isNotEmpty()) {
                        markedMidRolls.add(adBreak.timeOffset)
                        // Remove returns true only if the offset was still pending, so the
                        // listener is notified only on a real change.
                        if (midRollTimeOffsets.remove(adBreak.timeOffset)) {
                            listener.onMidRollTimeoffsets(midRollTimeOffsets)
                        }
                    }

                    isAdLoading = false
                    currentAdCount = vastModel.vastAdModels.size
                    ensureActive()
                    prepareAdVideoWithVast(vastModel)

                } catch (e: KTVAdException) {
                    // Logged before the flag is reset, so the error is recorded even when the
                    // listener intercepts it.
                    L.e(e)
                    isAdLoading = false
                    if (!listener.onInterceptException(e)) {
                        ensureActive()
                        onEmptyAdVideo()
                    }
                }
            }

        } else {
            onEmptyAdVideo()
        }
    }

    /**
     * Removes ads from the model as it reads them, and returns after the first creative with a
     * pickable media URL; the ads left behind are picked up on the next call through
     * currentVastModel.
     */
    private fun prepareAdVideoWithVast(vastModel: VastModel) {
        if (currentVastModel != vastModel) {
            currentVastModel = vastModel
        }
        // An ad without a playable creative is still reported to the controller view and the
        // tracker, then dropped while the loop tries the next ad.
        while (vastModel.vastAdModels.isNotEmpty()) {
            vastModel.vastAdModels.removeAt(0)?.also { vastAdModel ->
                var creative: Creative? = null
                var creativeExtension: CreativeExtension? = null
                while (vastAdModel.creatives.isNotEmpty()) {
                    // Only the last creative, and the last extension seen, reach the controller
                    // data and the tracker, though every extension's SMR banner is reported.
                    creative = vastAdModel.creatives.removeAt(0)
                    while (creative.creativeExtensions.isNotEmpty()) {
                        creativeExtension = creative.creativeExtensions.removeAt(0)
                        // Listener : SMR AD Banner.
                        listener.onChangedSMRAdBanner(creativeExtension.smrAdBanner)
                    }
                }
                currentAdDuration = creative?.linear?.duration
                // Listener : Ad Control View Data.
                notifyAdControllerViewData(currentAdCount, creative, creativeExtension)
                tracker.setVastModel(vastAdModel, creative, creativeExtension)

                creative?.also { nonNullCreative ->
                    val videoUrl = nonNullCreative.linear?.mediaFiles?.let {
                        VastMediaFilePicker(
                            deviceWidth = listener.getDeviceWidth(),
                            deviceHeight = listener.getDeviceHeight()
                        ).pickMediaFileUrl(it)
                    }
                    if (videoUrl != null) {
                        // Running time is reset when an ad starts, so PLAYTIME counts only content
                        // played since the last ad.
                        onClearContentRunningTime()
                        listener.onStartAdVideo(videoUrl)
                        return
                    }
                }
            }
        }
        // Reached when every ad in the model has been used up without a playable URL.
        onEmptyAdVideo()
    }


    /* Start Ad Video or Contents Video.
    --------------------------------------------------------------------- */
    private fun startNextAdVideoOrContentsVideo() {
        val vMapModel = currentVMapModel
        // Without a VMAP there is nothing to schedule, so the step's fallback runs at once.
        if (vMapModel == null) {
            onEmptyAdVideo()
            return
        }
        // When the same contents video.
        currentVastModel?.also { vastModel ->
            prepareAdVideoWithVast(vastModel)
            // Returning here keeps the remaining ads of the current VAST ahead of any new break.
            return
        }
        when (currentAdStep) {
            AD_STEP_PRE -> {
                // The pre-roll is nulled before it is prepared, so it can be taken only once.
                vMapModel.preRoll?.also { preRoll ->
                    // Remove adBreak of VMapModel of VmapModel.
                    vMapModel.preRoll = null
                    prepareAdVideoWithAdBreak(preRoll)
                    return
                }
            }
            AD_STEP_MID -> {
                // The matching extension is removed before use, so each extension break plays at
                // most once.
                vMapModel.extensions.firstOrNull { it.type == adType }?.also { targetExtension ->
                    vMapModel.extensions.remove(targetExtension)
                    val adBreak = targetExtension.adBreak
                    if (adBreak != null) {
                        prepareAdVideoWithAdBreak(adBreak)
                    } else {
                        onEmptyAdVideo()
                    }
                    return
                }
                // Truncates to whole seconds; for example, 65400 ms gives 65.
                val currentContentTimeSeconds = (currentContentPositionMs.toInt() / 1000)
                // After a user seek the callback skips offsets later than the new position or
                // already marked, and prepares the matching break with the pre-seek position as
                // SEEKFROM.
                if (currentContentSeekingFromUser) {
                    currentContentSeekingFromUser = false
                    vMapModel.midRollList.closest(currentContentTimeSeconds, 0, { offsetTime ->
                        // Skip offsets after the current position or already played.
                        val preCondition = offsetTime.toSeconds() > currentContentTimeSeconds ||
                            markedMidRolls.contains(offsetTime)
                        if (preCondition) {
                            return@closest
                        }
                        val targetAdBreak = vMapModel.midRollList.firstOrNull { adBreak -> adBreak.timeOffset == offsetTime }
                        if (targetAdBreak != null) {
                            prepareAdVideoWithAdBreak(targetAdBreak, oldContentPositionMs)
                        } else {
                            onEmptyAdVideo()
                        }
                    })
                    return
                } else {
                    // Check if the time point has already been played.
                    if (markedMidRolls.contains(currentContentPositionMs.toTimeFormat())) {
                        // Returns without the empty fallback, so content simply keeps playing
                        // through an offset that was already played.
                        return
                    }
                    // Needs an exact second match; because ticks come every 500 ms, one second
                    // usually gets two ticks, and isAdLoading stops the second tick from issuing
                    // another request while the first is loading.
                    vMapModel.midRollList.firstOrNull { adBreak ->
                        adBreak.timeOffset.toSeconds() == currentContentTimeSeconds
                    }?.also { targetAdBreak ->
                        prepareAdVideoWithAdBreak(targetAdBreak)
                        return
                    }
                }
            }
            AD_STEP_POST -> {
                vMapModel.postRoll?.also { adBreak ->
                    // Remove adBreak of VMapModel of VmapModel.
                    vMapModel.postRoll = null
                    prepareAdVideoWithAdBreak(adBreak)
                    return
                }
            }
            else -> return
        }
        // Also reached on every mid-step tick with no break; during the mid step onEmptyAdVideo
        // only resumes content if an ad is playing.
        onEmptyAdVideo()
    }

    /**
     * After an ad error this moves on to the next ad in the VAST, or to the next break or content.
     */
    fun skipAdVideoOnError() = startNextAdVideoOrContentsVideo()

    /**
     * Clearing the VAST first makes the next start call go back to the VMAP; the NONE step does
     * nothing here.
     */
    private fun onEmptyAdVideo() {
        currentVastModel = null
        when (currentAdStep) {
            AD_STEP_PRE -> listener.onStartContentsVideo(0L)
            AD_STEP_MID -> if (listener.isAdPlaying()) listener.onStartContentsVideo(
                currentContentRestorePositionMs
            )
            AD_STEP_POST -> listener.onFinishAllAdVideo()
        }
    }


    /* Ad Video Events.
    --------------------------------------------------------------------- */
    fun onContentsVideoMediaTime(
        currentPositionMs: Long,
        currentDurationMs: Long,
        intervalTime: Long = 500L
    ) {
        // Running time grows by the tick interval, not by the position, so seeking does not change
        // it; ten 500 ms ticks add 5000.
        currentContentRunningTimeMs += intervalTime
        currentContentPositionMs = currentPositionMs
        currentContentDurationMs = currentDurationMs
        // A duration of 0, or a position at or past the end, only switches to POST; the post-roll
        // itself starts from onContentsVideoCompleted.
        if (currentPositionMs >= currentDurationMs) {
            currentAdStep = AD_STEP_POST
        } else {
            currentAdStep = AD_STEP_MID
            if (!isAdLoading) {
                startNextAdVideoOrContentsVideo()
            }
        }
    }

    fun onContentsVideoCompleted() {
        currentAdStep = AD_STEP_POST
        startNextAdVideoOrContentsVideo()
    }

    fun onStartAdVideoForTracking() {
        tracker.onStart()
    }

    fun onResumeAdVideoForTracking() {
        tracker.onResume()
    }

    fun onPauseAdVideoForTracking() {
        tracker.onPause()
    }

    /**
     * Remaining progress events are sent before completion, and then the next ad or content
     * starts.
     */
    fun onAdVideoCompleted() {
        tracker.onRemainedProgressTracking()
        tracker.onComplete()
        startNextAdVideoOrContentsVideo()
    }

    fun onAdVideoError(error: String) {
        tracker.onError(error)
    }

    fun onAdVideoMediaTime(currentPositionMs: Long, adDurationMs: Long) {
        tracker.onProgress(currentPositionMs, adDurationMs)

        // For example, VAST says 15 s and the media reports 30000 ms; at position 15000 the gap is
        // over 1000, so the ad is forced to complete.
        val adVideoDuration = currentAdDuration.toMillis()
        // The ad's duration and the media duration differ by over one second.
        if (abs(adVideoDuration - adDurationMs) > 1000L) {
            // Condition : The ad's duration is shorter than the media duration and has been reached.
            if (adVideoDuration < adDurationMs && currentPositionMs >= adVideoDuration) {
                // Skip next ad video forcefully.
                onAdVideoCompleted()
            }
        }
    }

    /**
     * Related to mid rolls.
     * Clear the saved video time.
     */
    fun onClearContentRunningTime() {
        if (currentContentRunningTimeMs != 0L) {
            currentContentRunningTimeMs = 0L
        }
    }


    /* Ad Action Click.
    --------------------------------------------------------------------- */
    fun onImpressionAdForTracking(duration: Long) {
        // A gap of more than one second between the VAST duration and the played duration reports
        // error "202", yet the impression is still tracked.
        if (abs(currentAdDuration.toMillis() - duration) > 1000L) {
            tracker.onError("202")
        }
        tracker.onImpression()
        tracker.onBannerImpression()
    }

    fun onClickAdTextBannerForTracking() {
        tracker.onClickAdTextBanner()
    }

    fun onClickAdMoreForTracking() {
        tracker.onClickAdMore()
    }

    fun onClickAdUnMuteForTracking() {
        tracker.onClickAdUnMute()
    }

    /**
     * Tracking is sent first, then the listener, then the next ad or content starts.
     */
    fun onClickSkipAdVideo() {
        tracker.onSkip()
        listener.onAdSkip()
        startNextAdVideoOrContentsVideo()
    }


    /**
     * From now on, mid-step lookups first use VMAP extensions of the enterPlayerView type.
     */
    fun enableExtensionAdBreak() {
        adType = TYPE_ENTER_PLAYER_VIEW
    }

    /**
     * Determines whether the set time is behind the existing markedMidRolls.
     */
    fun setCurrentContentSeeking(position: Long, duration: Long) {
        // Seeks past the duration, or made with no VMAP loaded, are ignored; unlike
        // setCurrentContentSeekingFromUser, this looks up a skipped mid-roll at once instead of on
        // the next tick.
        if (position <= duration) currentVMapModel?.also { vMapModel ->
            oldContentPositionMs = currentContentPositionMs
            currentContentPositionMs = position
            val currentContentTimeSeconds = (currentContentPositionMs.toInt() / 1000)
            vMapModel.midRollList.closest(currentContentTimeSeconds, 0, { offsetTime ->
                val preCondition = offsetTime.toSeconds() > currentContentTimeSeconds ||
                    markedMidRolls.contains(offsetTime)
                if (preCondition) {
                    return@closest
                }
                val targetAdBreak = vMapModel.midRollList.firstOrNull { adBreak -> adBreak.timeOffset == offsetTime }
                if (targetAdBreak != null) {
                    prepareAdVideoWithAdBreak(targetAdBreak, oldContentPositionMs)
                } else {
                    onEmptyAdVideo()
                }
            })
        }
    }

    /**
     * The flag takes effect on the next mid-step lookup, which happens on the following content
     * media-time tick.
     */
    fun setCurrentContentSeekingFromUser() {
        currentContentSeekingFromUser = true
    }

    /**
     * Cancels both jobs before resetting state, so a running load stops at its next ensureActive
     * instead of writing into the new session.
     */
    fun release() {
        jobVast?.cancel()
        jobVast = null
        jobVMap?.cancel()
        jobVMap = null

        isAdLoading = false
        currentAdStep = AD_STEP_NONE
        currentVMapModel = null
        currentVastModel = null
        currentContentRunningTimeMs = 0L
        currentContentPositionMs = 0L
        currentContentDurationMs = 0L
        currentContentRestorePositionMs = 0L
        currentContentSeekingFromUser = false

        currentAdCount = 0
        currentAdSequence = 0
        currentAdDuration = null

        oldContentPositionMs = 0L
        adType = TYPE_ENTER_PLAYER_NONE
        markedMidRolls.clear()
        midRollTimeOffsets.clear()
        tracker.clear()
    }


    /**
     * The step values match the numbers that convertedCurrentAdStep reports, and the type strings
     * are compared with VMAP extension types.
     */
    companion object {
        const val AD_STEP_NONE = -1
        const val AD_STEP_PRE = 0
        const val AD_STEP_MID = 1
        const val AD_STEP_POST = 2

        private const val TYPE_ENTER_PLAYER_NONE = "none"
        private const val TYPE_ENTER_PLAYER_VIEW = "enterPlayerView"
        private const val TYPE_LINE_BREAK_MESSAGE = "livebreakMessage"
    }
}
