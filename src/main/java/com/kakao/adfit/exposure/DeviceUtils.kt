package com.kakao.adfit.exposure

import android.app.ActivityManager
import android.content.Context
import android.os.Build

internal object DeviceUtils {
    /**
     * Whether the user restricted the app's background work (API 28 and later; never before).
     */
    fun isRestricted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.isBackgroundRestricted
    }
}
