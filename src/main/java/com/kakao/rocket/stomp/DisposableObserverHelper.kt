/*
 * Forwards the events an observer receives to an ObservableEmitter, so one stream can feed
 * another. Each callback does nothing once the observer is disposed. Fatal errors are rethrown
 * instead of forwarded. Errors raised while delivering go either downstream or to the global
 * handler.
 */
package com.kakao.rocket.stomp

import io.reactivex.ObservableEmitter
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

/**
 * RxJava2 전용.
 * 받은 이벤트를 [ObservableEmitter]로 전달하고, 전달 실패를 에러로 돌려주는 Observer를 생성합니다.
 */
object DisposableObserverHelper {
    @JvmStatic
    fun <T : Any> createDisposableObserver(subscriber: ObservableEmitter<T>): DisposableObserver<T> {
        return object : DisposableObserver<T>() {
            override fun onNext(value: T) {
                if (!isDisposed) {
                    try {
                        subscriber.onNext(value)
                    } catch (t: Throwable) {
                        Exceptions.throwIfFatal(t)
                        // onError runs before dispose because it checks isDisposed and would drop
                        // the error if called afterwards. Dispose then stops any further values.
                        onError(t)
                        dispose()
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                if (!isDisposed) {
                    try {
                        // tryOnError returns false rather than failing when the emitter has
                        // already terminated or been cancelled.
                        subscriber.tryOnError(throwable)
                    } catch (t: Throwable) {
                        Exceptions.throwIfFatal(t)
                        // If the emitter throws, there is no downstream left, so the original and
                        // new errors go together to the global handler.
                        RxJavaPlugins.onError(CompositeException(throwable, t))
                    }
                }
            }

            override fun onComplete() {
                if (!isDisposed) {
                    try {
                        subscriber.onComplete()
                    } catch (t: Throwable) {
                        Exceptions.throwIfFatal(t)
                        RxJavaPlugins.onError(t)
                    }
                }
            }
        }
    }
}
