/*
 * Loads one feed native ad per request through the AdLoader base and sends the feed session's
 * history of displayed, liked, shared, viewed and bookmarked items as a "feedinfo" request
 * parameter. FeedNativeAdLoader wraps a FeedAdLoadModel, which fills requests through AdBuilder,
 * fetches them with FeedAdParser and turns the first ad of each response into a FeedNativeAdModel,
 * which ModelFactory stores in AdModelRegistry. A model is assigned only after its thumbnail
 * preloads. On success the loader subscribes to the ad's impression, like, unlike and share
 * signals, so later requests report that ad's crid. The builder's params are shared by all loads:
 * onStart sets feedinfo and onResult removes it.
 */
package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.ads.feed.FeedAd
import com.kakao.adfit.ads.feed.FeedAdLoader
import com.kakao.adfit.ads.feed.FeedAdRequest
import com.kakao.adfit.ad.AdLoadResult
import com.kakao.adfit.core.AdLoader
import com.kakao.adfit.core.AdLoaderConfig
import com.kakao.adfit.core.AdModelRegistry
import com.kakao.adfit.network.AdSdk
import com.kakao.adfit.core.LoadRequest
import com.kakao.adfit.exposure.ActivityTracker
import com.kakao.adfit.exposure.Logger2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

/**
 * Public feed ad loader: each call is delegated to the inner FeedAdLoadModel, which does the real
 * loading.
 */
internal class FeedNativeAdLoader(context: Context, adUnitId: String) : FeedAdLoader() {

    private val loader: FeedAdLoadModel

    init {
        // The key embeds the ad unit id, e.g. FeedNativeAdLoader("abc"), and the base class uses
        // it as the loader's name in logs.
        loader = FeedAdLoadModel(
            key = "FeedNativeAdLoader(\"$adUnitId\")",
            adUnitId = adUnitId,
            owner = this,
            factory = ModelFactory,
            config = AdLoaderConfig(context, adUnitId),
            context = context
        )
        if (Logger2.isDebugEnabled()) {
            Logger2.d("${loader.name} is created.")
        }
    }

    /**
     * Delegates to the load model, so the value reflects its state and not a flag of this class.
     */
    override val isLoading: Boolean
        get() = loader.isLoading()

    override fun setTestMode(test: Boolean) {
        // Set on the shared builder, so it applies to every later request, not only the next one.
        loader.builder.setTestMode(test)
    }

    override fun setTestConfigs(userId: String?, data1: String?, data2: String?) {
        // NOT USED
    }

