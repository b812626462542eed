/*
 * Suspends until the given job finishes, then runs the optional completion callback.
 */
package com.kakao.rocket.v3.ui.viewmodel

import kotlinx.coroutines.Job

internal suspend fun joinThenComplete(
    inFlight: Job,
    onComplete: (() -> Unit)?
) {
    inFlight.join()
    onComplete?.invoke()
}
