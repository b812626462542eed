/*
 * Collects one ad's VAST tracking URLs and fires them through the provider as the player reports
 * events. setVastModel must run first. It clears all state, then fills a map from event name to
 * URL list, a table of URLs keyed by second, and the error URL list. Most events are sent once,
 * and their list is then nulled. Pause, resume and click lists stay in place so they can repeat.
 * onProgress uses the elapsed and total time to drive per-second offsets, the quartiles and the
 * 30-second mark.
 */
package com.kakao.tv.ad

import android.util.SparseArray
import com.kakao.tv.ad.model.Linear
import com.kakao.tv.ad.model.Tracking
import com.kakao.tv.ad.model.TrackingEventType
import com.kakao.tv.ad.model.VastAdModel

internal class KTVAdTrackerImpl(private val provider: KTVAdProviderImpl): KTVAdTracker {
    companion object {
        private const val TAG = "MonetAdTracker"
        private const val TYPE_START = "start"
        private const val TYPE_RESUME = "resume"
        private const val TYPE_PAUSE = "pause"
        private const val TYPE_SKIP = "skip"
        private const val TYPE_COMPLETE = "complete"
        private const val TYPE_PROGRESS_FIRST_QUARTILE = "progressFirstQuartile"
        private const val TYPE_PROGRESS_MID_POINT = "progressMidPoint"
        private const val TYPE_PROGRESS_THIRD_QUARTILE = "progressThirdQuartile"
        private const val TYPE_PROGRESS_30SECONDS = "progressThirtySeconds"
        private const val TYPE_IMPRESSION = "impression"
        private const val TYPE_ERROR = "error"
        private const val TYPE_AD_MORE = "adMore"
        private const val TYPE_AD_TEXT_BANNER = "adTextBanner"
        private const val TYPE_BANNER_IMPRESSION = "bannerImpression"
    }

    /**
     * Holds the ratio at which the last quartile fired, so each quartile fires at most once per
     * ad.
     */
    private var prevProgress = 0f
    /**
     * Maps an event name to its URLs. A null value means there is nothing to send, either because
     * the model had no URLs or because a one-shot event already went out.
     */
    private val trackingListMap: HashMap<String, List<String>?> = HashMap()
    /**
     * Maps a whole-second offset to the URLs of its PROGRESS trackings.
     */
    private val progressTrackingList = SparseArray<MutableList<String>>()
    private val errorTrackingList = mutableListOf<String>()

    /**
     * Returns the ArrayList stored under key. If the entry is missing, null or another List type,
     * it stores a new empty ArrayList and returns that, so callers can always append.
     */
    private fun getTrackingListFromMap(key: String): ArrayList<String> {
        val list = trackingListMap[key]
        var trackingList: ArrayList<String>
        if (list is ArrayList<String>) {
            trackingList = list
        } else {
            trackingList = ArrayList()
            trackingListMap[key] = trackingList
        }
        return trackingList
    }

    /**
     * Trackings with no URL or no event are skipped, and event types with no case here are
     * ignored.
     */
    private fun parseTrackingList(trackings: List<Tracking>?) {
        trackings?.forEach { tracking ->
            val url = tracking.url
            if (url.isNullOrEmpty()) {
                return@forEach
            }

            val event = tracking.event ?: return@forEach
            when (event) {
                TrackingEventType.START -> getTrackingListFromMap(TYPE_START).add(tracking.url)
                TrackingEventType.RESUME -> getTrackingListFromMap(TYPE_RESUME).add(tracking.url)
                TrackingEventType.PAUSE -> getTrackingListFromMap(TYPE_PAUSE).add(tracking.url)
                TrackingEventType.SKIP -> getTrackingListFromMap(TYPE_SKIP).add(tracking.url)
                TrackingEventType.COMPLETE -> getTrackingListFromMap(TYPE_COMPLETE).add(tracking.url)
                TrackingEventType.FIRST_QUARTILE -> getTrackingListFromMap(TYPE_PROGRESS_FIRST_QUARTILE).add(tracking.url)
                TrackingEventType.MIDPOINT -> getTrackingListFromMap(TYPE_PROGRESS_MID_POINT).add(tracking.url)
                TrackingEventType.THIRD_QUARTILE -> getTrackingListFromMap(TYPE_PROGRESS_THIRD_QUARTILE).add(tracking.url)
                TrackingEventType.THIRTY_SECONDS -> getTrackingListFromMap(TYPE_PROGRESS_30SECONDS).add(tracking.url)
                // onProgress finds these URLs only when offsetTime equals an elapsed whole second.
                // For example, offset 5 fires for any progress from 5000 to 5999.
                TrackingEventType.PROGRESS -> {
                    val progressEventListKey = tracking.offsetTime
                    val progressEventList = progressTrackingList.get(progressEventListKey) ?: mutableListOf()
                    progressEventList.add(tracking.url)
                    progressTrackingList.put(progressEventListKey, progressEventList)
                }
                else -> {}
            }
        }
    }

