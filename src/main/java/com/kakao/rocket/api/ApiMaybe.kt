/*
 * Adapts an RxJava Maybe to plain callbacks. A value and an empty completion both reach the
 * success callback, with null meaning empty, and the completion callback follows either one.
 * Errors are converted through ApiException.exception before delivery.
 */
package com.kakao.rocket.api

import com.kakao.rocket.log.Logger
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

class ApiMaybe<T : Any>(
    private var onSuccess: ((data: T?) -> Unit)?,
    private var onError: ((exception: ApiException) -> Unit)?,
    private val onSubscriber: ((d: Disposable) -> Unit)?,
    private var onComplete: (() -> Unit)?
) : MaybeObserver<T> {
    /**
     * Set only after a value has been delivered, so onComplete does not report a second, null
     * result.
     */
    private var didSuccess = false

    override fun onComplete() {
        Logger.d("ApiMaybeObserver::onComplete()")
        // Completed without a value: report null to the success callback
        if (didSuccess.not()) {
            onSuccess?.invoke(null)
        }
        onComplete?.invoke()
    }

    override fun onError(e: Throwable) {
        onError?.invoke(ApiException.exception(e))
    }

    override fun onSubscribe(d: Disposable) {
        onSubscriber?.invoke(d)
    }

    override fun onSuccess(t: T) {
        Logger.d("ApiMaybeObserver::onSuccess()")
        onSuccess?.invoke(t)
        didSuccess = true
        // The completion callback also runs after a value, so callers get it on both outcomes.
        onComplete?.invoke()
    }

    companion object {
        @JvmStatic
        fun <T : Any> result(onSuccess: (T?) -> Unit): ApiMaybe<T>
                = result(onSuccess, null, null)

        /**
         * The parameter order differs from the constructor's, where onSubscriber comes before
         * onComplete, so the call passes them in the constructor's order.
         */
        @JvmStatic
        fun <T : Any> result(
            onSuccess: (T?) -> Unit,
            onError: ((ApiException) -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            onSubscriber: ((d: Disposable) -> Unit)? = null
        ): ApiMaybe<T>
                = ApiMaybe(onSuccess, onError, onSubscriber, onComplete)
    }
}
