/*
 * Adapts Kotlin lambdas to an RxJava CompletableObserver. Completion runs the required callback.
 * Any error is converted into an ApiException before it reaches the optional error handler. The
 * optional subscribe handler receives the Disposable.
 */
package com.kakao.rocket.api

import com.kakao.rocket.log.Logger
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

class ApiCompletable(
    private var onCompleted: () -> (Unit),
    private var onError: ((ApiException) -> Unit)? = null,
    private var onSubscribe: ((Disposable) -> Unit)? = null
) : CompletableObserver {

    override fun onComplete() {
        Logger.d("ApiCompletableObserver::onNext()")
        onCompleted()
    }

    /**
     * When no error handler was given, the converted exception is discarded and nothing runs.
     */
    override fun onError(e: Throwable) {
        onError?.invoke(ApiException.exception(e))
    }

    override fun onSubscribe(d: Disposable) {
        onSubscribe?.invoke(d)
    }

    companion object {
        @JvmStatic
        fun result(onComplete: () -> Unit): ApiCompletable {
            return result(onComplete, null)
        }

        @JvmStatic
        fun result(
            onComplete: () -> Unit,
            onError: ((ApiException) -> Unit)? = null,
            onSubscribe: ((Disposable) -> Unit)? = null
        ): ApiCompletable {
            return ApiCompletable(onComplete, onError, onSubscribe)
        }
    }
}
