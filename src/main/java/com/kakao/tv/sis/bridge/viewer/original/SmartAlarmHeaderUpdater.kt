/*
 * A singleton counterpart of AlarmHeaderUpdater with the mode fixed to SMART, which replaces the
 * header's channel with its alarmCopy.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.utils.alarmCopy

internal object SmartAlarmHeaderUpdater : (SisListItem.Header) -> Unit {
    override fun invoke(updateHeader: SisListItem.Header) {
        updateHeader.channel = updateHeader.channel.alarmCopy(ChannelAlarm.Mode.SMART)
    }
}
