/*
 * ALL and SMART post a channel alarm for the url, OFF deletes it, and the repository's Boolean is
 * returned.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.domain.model.ChannelAlarm

internal suspend fun SisViewModel.updateChannelAlarm(checkAlarm: ChannelAlarm.Mode, url: String): Boolean = when (checkAlarm) {
    ChannelAlarm.Mode.ALL, ChannelAlarm.Mode.SMART -> {
        schieleRepository.postChannelAlarm(url)
    }
    ChannelAlarm.Mode.OFF -> {
        schieleRepository.deleteChannelAlarm(url)
    }
}
