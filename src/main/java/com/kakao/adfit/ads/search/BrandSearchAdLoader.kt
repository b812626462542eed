/*
 * Loads one brand search ad for a keyword and passes it to an AdLoadListener as a
 * BrandSearchAdBinder. Instances come only from the companion create functions, which check the
 * context, the lifecycle state and the ad unit id, and run AdInitializer first. load puts the
 * keyword on a shared AdRequestClient and hands callbacks to AdRequestDispatcher. onRequest stores
 * the in-flight request and a cancel action, and each terminal path runs finishLoading to clear
 * that state. No load starts once the lifecycle is DESTROYED, and the success and failure
 * callbacks are skipped if the lifecycle was destroyed during the request.
 */
package com.kakao.adfit.ads.search

import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State.DESTROYED
import com.kakao.adfit.a.AdRequest
import com.kakao.adfit.d.AdItem
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.d.AdRequestDispatcher
import com.kakao.adfit.d.NativeAd
import com.kakao.adfit.n.AdInitializer
import com.kakao.adfit.n.AdLogger
import com.kakao.adfit.n.PublicApi

/**
 * 요청이 성공하면 {@link BrandSearchAdBinder} 인스턴스를 리스너로 전달
 */
@PublicApi
class BrandSearchAdLoader private constructor(context: Context, private val lifecycle: Lifecycle, private val adUnitId: String)
{
    /**
     * 광고 로드 요청에 성공 또는 실패시 호출 할 리스너
     */
    @PublicApi
    public interface AdLoadListener
    {
        /**
         * 광고 요청 성공시 호출
         * @param loader 광고 로드 요청을 처리한 loader
         * @param request 광고 로드 요청
         * @param binder 광고 로드 결과
         */
        public fun onAdLoaded(loader: BrandSearchAdLoader, request: BrandSearchAdRequest, binder: BrandSearchAdBinder)

        /**
         * 광고 요청 실패시 호출
         * @param loader 광고 로드 요청을 처리한 loader
         * @param request 광고 로드 요청
         * @param errorCode 에러코드
         */
        public fun onAdLoadError(loader: BrandSearchAdLoader, request: BrandSearchAdRequest, errorCode: Int)

        /**
         * 광고 요청 취소시 호출
         * @param loader 광고 로드 요청을 처리한 loader
         * @param request 광고 로드 요청
         */
        public fun onAdLoadCanceled(loader: BrandSearchAdLoader, request: BrandSearchAdRequest)
    }

    /**
     * Set in onRequest and cleared by finishLoading. Running it ends the load and calls
     * onAdLoadCanceled. It is null until onRequest runs, so cancelLoading does nothing before
     * then.
     */
    private var cancelAction: (() -> Unit)? = null

    private var loading = false
    /**
     * finishLoading reads this to log the elapsed milliseconds. It uses elapsedRealtime, so
     * changes to the wall clock do not affect the result.
     */
    private var startTime: Long = 0L

    val isLoading: Boolean get() = loading

    internal val name: String
    private val requestClient: AdRequestClient
    private val requestDispatcher: AdRequestDispatcher
    /**
     * Any assignment, including null, first calls cancel on the request held before. finishLoading
     * assigns null, so it also cancels the request it clears.
     */
    private var request: AdRequest<AdItem>? = null
        set(value)
        {
            field?.cancel()
            field = value
        }

