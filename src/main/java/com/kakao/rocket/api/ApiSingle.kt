/*
 * Adapts an RxJava Single to callbacks. The value goes to the success callback, and a Throwable is
 * converted through ApiException.exception for the error callback. Exceptions thrown inside either
 * callback are caught and logged or printed instead of reaching the stream.
 */
package com.kakao.rocket.api

import com.kakao.rocket.log.Logger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class ApiSingle<T : Any>(
    private val onSuccess: ((data: T) -> Unit)?,
    private val onError: ((exception: ApiException) -> Unit)?,
    private val onSubscriber: ((d: Disposable) -> Unit)?
) : SingleObserver<T> {

    override fun onError(e: Throwable) {
        Logger.d("ApiSubscriber::onError()")
        try {
            onError?.invoke(ApiException.exception(e))
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }


    override fun onSubscribe(d: Disposable) {
        onSubscriber?.invoke(d)
    }

    override fun onSuccess(t: T) {
        Logger.d("ApiSubscriber::onNext()")
        try {
            // A success callback that throws is only logged, and onError is not called for it.
            onSuccess?.invoke(t)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    companion object {
        fun <T : Any> result(onSuccess: ((data: T) -> Unit)): ApiSingle<T> {
            return result(onSuccess, null, null)
        }

        @JvmStatic
        fun <T : Any> result(
            onSuccess: ((data: T) -> Unit),
            onError: ((exception: ApiException) -> Unit)? = null,
            onSubscriber: ((d: Disposable) -> Unit)? = null
        ): ApiSingle<T> {
            // Wrapping onError keeps the stored handler non-null, and a missing handler turns
            // errors into a no-op.
            return ApiSingle(onSuccess = onSuccess, onError = { error -> onError?.invoke(error) }, onSubscriber = onSubscriber)
        }
    }
}
