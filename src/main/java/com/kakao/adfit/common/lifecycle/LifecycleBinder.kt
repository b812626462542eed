package com.kakao.adfit.common.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.LifecycleCallback

/**
 * Hands a lifecycle's events to a callback until the returned subscription is disposed. Like any
 * lifecycle observer, the callback first receives the events that bring it up to the current
 * state. Call it on the main thread.
 */
internal object LifecycleBinder {
    fun bind(lifecycle: Lifecycle, callback: LifecycleCallback<Lifecycle.Event>): Disposable {
        val observer = LifecycleEventObserver { _, event -> callback.onNext(event) }
        lifecycle.addObserver(observer)
        return object : Disposable {
            @Volatile
            private var disposed = false

            override fun isDisposed(): Boolean = disposed

            override fun dispose() {
                if (!disposed) {
                    disposed = true
                    lifecycle.removeObserver(observer)
                }
            }
        }
    }
}