    init {
        name = "BrandSearchAdLoader(\"$adUnitId\")@${hashCode()}"
        requestClient = AdRequestClient(context)
        requestClient.setAdUnitId(adUnitId)
        // The client can query this provider. It reports active only while the lifecycle is at
        // least STARTED.
        requestClient.setIsActiveProvider {
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
        requestDispatcher = AdRequestDispatcher()
        AdLogger.info("$name is created.")
    }

    /**
     * Resets all per-load state. Every path runs this before notifying the listener, so a listener
     * that calls load again finds loading already false.
     */
    private fun finishLoading(message: String)
    {
        loading = false
        cancelAction = null
        request = null
        val endTime = SystemClock.elapsedRealtime() - startTime
        AdLogger.info("$name loading is finished. $message [elapsed = ${endTime}ms]")
    }

    /**
     * 현재 요청 중인 광고 요청을 취소합니다.
     */
    fun cancelLoading()
    {
        // When no load is running, this does nothing and no cancel callback fires.
        if (loading)
        {
            cancelAction?.invoke()
        }
    }

    fun getTag(key: Int): Any?
    {
        return requestClient.getTag(key)
    }

    /**
     * 광고 요청
     *
     * @param request 요청할 {@link BrandSearchAdRequest}
     * @param listener 광고 로드 요청에 성공 또는 실패시 호출 할 {@link AdLoadListener}
     */
    fun load(request: BrandSearchAdRequest, listener: AdLoadListener)
    {
        // A second load cancels the first one. The first listener gets onAdLoadCanceled only if
        // its request had already reached onRequest.
        if (loading)
        {
            AdLogger.error("$name loading is already started.")
            cancelLoading()
        }

        // LifecycleOwner의 DESTROYED 상태에서 요청 방지
        if (lifecycle.currentState == DESTROYED)
        {
            // Returns with loading still false, and no listener method is called.
            AdLogger.warn("$name owner is destroyed.")
            return
        }

        loading = true
        startTime = SystemClock.elapsedRealtime()
        AdLogger.info("$name loading is started.")

        val keyword = request.keyword

        // The keyword is stored on the shared client, so it stays set until the next load replaces
        // it.
        requestClient.setParameter(key = "ukeyword", value = keyword)

        // Only one ad is requested, and onSuccess reads only the first item.
        requestDispatcher.dispatch(
            requestClient = requestClient,

            numberOfAds = 1,

            onRequest = {
                AdLogger.debug("$name request native ads. [keyword = $keyword] [url = ${it.url}]")
                this.request = it
                cancelAction = {
                    finishLoading("Request canceled. [keyword = $keyword]")
                    listener.onAdLoadCanceled(this, request)
                }
            },

            onSuccess = { response ->
                if (lifecycle.currentState == DESTROYED)
                {
                    // If the owner was destroyed before the response arrived, the state is
                    // cleared, no binder is created and the listener is not called.
                    finishLoading("$name owner is destroyed.")
                }
                else
                {
                    // first() throws if the response has no items.
                    val item = response.items.first()
                    val options = response.options
                    val nativeAd = NativeAd.create(
                        context = requestClient.context,
                        adUnitId = adUnitId,
                        requestId = response.requestId,
                        position = 0, // Always index '0'
                        item = item,
                        options = options,
                        requestOptions = requestClient.options
                    )
                    // The binder keeps the lifecycle through a weak reference and will not bind
                    // once the lifecycle is DESTROYED.
                    val binder = BrandSearchAdBinder(requestClient.context, lifecycle, nativeAd)

                    finishLoading("Receive ad. [keyword = $keyword]")

                    // 요청 중 DESTROYED는 무시
                    if (lifecycle.currentState != DESTROYED)
                    {
                        // Inside these lambdas, request is the caller's BrandSearchAdRequest
                        // parameter, not the internal AdRequest property, which is only assigned
                        // through this.request.
                        listener.onAdLoaded(this, request, binder)
                    }
                }
            },

            onFailure = { errorCode, errorMessage, errorOption ->
                finishLoading("Request failed. [keyword = $keyword] [error = $errorCode, $errorMessage]")

                // 요청 중 DESTROYED는 무시
                if (lifecycle.currentState != DESTROYED)
                {
                    // Only errorCode reaches the listener. errorMessage goes only to the log.
                    listener.onAdLoadError(this, request, errorCode)
                }
            }
        )
    }

    /**
     * Tags are stored on the request client and keyed by an Int, so getTag and setTag share one
     * store per loader.
     */
    fun setTag(key: Int, tag: Any?)
    {
        requestClient.setTag(key, tag)
    }

    fun setTestMode(testMode: Boolean)
    {
        requestClient.setTestMode(testMode)
    }

    @PublicApi
    companion object {
        public fun <T> create(activity: T, adUnitId: String): BrandSearchAdLoader where T : FragmentActivity
        {
            return createLoader(activity, activity.lifecycle, adUnitId)
        }

        public fun <T> create(fragment: T, adUnitId: String): BrandSearchAdLoader where T : Fragment
        {
            // A fragment that is not attached has no activity, so creation fails with
            // IllegalStateException.
            val context = fragment.activity
                ?: error("Can't create BrandSearchAdLoader for detached fragment.")

            return createLoader(context, fragment.lifecycle, adUnitId)
        }

        private fun createLoader(context: Context, lifecycle: Lifecycle, adUnitId: String): BrandSearchAdLoader
        {
            // The loader keeps the application context, while the lifecycle comes from the
            // activity or fragment.
            val applicationContext = context.applicationContext
                ?: error("Can't create BrandSearchAdLoader before onCreate call.")

            // The checks run in this order: context, then lifecycle, then ad unit id. A blank id,
            // such as only spaces, throws IllegalArgumentException from require. The other two
            // checks throw IllegalStateException from error.
            if (lifecycle.currentState == DESTROYED)
            {
                error("Can't create BrandSearchAdLoader after lifecycle destroyed.")
            }

            require(adUnitId.isNotBlank()) {
                "Can't create BrandSearchAdLoader with blank adUnitId"
            }

            // Initialization uses the given context and runs only after every check has passed.
            AdInitializer.initialize(context)
            return BrandSearchAdLoader(applicationContext, lifecycle, adUnitId)
        }
    }
}
