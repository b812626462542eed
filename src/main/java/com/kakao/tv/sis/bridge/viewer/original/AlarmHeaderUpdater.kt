/*
 * A function object that replaces a header's channel with an alarmCopy carrying the mode given at
 * construction.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.utils.alarmCopy

internal class AlarmHeaderUpdater(
    private val checkAlarm: ChannelAlarm.Mode
) : (SisListItem.Header) -> Unit {
    override fun invoke(updateHeader: SisListItem.Header) {
        // A null channel stays null, and alarmCopy runs only when a channel exists.
        updateHeader.channel = updateHeader.channel?.let { channel ->
            channel.alarmCopy(checkAlarm)
        }
    }
}
