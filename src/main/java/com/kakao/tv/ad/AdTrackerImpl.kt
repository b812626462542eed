/*
 * Collects the tracking URLs of one VAST ad and sends them through the repository as player events
 * arrive. setVastModel first resets all state. It then fills a map from event key to URL list, a
 * per-second map of progress URLs and a list of error URLs. Each event callback looks up its list
 * and sends each URL on its own coroutine with the IO dispatcher. One-shot events such as
 * impression, start, complete, skip and the quartiles drop their list after sending, while pause,
 * resume, unmute and the click events keep theirs so they fire every time.
 */
package com.kakao.tv.ad

import android.util.SparseArray
import com.kakao.tv.ad.model.Creative
import com.kakao.tv.ad.model.CreativeExtension
import com.kakao.tv.ad.model.Tracking
import com.kakao.tv.ad.model.TrackingEventType
import com.kakao.tv.ad.model.VastAdModel
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdTrackerImpl(
    private val coroutineScope: CoroutineScope,
    private val repository: AdRepository
) : AdTracker {
    /**
     * Maps an event key to its URLs. A null value marks a one-shot event that has already fired,
     * so later calls find nothing to send.
     */
    private val trackingListMap = HashMap<String, List<String>?>()
    /**
     * Keyed by offset in whole seconds. onProgress removes each entry once it is sent.
     */
    private val progressTrackingList = SparseArray<MutableList<String>>()
    private val errorTrackingList = ArrayList<String>()

    /**
     * Progress fraction from the previous onProgress call. -1 means there was no earlier call,
     * which blocks all quartile events on the first call.
     */
    private var prevProgress = -1.0f
    private var videoDurationSec = 0

    private fun sendTracking(prefix: String, value: String) {
        // Each URL gets its own coroutine, so a failure is only logged and does not stop the other
        // sends or reach the caller.
        coroutineScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    repository.sendTracking(prefix, value)
                }
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    /**
     * The event key also serves as the prefix passed to the repository. With clear true the entry
     * is set to null rather than removed, so the event cannot fire again until the next clear.
     */
    private fun sendTracking(key: String, clear: Boolean = true) {
        val list = trackingListMap[key] ?: return
        list.forEach { sendTracking(key, it) }

        if (clear) {
            trackingListMap[key] = null
        }
    }

    private fun getTrackingListFromMap(key: String): ArrayList<String> {
        // Reuses the stored list only when it is an ArrayList that can be appended to. Otherwise a
        // fresh list replaces the map entry.
        return trackingListMap[key] as? ArrayList<String> ?: arrayListOf<String>().also {
            trackingListMap[key] = it
        }
    }

    private fun parseTrackingList(trackingList: List<Tracking>?) {
        trackingList ?: return
        trackingList.forEach { tracking ->
            if (tracking.url.isNullOrEmpty()) return@forEach

            val key = when (tracking.event) {
                TrackingEventType.START -> TYPE_START
                TrackingEventType.RESUME -> TYPE_RESUME
                TrackingEventType.PAUSE -> TYPE_PAUSE
                TrackingEventType.SKIP -> TYPE_SKIP
                TrackingEventType.COMPLETE -> TYPE_COMPLETE
                TrackingEventType.FIRST_QUARTILE -> TYPE_PROGRESS_FIRST_QUARTILE
                TrackingEventType.MIDPOINT -> TYPE_PROGRESS_MID_POINT
                TrackingEventType.THIRD_QUARTILE -> TYPE_PROGRESS_THIRD_QUARTILE
                TrackingEventType.THIRTY_SECONDS -> TYPE_PROGRESS_30SECONDS
                // Progress events go into the per-second map instead of the key map. Yielding null
                // makes the elvis below skip the add.
                TrackingEventType.PROGRESS -> {
                    val offsetTime = tracking.offsetTime
                    // get returns the default list when the offset has no entry, and put stores it
                    // so later URLs with the same offset join that list.
                    progressTrackingList.get(offsetTime, arrayListOf()).apply {
                        add(tracking.url)
                        progressTrackingList.put(offsetTime, this)
                    }
                    null
                }
                TrackingEventType.UN_MUTE -> TYPE_UN_MUTE
                else -> null
            } ?: return@forEach

            getTrackingListFromMap(key).add(tracking.url)
        }
    }

    private fun sendErrorTracking(error: String) {
        // Sends every error URL with its [ERRORCODE] macro replaced, so onError("200") puts 200 in
        // each URL. The list is not emptied, so each later error sends them all again.
        errorTrackingList.forEach { sendTracking(TYPE_ERROR, it.replace("[ERRORCODE]", error)) }
    }

    private fun sendRemainedProgressTracking() {
        // Collects the offsets within the video length. With a 15 s video, offsets 5 and 10
        // qualify but 20 does not.
        val removeList = arrayListOf<Int>()
        for (i in 0 until progressTrackingList.size()) {
            val offset = progressTrackingList.keyAt(i)
            if (offset <= videoDurationSec) {
                removeList.add(offset)
            }
        }

        removeList.forEach {
            progressTrackingList[it]?.forEach { url ->
                sendTracking("progress($it)", url)
            }
        }
    }

    override fun clear() {
        prevProgress = -1F
        videoDurationSec = 0

        progressTrackingList.clear()
        trackingListMap.clear()
        errorTrackingList.clear()
    }

    override fun onBannerImpression() {
        sendTracking(TYPE_BANNER_IMPRESSION)
    }

    override fun onClickAdMore() {
        sendTracking(TYPE_AD_MORE, false)
    }

    override fun onClickAdTextBanner() {
        sendTracking(TYPE_AD_TEXT_BANNER, false)
    }

    override fun onClickAdUnMute() {
        sendTracking(TYPE_UN_MUTE, false)
    }

    override fun onComplete() {
        sendTracking(TYPE_COMPLETE)
    }

    override fun onError(error: String) {
        sendErrorTracking(error)
    }

    override fun onImpression() {
        sendTracking(TYPE_IMPRESSION)
    }

    override fun onPause() {
        sendTracking(TYPE_PAUSE, false)
    }

    override fun onProgress(currentPositionMs: Long, durationMs: Long) {
        // Truncates to whole seconds, so 15900 ms gives 15.
        videoDurationSec = (durationMs / 1000L).toInt()
        val progress = currentPositionMs / durationMs.toFloat()
        val currentSec = (currentPositionMs / 1000).toInt()

        // Needs an exact second match. Positions from 10000 to 10999 ms all give 10, so offset 10
        // fires only if a call lands inside that second.
        progressTrackingList[currentSec]?.let { trackingList ->
            trackingList.forEach { tracking -> sendTracking("progress($currentSec)", tracking) }
            progressTrackingList.remove(currentSec)
        }

        val prevProgressPercent = prevProgress

        // Fires at most one quartile per call, and only on a crossing. With prev 0.2 and progress
        // 0.3 the first quartile fires, while prev 0.3 and progress 0.4 fires nothing.
        if (prevProgressPercent >= 0f && prevProgressPercent < 0.25f && progress >= 0.25f) {
            sendTracking(TYPE_PROGRESS_FIRST_QUARTILE)
        } else if (prevProgressPercent >= 0.25f && prevProgressPercent < 0.5f && progress >= 0.5f) {
            sendTracking(TYPE_PROGRESS_MID_POINT)
        } else if (prevProgressPercent >= 0.5f && prevProgressPercent < 0.75f && progress >= 0.75f) {
            sendTracking(TYPE_PROGRESS_THIRD_QUARTILE)
        }

        prevProgress = progress

        // Runs on every tick from 30 s on, but the first send nulls the entry, so these URLs go
        // out once.
        if (currentSec >= 30) {
            sendTracking(TYPE_PROGRESS_30SECONDS)
        }
    }

    override fun onRemainedProgressTracking() {
        sendRemainedProgressTracking()
    }

    override fun onResume() {
        sendTracking(TYPE_RESUME, false)
    }

    override fun onSkip() {
        sendTracking(TYPE_SKIP)
    }

    override fun onStart() {
        sendTracking(TYPE_START)
    }

    override fun setVastModel(vastAdModel: VastAdModel, creative: Creative?, extension: CreativeExtension?) {
        // Drops the previous ad's lists and progress so that none of them carry over to this ad.
        clear()

        trackingListMap[TYPE_IMPRESSION] = vastAdModel.impressionTrackingUrls
        trackingListMap[TYPE_BANNER_IMPRESSION] = extension?.adBanner?.impressionTrackingUrls
        trackingListMap[TYPE_AD_MORE] = creative?.linear?.clickTrackingUrls
        trackingListMap[TYPE_AD_TEXT_BANNER] = extension?.adBanner?.clickTrackingUrls
        errorTrackingList.addAll(vastAdModel.errorUrl)

        parseTrackingList(creative?.linear?.trackings)

        // Companion and non-linear creatives are not supported
        if ((creative?.companionAds?.size ?: 0) > 0 || (creative?.nonLinearAds?.size ?: 0) > 0) {
            // Runs after the error URLs are added above, so those URLs receive code 200.
            onError("200")
        }
    }

    /**
     * These values are the keys of trackingListMap, and they are also the prefixes sent to the
     * repository.
     */
    companion object {
        private const val TYPE_AD_MORE = "adMore"
        private const val TYPE_AD_TEXT_BANNER = "adTextBanner"
        private const val TYPE_BANNER_IMPRESSION = "bannerImpression"
        private const val TYPE_COMPLETE = "complete"
        private const val TYPE_ERROR = "error"
        private const val TYPE_IMPRESSION = "impression"
        private const val TYPE_PAUSE = "pause"
        private const val TYPE_PROGRESS_30SECONDS = "progressThirtySeconds"
        private const val TYPE_PROGRESS_FIRST_QUARTILE = "progressFirstQuartile"
        private const val TYPE_PROGRESS_MID_POINT = "progressMidPoint"
        private const val TYPE_PROGRESS_THIRD_QUARTILE = "progressThirdQuartile"
        private const val TYPE_RESUME = "resume"
        private const val TYPE_SKIP = "skip"
        private const val TYPE_START = "start"
        private const val TYPE_UN_MUTE = "unmute"
    }
}
