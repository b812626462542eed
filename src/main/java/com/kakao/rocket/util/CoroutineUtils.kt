/*
 * Cancels the job only when it is non-null and still active.
 */
package com.kakao.rocket.util

import kotlinx.coroutines.Job

fun Job?.disposeIfNeeded() {
    if (this != null && isActive)
        cancel()
}
