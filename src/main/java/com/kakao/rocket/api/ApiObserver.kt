/*
 * Adapts an RxJava Observer to optional callbacks and turns each Throwable into an ApiException.
 * Exceptions thrown by the callbacks themselves are caught and logged or printed rather than
 * passed back into the stream. The companion builders leave unneeded callbacks as null or no-ops.
 */
package com.kakao.rocket.api

import com.kakao.rocket.log.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ApiObserver<T : Any>(
        private val onNext: ((data: T) -> Unit)?,
        private val onComplete: (() -> Unit)?,
        private val onError: ((exception: ApiException) -> Unit)?,
        private val onSubscriber: ((d: Disposable) -> Unit)?
) : Observer<T> {

    override fun onComplete() {
        Logger.d("ApiSubscriber::onComplete()")
        // A completion callback that throws is only logged.
        try {
            onComplete?.invoke()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun onError(e: Throwable) {
        Logger.d("ApiSubscriber::onError()")
        try {
            onError?.invoke(ApiException.exception(e))
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    override fun onNext(t: T) {
        Logger.d("ApiSubscriber::onNext()")
        try {
            // A value callback that throws is logged and swallowed, so onNext returns normally and
            // later items still arrive.
            onNext?.invoke(t)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    override fun onSubscribe(d: Disposable) {
        onSubscriber?.invoke(d)
    }

    companion object {
        /**
         * Builds an observer that reacts only to completion and ignores values, errors and
         * subscription.
         */
        fun <T : Any> result(onComplete: () -> Unit): ApiObserver<T> {
            return result<T>(onComplete = onComplete, onNext = null, onError = null, onSubscriber = null)
        }

        @JvmStatic
        fun <T : Any> result(
            onNext: ((data: T) -> Unit)?,
            onComplete: (() -> Unit),
            onError: ((exception: ApiException) -> Unit)? = null,
            onSubscriber: ((d: Disposable) -> Unit)? = null
        ): ApiObserver<T> {
            // onError is wrapped in a lambda, so the observer always holds a non-null handler that
            // does nothing when the caller passed null.
            return ApiObserver(onNext = onNext, onComplete = onComplete, onError = { error -> onError?.invoke(error) }, onSubscriber = onSubscriber)
        }
    }
}