    private fun sendErrorTracking(errorCode: String) {
        errorTrackingList.forEach {
            // Fills the [ERRORCODE] placeholder in each template. For example, code 200 turns a
            // URL ending in [ERRORCODE] into one ending in 200.
            val url = it.replace("[ERRORCODE]", errorCode)
            provider.sendTracking(TYPE_ERROR, url)
        }
    }

    /**
     * Sends every URL under key, using key as the prefix. When removable is true the entry is then
     * nulled, so later calls send nothing. When it is false the list is kept for repeatable
     * events.
     */
    private fun sendTracking(key: String, removable: Boolean = true) {
        if (trackingListMap[key] != null) {
            val trackingList = trackingListMap[key]!!
            trackingList.forEach { url ->
                provider.sendTracking(key, url)
            }

            logTrackingUrls(key, trackingList)

            if (removable) {
                trackingListMap[key] = null
            }
        }
    }

    private fun logTrackingUrls(eventName: String, trackingUrls: List<String>) {
    }

    /**
     * setVastModel calls this first, so a new ad never inherits the previous ad's URLs.
     */
    override fun clear() {
        prevProgress = 0f
        progressTrackingList.clear()
        trackingListMap.clear()
        errorTrackingList.clear()
    }

    override fun onClickAdMore() {
        sendTracking(TYPE_AD_MORE, false)
    }

    override fun onClickAdTextBanner() {
        sendTracking(TYPE_AD_TEXT_BANNER, false)
    }

    override fun onComplete() {
        sendTracking(TYPE_COMPLETE)
    }

    override fun onError(error: String) {
        sendErrorTracking(error)
    }

    /**
     * Both lists are one-shot. The banner list is null when the ad has no banner, and in that case
     * only the main impression is sent.
     */
    override fun onImpression() {
        sendTracking(TYPE_IMPRESSION)
        sendTracking(TYPE_BANNER_IMPRESSION)
    }

    override fun onPause() {
        sendTracking(TYPE_PAUSE, false)
    }

    override fun onProgress(progress: Long, duration: Long) {
        // Integer division truncates to whole seconds, so a progress of 12345 gives 12.
        val adSeconds = (progress / 1000).toInt()

        // progress 처리
        if (progressTrackingList.get(adSeconds) != null) {
            val progressEventList = progressTrackingList.get(adSeconds)
            val eventName = "progress($adSeconds)"
            progressEventList.forEach { url ->
                provider.sendTracking(eventName, url)
            }

            logTrackingUrls(eventName, progressEventList)

            // Removing the entry makes each offset fire only once, even though onProgress is
            // called many times within the same second.
            progressTrackingList.remove(adSeconds)
        }

        // The else-if chain lets at most one quartile fire per call, and prevProgress moves only
        // when one fires. For example, ratios of 0.1, then 0.3, then 0.55 fire the first quartile
        // and then the midpoint.
        val currentProgress = (progress.toFloat() / duration.toFloat())
        if (prevProgress < 0.25f && currentProgress >= 0.25f) {
            prevProgress = currentProgress
            sendTracking(TYPE_PROGRESS_FIRST_QUARTILE)
        } else if (prevProgress < 0.50f && currentProgress >= 0.50f) {
            prevProgress = currentProgress
            sendTracking(TYPE_PROGRESS_MID_POINT)
        } else if (prevProgress < 0.75f && currentProgress >= 0.75f) {
            prevProgress = currentProgress
            sendTracking(TYPE_PROGRESS_THIRD_QUARTILE)
        }

        // This check is true on every call from 30 seconds onward, but the one-shot removal in
        // sendTracking sends it only on the first such call.
        if(adSeconds >= 30) {
            sendTracking(TYPE_PROGRESS_30SECONDS)
        }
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

    /**
     * Until this runs every list is empty, so player events send nothing.
     */
    override fun setVastModel(vastAdModel: VastAdModel) {
        clear()

        trackingListMap[TYPE_IMPRESSION] = vastAdModel.impressionTrackingUrls
        trackingListMap[TYPE_BANNER_IMPRESSION] = vastAdModel.adBanner?.impressionTrackingUrls
        trackingListMap[TYPE_AD_MORE] = vastAdModel.linear?.clickTrackingUrls
        trackingListMap[TYPE_AD_TEXT_BANNER] = vastAdModel.adBanner?.clickTrackingUrls
        // The error URLs are added before the check below, so the error code it raises reaches
        // them.
        errorTrackingList.addAll(vastAdModel.errorUrl)

        val linearModel: Linear? = vastAdModel.linear
        parseTrackingList(linearModel?.trackings)

        // If the model has companion or non-linear ads, error code 200 is sent to every error URL.
        // The linear tracking set up above stays in place.
        if (vastAdModel.companionAds.size > 0 || vastAdModel.nonLinearAds.size > 0) {
            onError("200")
        }
    }
}
