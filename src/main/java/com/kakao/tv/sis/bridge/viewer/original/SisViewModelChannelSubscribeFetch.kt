/*
 * Suspending fetch of the channel alarm subscription for a URL from schieleRepository.
 */
package com.kakao.tv.sis.bridge.viewer.original

private suspend fun SisViewModel.fetchChannelAlarmSubscribe(url: String) =
    schieleRepository.getChannelAlarmSubscribe(url)
