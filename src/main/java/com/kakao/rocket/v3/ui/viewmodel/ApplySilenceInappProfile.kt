/*
 * Stores a device's silenced in-app notifications and sound preference, then emits the sound for
 * reset; exceptions are reported, not thrown.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Device
import com.kakao.rocket.model.notification.Silence
import com.kakao.rocket.util.CrashReporter
import org.apache.commons.lang3.StringUtils

internal fun MainViewModel.applySilenceInappProfile(device: Device) {
    try {
        device.silencedNotifications?.also { Silence.saveSilenceInappNoti(it) }
        if (StringUtils.isEmpty(device.notificationSound).not()) {
            pfAppPreference.setNotificationSound(device.notificationSound)
        }
        // Emits even when no sound was stored, sending an empty string with false.
        _resetNotificationSound.tryEmit(Pair(device.notificationSound.orEmpty(), false))
    } catch (e: Exception) {
        CrashReporter.report(e)
    }
}
