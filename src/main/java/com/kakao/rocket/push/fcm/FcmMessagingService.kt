package com.kakao.rocket.push.fcm

import com.google.firebase.messaging.RemoteMessage
import com.kakao.rocket.R
import com.kakao.rocket.push.PushManager
import javax.inject.Inject

/**
 * Receives the app's pushes and token changes from Firebase. Every push goes to PushManager on the
 * chat notification channel; PushManager picks the versioned channel when sounds were reset.
 */
class FcmMessagingService : Hilt_FcmMessagingService() {
    @Inject lateinit var pushManager: PushManager
    @Inject lateinit var fcmTokenManager: FcmTokenManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        pushManager.parseMessage(remoteMessage, getString(R.string.notification_channel_chat_id))
    }

    override fun onNewToken(token: String) {
        fcmTokenManager.registFcmToken(token)
    }
}
