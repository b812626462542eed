/*
 * Adapts an RxJava Maybe to two optional callbacks and turns every error into an ApiException. A
 * completion without a value is reported as a null value through onSuccess. The didSuccess flag
 * records that a value was delivered, so onComplete knows whether it still has to send that null.
 */
package com.kakao.rocket.api

import com.kakao.rocket.log.Logger
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

class ApiMaybeObserver<T : Any>(private var onSuccess: KConsumer<T>?,
                                private var onError: KConsumer<ApiException>?)
    : MaybeObserver<T> {

    private var didSuccess = false

    companion object {
        @JvmStatic
        fun <T : Any> apply(onSuccess: KConsumer<T>? = null): ApiMaybeObserver<T> =
            apply(onSuccess, null)

        @JvmStatic
        fun <T : Any> apply(onSuccess: KConsumer<T>?,
                            onError: KConsumer<ApiException>?): ApiMaybeObserver<T> =
            ApiMaybeObserver(onSuccess, KConsumer {
                onError?.accept(it)
            })
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: T) {
        Logger.d("ApiMaybeObserver::onSuccess()")
        onSuccess?.accept(t)
        didSuccess = true
    }

    override fun onComplete() {
        Logger.d("ApiMaybeObserver::onComplete()")
        if (!didSuccess) {
            // The cast lets null reach a consumer typed for non-null T, so success handlers must
            // accept null when the Maybe is empty.
            @Suppress("UNCHECKED_CAST")
            (onSuccess as KConsumer<T?>?)?.accept(null)
        }
    }

    override fun onError(e: Throwable) {
        onError?.accept(ApiException.exception(e))
    }

}
