package com.kakao.tv.sis.utils

import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.domain.model.SisChannel

/**
 * A copy of the channel whose alarm is in [mode]; the original is left as it is. A channel with no
 * alarm keeps none, and no channel gives null.
 */
internal fun SisChannel?.alarmCopy(mode: ChannelAlarm.Mode): SisChannel? {
    this ?: return null
    return copy(channelAlarm = channelAlarm?.copy(mode = mode))
}
