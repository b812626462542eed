package com.kakao.adfit.exposure

/**
 * Receives each value of a subscription, here the events of a lifecycle.
 */
interface LifecycleCallback<T> {
    fun onNext(next: T)
}
