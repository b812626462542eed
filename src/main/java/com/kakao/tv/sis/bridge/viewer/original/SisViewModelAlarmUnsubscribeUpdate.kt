/*
 * Turns the header's channel alarm off by replacing channel with an alarmCopy in OFF mode, and
 * leaves a null channel null.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.utils.alarmCopy

private object SisViewModelAlarmUnsubscribeUpdate :
    (SisListItem.Header) -> Unit {
    override fun invoke(header: SisListItem.Header) {
        header.channel = header.channel?.alarmCopy(ChannelAlarm.Mode.OFF)
    }
}
