/*
 * Passes a synchronization response straight to the activity's error handling.
 */
package com.kakao.rocket.search.presentation

import retrofit2.Response

suspend fun notifySynchronizationError(
    activity: GlobalSearchActivity,
    response: Response<*>,
) {
    activity.handleSynchronizationError(response)
}
