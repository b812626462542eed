/*
 * Cancels a push notification by passing its id straight to the injected PushManager.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.push.PushManager

import javax.inject.Inject

class CancelNotificationUseCase @Inject constructor(private val pushManager: PushManager) {
    operator fun invoke(notifyId: Int) {
        pushManager.cancelNotification(notifyId)
    }
}
