package com.kakao.rocket.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.kakao.rocket.log.Logger

/**
 * Registered by GlobalApplication for SCREEN_OFF, SCREEN_ON and USER_PRESENT. When the screen goes
 * off, the notification's screen-on wake lock is let go rather than waiting for its timeout.
 */
class ScreenReceiver(context: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> WakeLockManager.getInstance().releaseScreenOnWakeLock()
            Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> Logger.d("ScreenReceiver: ${intent.action}")
        }
    }
}