    /**
     * Always asks for a single ad and returns whatever loader.load returns.
     */
    override fun loadAd(request: FeedAdRequest, listener: FeedAdLoader.OnAdLoadListener): Boolean {

        // Any sessionInfo that is not a FeedSessionTracker gives null here, so only feed_position
        // can be sent and no signals are collected for the loaded ad.
        val internalTracker = request.sessionInfo as? FeedSessionTracker

        return loader.load(
            count = 1,
            onStart = {
                // 이미 노출되거나 반응한 광고와 콘텐츠 정보를 feedinfo 파라미터로 전달한다.
                val feedInfo = JSONObject().apply {
                    // Added only when the request carries a position.
                    request.position?.let { put("feed_position", it) }
                    if (internalTracker != null) {
                        // The whole feed_viewed_ad object, including like_crids and share_crids,
                        // is written only when some ad was displayed, so clicks or shares are
                        // dropped while the displayed list is empty.
                        if (internalTracker.getDisplayedContents().isNotEmpty()) {
                            put(
                                "feed_viewed_ad",
                                JSONObject().apply {
                                    put(
                                        "view_crids",
                                        JSONArray().apply {
                                            for (crid in internalTracker.getDisplayedContents()) {
                                                put(crid)
                                            }
                                        }
                                    )
                                    if (internalTracker.getClickedContents().isNotEmpty()) {
                                        put(
                                            "like_crids",
                                            JSONArray().apply {
                                                internalTracker.getClickedContents()
                                                    .forEach { put(it) }
                                            }
                                        )
                                    }

                                    if (internalTracker.getSharedContents().isNotEmpty()) {
                                        put(
                                            "share_crids",
                                            JSONArray().apply {
                                                internalTracker.getSharedContents()
                                                    .forEach { put(it) }
                                            }
                                        )
                                    }
                                }.toString()
                            )
                        }

                        // Both nested objects are put as strings via toString(), so feedinfo is a
                        // JSON object whose values are themselves JSON text.
                        if (internalTracker.getViewedContents().isNotEmpty()) {
                            put(
                                "feed_viewed_content",
                                JSONObject().apply {
                                    put(
                                        "view_contents",
                                        JSONArray().apply {
                                            internalTracker.getViewedContents()
                                                .forEach { put(it) }
                                        }
                                    )

                                    if (internalTracker.getLikedContents().isNotEmpty()) {
                                        put(
                                            "like_contents",
                                            JSONArray().apply {
                                                internalTracker.getLikedContents()
                                                    .forEach { put(it) }
                                            }
                                        )
                                    }

                                    if (internalTracker.getBookmarkedContents().isNotEmpty()) {
                                        put(
                                            "bookmark_contents",
                                            JSONArray().apply {
                                                internalTracker.getBookmarkedContents()
                                                    .forEach { put(it) }
                                            }
                                        )
                                    }
                                }.toString()
                            )
                        }
                    }
                }.takeUnless { it.length() <= 0 }?.toString()

                if (feedInfo == null) {
                    // An empty object gives null above, e.g. no position and no tracker gives {},
                    // and the param is removed so a value from an earlier request is not sent
                    // again.
                    loader.builder.getParams().remove("feedinfo")
                } else {
                    loader.builder.getParams().put("feedinfo", feedInfo)
                }
            },
            onResult = { result ->
                // 요청에 사용한 feedinfo 파라미터를 제거한다.
                loader.builder.getParams().remove("feedinfo")
                if (result is AdLoader.Success) {
                    // The model comes from this loader's factory, and its feed ad is the
                    // ModelFeedAd set by assignAd.
                    val ad = (result.model as FeedNativeAdModel).getFeedAd() as ModelFeedAd
                    // 수신한 광고의 노출 및 반응 시그널에 대한 CRID 수집
                    internalTracker?.also { tracker ->
                        val crid = ad.crid
                        // crid is captured once, so every subscription below reports the same id
                        // for this ad.
                        val model = ad.model
                        // 노출 시그널에 대한 관찰
                        model.tracker.impressionEvent().subscribe {
                            // Each impression signal records the crid as displayed, which feeds
                            // view_crids on the next request.
                            tracker.addDisplayedContent(crid)
                        }
                        val adTracker = model.adInfo
                        // 좋아요에 대한 관찰
                        adTracker
                            .likeTrackers
                            .subscribe {
                                // A like adds the crid and an unlike removes it, so like_crids
                                // follows the latest state of each ad.
                                tracker.addClickedContent(crid)
                            }
                        // 좋아요 취소에 대한 관찰
                        adTracker
                            .unlikeTrackers
                            .subscribe {
                                tracker.removeClickedContent(crid)
                            }
                        // 공유에 대한 관찰
                        adTracker
                            .shareTrackers
                            .subscribe {
                                // Shares add the crid to the list sent later as share_crids.
                                tracker.addSharedContent(crid)
                            }
                    }

                    // Subscriptions are made before the listener is told, so signals from the
                    // listener's handling are not missed.
                    listener.onAdLoaded(ad)
                } else if (result is AdLoader.Failure) {
                    // Any other result type reaches neither listener method.
                    listener.onAdLoadError(result.errorCode)
                }
            }
        )
    }

    /**
     * AdLoader subclass that builds requests, fetches them and turns each fetched ad into a
     * FeedNativeAdModel.
     */
    class FeedAdLoadModel(
        key: String,
        private val adUnitId: String,
        private val owner: FeedNativeAdLoader,
        factory: AdLoader.Factory<FeedNativeAdModel>,
        config: AdLoaderConfig,
        context: Context
    ) : AdLoader<FeedNativeAdModel>(key, "Feed Native Ad", adUnitId, factory = factory, config = config) {

        /**
         * Public so the outer loader can set test mode and edit the feedinfo param between loads.
         */
        val builder: AdBuilder

        private val parser: FeedAdParser

        init {
            builder = AdBuilder(context).apply {
                // Throws IllegalArgumentException at construction for a blank unit id, before any
                // request is made.
                require(adUnitId.isNotBlank()) { "\"adUnitId\" is blank" }
                setAdUnitId(adUnitId)
                // Gives the builder the check that an activity is started or resumed.
                setPrivacyCheck(PrivacyCheck)
            }
            parser = FeedAdParser()
        }

        /**
         * Uses only the first ad of the response, in line with the outer loader asking for a count
         * of 1; returns null when FeedNativeAd.create does.
         */
        override suspend fun createModel(request: LoadRequest): FeedNativeAdModel? {
            val context = builder.getContext()
            val info = request.info
            val model = FeedNativeAd.create(
                context,
                adUnitId,
                request.id,
                request.ads.first(),
                info,
                builder.getOptions()
            )
            if (model != null) {
                // The ad's title is passed as the registry entry's dspId.
                return FeedNativeAdModel(
                    context = context,
                    id = request.id,
                    dspId = model.title,
                    model = model,
                    loadTimeMs = request.loadTimeMs
                )
            }
            return null
        }

        /**
         * Passes the loader name along with the shared builder, so the params set in onStart are
         * the ones fetched.
         */
        override suspend fun requestAds(count: Int) = parser.fetch(name, builder, count)

        /**
         * Follows the owning FeedNativeAdLoader's destroyed state.
         */
        override fun isDestroyed(): Boolean {
            return owner.isDestroyed
        }

        object PrivacyCheck : () -> Boolean {
            override fun invoke(): Boolean {
                // True when any activity has started or resumed.
                return ActivityTracker.hasStartedActivity() ||
                    ActivityTracker.hasResumedActivity()
            }
        }
    }

