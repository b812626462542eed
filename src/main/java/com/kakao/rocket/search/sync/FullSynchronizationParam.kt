/*
 * Carries the lifecycle and success callback; the error callback goes to the base parameter.
 */
package com.kakao.rocket.search.sync

import androidx.lifecycle.Lifecycle
import retrofit2.Response

class FullSynchronizationParam(
        val lifecycle: Lifecycle,
        val onSuccess: () -> Unit,
        onError: (Response<*>?) -> Unit
) : SynchronizationParam(onError)
