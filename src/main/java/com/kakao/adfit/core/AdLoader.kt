package com.kakao.adfit.core

import com.kakao.adfit.ads.AdError
import com.kakao.adfit.exposure.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads the ads of one ad unit, one load at a time: it asks the server ([requestAds]), makes the
 * model of the first ad ([createModel]), lets the model prepare its ad ([AdModel.assignAd]) and
 * registers it through the [Factory]. The result comes on the main thread.
 */
internal abstract class AdLoader<M : AdLoader.AdModel>(
    val name: String,
    private val adType: String,
    private val adUnitId: String,
    private val factory: Factory<M>,
    private val config: AdLoaderConfig,
) {

    /**
     * A loaded ad, ready to be handed to the app.
     */
    interface AdModel {
        /**
         * Prepares what the ad needs before it is shown; false fails the load.
         */
        suspend fun assignAd(): Boolean

        fun isImpressionReady(): Boolean

        fun getLoadTimeMs(): Long

        fun isOwnerDestroyed(): Boolean
    }

    /**
     * Where the loaded models of an ad unit are kept.
     */
    interface Factory<M> {
        fun register(adUnitId: String, model: M)

        fun remove(adUnitId: String, expectedId: String)

        fun find(adUnitId: String): M?
    }

    /**
     * The answer of the server: the ads of one request, or the reason there are none.
     */
    sealed class Response {
        class Ads(val request: LoadRequest) : Response()

        class Error(val errorCode: Int, val message: String) : Response()
    }

    sealed class Result

    class Success(val model: AdModel) : Result()

    class Failure(val errorCode: Int, val message: String) : Result()

    private var job: Job? = null

    fun isLoading(): Boolean = job != null

    open fun isDestroyed(): Boolean = false

    abstract suspend fun createModel(request: LoadRequest): M?

    abstract suspend fun requestAds(count: Int): Response

    /**
     * Starts a load; false when the loader is destroyed or a load is running. onStart runs at once,
     * before the request is made; onResult gets the result unless the loader is destroyed by then.
     */
    fun load(count: Int, onStart: () -> Unit, onResult: (Result) -> Unit): Boolean {
        if (isDestroyed()) {
            Logger.error("$name owner is destroyed.")
            return false
        }
        if (isLoading()) {
            Logger.error("$name loading is already started.")
            return false
        }
        Logger.info("$name loading is started. [$adType]")
        onStart()
        // Started only once it is kept, so a load that ends at once still clears it.
        val job = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(start = CoroutineStart.LAZY) {
            val result = when (val response = requestAds(count)) {
                is Response.Error -> Failure(response.errorCode, response.message)
                is Response.Ads -> {
                    val model = try {
                        createModel(response.request)
                    } catch (e: Exception) {
                        Logger.warn("$name invalid ad: $e")
                        null
                    }
                    when {
                        model == null -> Failure(AdError.INVALID_AD.errorCode, "Invalid ad.")
                        !model.assignAd() -> Failure(AdError.NO_AD.errorCode, "Preparing failed.")
                        else -> {
                            factory.register(adUnitId, model)
                            Success(model)
                        }
                    }
                }
            }
            this@AdLoader.job = null
            if (result is Failure) {
                Logger.info("$name loading is finished. [error = ${result.errorCode}, ${result.message}]")
            } else {
                Logger.info("$name loading is finished.")
            }
            if (!isDestroyed()) {
                onResult(result)
            }
        }
        this.job = job
        job.start()
        return true
    }
}