    /**
     * Registry entry for one loaded ad, holding it until its images are preloaded.
     */
    class FeedNativeAdModel(
        private val context: Context,
        id: String,
        dspId: String,
        private val model: FeedNativeAd,
        private val loadTimeMs: Long
    ) : AdModelRegistry.Entry(id, dspId, loadTimeMs), AdLoader.AdModel {
        /**
         * Stays null until assignAd succeeds.
         */
        private var feedAd: FeedAd? = null

        /**
         * Returns the preload result and sets feedAd only on true, so a failed assignment leaves
         * getFeedAd null.
         */
        override suspend fun assignAd(): Boolean {
            val adInfoLoadingResult = loadAdInfoAsync(model)
            if (adInfoLoadingResult) {
                this.feedAd = ModelFeedAd(model)
            }
            return adInfoLoadingResult
        }

        override fun isImpressionReady(): Boolean {
            // Readiness comes from the ad's impression tracker.
            return model.tracker.impressionEvent().isReady()
        }

        override fun getLoadTimeMs(): Long {
            return loadTimeMs
        }

        /**
         * Always false; see the note below.
         */
        override fun isOwnerDestroyed(): Boolean {
            // A feed ad's model has no owner of its own: its loader's destroy is checked by the load
            // model (isDestroyed).
            return false
        }

        fun getFeedAd(): FeedAd? {
            return feedAd
        }

        /**
         * 광고에 필요한 이미지를 미리 로딩한다.
         */
        private suspend fun loadAdInfoAsync(nativeAd: FeedNativeAd): Boolean {
            // Images go into the SDK-wide cache, so later rendering can reuse them.
            val imageCache = AdSdk.getInstance(context).imageCache
            // Image ads use their own URL and video ads their thumbnail's; any other type has no
            // URL, which counts as success.
            val thumbnailUrl = when (val appInfo = nativeAd.appInfo) {
                is NativeAdInfo.Image -> appInfo.url
                is NativeAdInfo.Video -> appInfo.thumbnail?.url
                else -> null
            }
            // coroutineScope does not return until both child loads finish, even on the early
            // false.
            val result = coroutineScope {
                // 이미지 로딩을 동시에 시작한다.
                val images = listOf(
                    async(start = CoroutineStart.UNDISPATCHED) { preloadImage(thumbnailUrl, imageCache) },
                    async(start = CoroutineStart.UNDISPATCHED) { preloadImage(nativeAd.video?.url, imageCache) }
                )
                // 첫 번째 이미지 로딩이 실패하면, 광고 로딩도 실패한다.
                if (!images[0].await()) {
                    // A failed first load fails the whole assignment.
                    return@coroutineScope false
                }
                // 두 번째 이미지 로딩 완료를 기다린다. (실패해도 광고 로딩은 실패하지 않는다.)
                images[1].await()
                // The second result is waited for but ignored.
                true
            }
            return result
        }

        private suspend fun preloadImage(url: String?, imageCache: ImageContainer): Boolean {
            // A null or blank URL counts as loaded, so ads without that image still succeed.
            if (url.isNullOrBlank()) {
                return true
            }
            return try {
                // Each image gets 3000 ms; the timeout exception is caught below and gives false.
                withTimeout(3000L) {
                    // single() throws if the flow emits no value or more than one; a failure
                    // result is thrown with its error or an IllegalStateException, and both are
                    // caught below.
                    imageCache.loadFlow(url).single().let {
                        when (it) {
                            is AdLoadResult.SuccessResult<*> -> true
                            is AdLoadResult.FailureResult -> throw it.error ?: IllegalStateException("No image.")
                            else -> false
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; the caller decides from the false return.
                Logger2.warn("Image loading failed or timed out. [url =  $url] [e = $e]")
                false
            }
        }
    }

    /**
     * Links the AdLoader base to the process-wide AdModelRegistry, keyed by ad unit id.
     */
    object ModelFactory : AdLoader.Factory<FeedNativeAdModel> {
        override fun register(
            adUnitId: String,
            model: FeedNativeAdModel
        ) {
            AdModelRegistry.register(adUnitId, model)
        }

        override fun remove(adUnitId: String, expectedId: String) {
            // Passes the expected id along with the unit id to the registry.
            AdModelRegistry.remove(adUnitId, expectedId)
        }

        override fun find(adUnitId: String): FeedNativeAdModel? {
            // Gives null when the unit's entry is missing or of another model type.
            return AdModelRegistry.find(adUnitId) as? FeedNativeAdModel
        }
    }
}
