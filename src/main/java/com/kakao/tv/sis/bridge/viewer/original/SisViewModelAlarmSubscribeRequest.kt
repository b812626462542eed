/*
 * Suspending call that posts a channel alarm for the given URL through schieleRepository.
 */
package com.kakao.tv.sis.bridge.viewer.original

private suspend fun SisViewModel.postChannelAlarmSubscribe(url: String) =
    schieleRepository.postChannelAlarm(url)
