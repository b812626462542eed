package com.kakao.rocket.search.sync

import retrofit2.Response

/**
 * A FullSynchronizationParam subtype selects a full sync. onError receives unsuccessful responses,
 * or null when the sync failed with an exception.
 */
open class SynchronizationParam(
    val onError: (Response<*>?) -> Unit
)
