package com.kakao.rocket.util

import android.content.Context
import android.os.PowerManager
import com.kakao.rocket.application.GlobalApplication

/**
 * Holds the one wake lock that turns the screen on when a message notification is posted. The
 * lock times out by itself; ScreenReceiver releases it earlier when the screen goes off.
 */
class WakeLockManager private constructor() {

    private var screenOnWakeLock: PowerManager.WakeLock? = null

    /**
     * Does nothing while the lock is still held, so repeated notifications do not stack
     * acquisitions.
     */
    @Suppress("DEPRECATION")
    @Synchronized
    fun acquireScreenOnWakeLockIfNotHeldWithDefaultTimeOut() {
        val wakeLock = screenOnWakeLock
            ?: (GlobalApplication.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG)
                .also { screenOnWakeLock = it }
        if (!wakeLock.isHeld) {
            wakeLock.acquire(DEFAULT_TIMEOUT_MILLIS)
        }
    }

    @Synchronized
    fun releaseScreenOnWakeLock() {
        val wakeLock = screenOnWakeLock ?: return
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    companion object {
        private const val TAG = "rocket:ScreenOnWakeLock"
        private const val DEFAULT_TIMEOUT_MILLIS = 5_000L

        @Volatile
        private var instance: WakeLockManager? = null

        @JvmStatic
        fun getInstance(): WakeLockManager {
            return instance ?: synchronized(this) {
                instance ?: WakeLockManager().also { instance = it }
            }
        }
    }
}
