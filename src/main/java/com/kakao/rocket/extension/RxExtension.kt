package com.kakao.rocket.extension

import io.reactivex.disposables.Disposable

/**
 * The body is empty; a call leaves the receiver untouched.
 */
internal fun Disposable.ignoreWarning() {
}
