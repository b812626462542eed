/*
 * Callable form of the like throttle: the job reference is shared across calls. A call is ignored
 * while the previous job, which runs onLike and then waits skipMs, is still active.
 */
package com.kakao.tv.sis.bridge.viewer.original

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SisViewModelThrottleLike(
    private val throttleJob: Ref.ObjectRef<Job?>,
    private val coroutineScope: CoroutineScope,
    private val model: SisViewModel,
    private val skipMs: Long
) : () -> Unit {
    override fun invoke() {
        if (throttleJob.element != null && throttleJob.element?.isCompleted == false) return

        throttleJob.element = coroutineScope.launch {
            model.onLike()
            delay(skipMs)
        }
    }
}
