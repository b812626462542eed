package com.kakao.adfit.exposure

/**
 * A subscription that can be ended.
 */
interface Disposable {
    fun isDisposed(): Boolean

    fun dispose()
}
