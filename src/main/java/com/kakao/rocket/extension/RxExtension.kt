package com.kakao.rocket.extension

import io.reactivex.disposables.Disposable

/**
 * The body is empty; a call leaves the receiver untouched.
 */
internal fun Disposable.ignoreWarning() {
}

/**
 * Argument form of the above, for a subscription whose result is deliberately not kept; the
 * disposable is left untouched.
 */
@JvmName("ignoreWarningOf")
internal fun ignoreWarning(disposable: Disposable?) {
}
