/*
 * Suspending call that deletes the channel alarm for the given URL through schieleRepository.
 */
package com.kakao.tv.sis.bridge.viewer.original

private suspend fun SisViewModel.deleteChannelAlarmSubscribe(url: String) =
    schieleRepository.deleteChannelAlarm(url)
