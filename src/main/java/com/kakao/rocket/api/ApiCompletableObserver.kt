/*
 * Adapts an RxJava Completable to two optional callbacks. Completion runs onCompleted, and any
 * error is converted through ApiException.exception before it reaches onError. The Disposable from
 * onSubscribe is dropped, so a subscription cannot be cancelled through this observer.
 */
package com.kakao.rocket.api

import com.kakao.rocket.log.Logger
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

class ApiCompletableObserver(
    private var onCompleted: KAction?,
    private var onError: KConsumer<ApiException>?) : CompletableObserver {

    companion object {
        @JvmStatic
        fun <T> apply(onComplete: KAction): ApiCompletableObserver =
            apply<T>(onComplete, null)

        /**
         * Wraps onError in a non-null forwarding consumer, so a null onError just discards errors
         * instead of leaving the field null.
         */
        @JvmStatic
        fun <T> apply(onComplete: KAction, onError: KConsumer<ApiException>?): ApiCompletableObserver =
            ApiCompletableObserver(onComplete, KConsumer {
                onError?.accept(it)
            })
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        Logger.d("ApiCompletableObserver::onNext()")
        onCompleted?.run()
    }

    override fun onError(e: Throwable) {
        onError?.accept(ApiException.exception(e))
    }
}
