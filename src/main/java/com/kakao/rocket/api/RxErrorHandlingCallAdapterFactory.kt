/*
 * Wraps Retrofit's RxJava2 call adapters so each Single, Completable or Maybe is delivered on the
 * Android main thread, retried on transient failures, and has its final error replaced via
 * ApiException.exception. Retrofit asks the factory for an adapter; the factory asks the stock
 * RxJava2CallAdapterFactory and wraps what it returns. The wrapper lets the stock adapter build
 * the stream, then decorates it according to which of the three types came back. RETRY_COUNT and
 * RETRY_DELAY in the companion object set the retry policy for all three branches.
 */
package com.kakao.rocket.api

import androidx.core.util.Pair
import com.kakao.rocket.log.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory private constructor(scheduler: Scheduler) : CallAdapter.Factory() {
    /**
     * Stock factory bound to scheduler, which subscribes each call on that scheduler; it does all
     * type matching and call execution.
     */
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Null means the stock factory cannot handle returnType; passing null back lets Retrofit
        // try its other factories.
        val adapter = original.get(returnType, annotations, retrofit)
        return adapter?.let { RxCallAdapterWrapper(it) }
    }

    /**
     * R is the response body type; adapt returns Any? because the decorated type depends on what
     * wrapped produced.
     */
    private class RxCallAdapterWrapper<R>(private val wrapped: CallAdapter<R, *>) : CallAdapter<R, Any?> {

        override fun responseType(): Type {
            // Reporting the same body type as wrapped keeps Retrofit's converter choice unchanged.
            return wrapped.responseType()
        }

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<R>): Any? {
            // The stock adapter's stream is lazy and runs the HTTP call on each subscription, so
            // every retry below resubscribes and re-sends the request.
            val adapt: Any? = wrapped.adapt(call)
            if (adapt is Single<*>) {
                // observeOn sits before retryWhen, so successes and the final error both reach
                // subscribers on the main thread.
                return (adapt as Single<Any>)
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen { attempts ->
                            // zip with x1, x2, x3
                            // each emitted item is provided with its index in the original sequence
                            attempts.zipWith(Flowable.range(1, RETRY_COUNT),
                                BiFunction<Throwable, Int, Pair<Throwable, Int>> { t1: Throwable, t2: Int -> Pair.create(t1, t2) })
                                    .flatMap { attempt ->
                                        val exception = attempt!!.first
                                        // Only I/O failures and HTTP 401 are retried; any other
                                        // error falls through to the Flowable.error below and ends
                                        // the stream at once.
                                        if (exception is IOException || exception is HttpException && exception.code() == 401) {
                                            // Trace: range(1, 3) pairs the first error with 1 and
                                            // the second with 2, both retried; the third gets 3 ==
                                            // RETRY_COUNT and is rethrown, so a call is attempted
                                            // at most three times. A null index also counts as
                                            // retryable.
                                            if (attempt.second == null || attempt.second != RETRY_COUNT) {
                                                // retry after n seconds
                                                Logger.d("Retry[" + attempt.second + "] : true")
                                                // The timer's emission after RETRY_DELAY seconds
                                                // makes retryWhen resubscribe; the stock adapter's
                                                // subscribeOn still moves the new call onto the
                                                // factory scheduler.
                                                return@flatMap Flowable.timer(RETRY_DELAY.toLong(), TimeUnit.SECONDS)
                                            } else {
                                                Logger.d("Retry[" + attempt.second + "] : false")
                                                // Erroring the handler stream makes retryWhen
                                                // terminate with this error, which then reaches
                                                // onErrorResumeNext.
                                                return@flatMap Flowable.error<Any>(attempt.first as Throwable)
                                            }
                                        }

                                        Flowable.error<Any>(attempt.first as Throwable)
                                    }
                        }
                        .onErrorResumeNext(Function<Throwable, Single<Any>> { throwable ->
                            Logger.d(" call by onErrorResumeNext : $throwable")
                            // Every terminal error, retried or not, is replaced by whatever
                            // ApiException.exception builds from it.
                            Single.error(ApiException.exception(throwable))
                        })
            } else if (adapt is Completable) {
                // Same pipeline as the Single branch; Completable needs no cast because it has no
                // type parameter.
                return adapt.observeOn(AndroidSchedulers.mainThread())
                        .retryWhen { attempts ->
                            // zip with x1, x2, x3
                            // each emitted item is provided with its index in the original sequence
                            attempts.zipWith(Flowable.range(1, RETRY_COUNT),
                                BiFunction<Throwable, Int, Pair<Throwable, Int>> { t1: Throwable, t2: Int -> Pair.create(t1, t2) })
                                    .flatMap { attempt ->
                                        val exception = attempt!!.first
                                        if (exception is IOException || exception is HttpException && exception.code() == 401) {
                                            if (attempt.second == null || attempt.second != RETRY_COUNT) {
                                                // retry after n seconds
                                                Logger.d("Retry[" + attempt.second + "] : true")
                                                return@flatMap Flowable.timer(RETRY_DELAY.toLong(), TimeUnit.SECONDS)
                                            } else {
                                                Logger.d("Retry[" + attempt.second + "] : false")
                                                return@flatMap Flowable.error<Any>(attempt.first as Throwable)
                                            }
                                        }

                                        Flowable.error<Any>(attempt.first as Throwable)
                                    }
                        }
                        .onErrorResumeNext { throwable ->
                            Logger.d(" call by onErrorResumeNext : $throwable")
                            Completable.error(ApiException.exception(throwable))
                        }
            } else if (adapt is Maybe<*>) {
                // Same pipeline again for Maybe, with the same three-attempt limit.
                return (adapt as Maybe<Any>).observeOn(AndroidSchedulers.mainThread())
                        .retryWhen { attempts ->
                            // zip with x1, x2, x3
                            // each emitted item is provided with its index in the original sequence
                            attempts.zipWith(Flowable.range(1, RETRY_COUNT),
                                BiFunction<Throwable, Int, Pair<Throwable, Int>> { t1: Throwable, t2: Int -> Pair.create(t1, t2) })
                                    .flatMap { attempt ->
                                        val exception = attempt!!.first
                                        if (exception is IOException || exception is HttpException && exception.code() == 401) {
                                            if (attempt.second == null || attempt.second != RETRY_COUNT) {
                                                // retry after n seconds
                                                Logger.d("Retry[" + attempt.second + "] : true")
                                                return@flatMap Flowable.timer(RETRY_DELAY.toLong(), TimeUnit.SECONDS)
                                            } else {
                                                Logger.d("Retry[" + attempt.second + "] : false")
                                                return@flatMap Flowable.error<Any>(attempt.first as Throwable)
                                            }
                                        }

                                        Flowable.error<Any>(attempt.first as Throwable)
                                    }
                        }
                        .onErrorResumeNext(
                            Function<Throwable, Maybe<Any>> { throwable ->
                                Logger.d(" call by onErrorResumeNext : $throwable")
                                Maybe.error(ApiException.exception(throwable))
                            })
            }

            return null
        }

    }

    companion object {
        /**
         * Seconds waited before each retry.
         */
        private const val RETRY_DELAY = 2
        /**
         * Total attempts including the first, and the length of the index range zipped with
         * errors.
         */
        private const val RETRY_COUNT = 3

        /**
         * scheduler sets where each call is subscribed; results are still observed on the main
         * thread.
         */
        @JvmStatic
        fun create(scheduler: Scheduler): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory(scheduler)
        }
    }
}
