/*
 * Replaces the header's channel with an alarmCopy in SMART mode, and is called as a plain
 * (SisListItem.Header) -> Unit function.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.utils.alarmCopy

/**
 * 헤더 채널의 알람 모드를 SMART 로 변경
 */
private object SisViewModelAlarmSubscribeUpdate :
    (SisListItem.Header) -> Unit {
    override fun invoke(header: SisListItem.Header) {
        // A null channel is left null.
        header.channel = header.channel?.alarmCopy(ChannelAlarm.Mode.SMART)
    }
}
