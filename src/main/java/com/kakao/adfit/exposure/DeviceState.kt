package com.kakao.adfit.exposure

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

internal object DeviceState {
    /**
     * Devices without a power or keyguard service can't tell whether the screen is shown, so the
     * screen check is skipped for them.
     */
    fun isExposureCheckExempt(context: Context): Boolean {
        return context.getSystemService(Context.POWER_SERVICE) !is PowerManager ||
            context.getSystemService(Context.KEYGUARD_SERVICE) !is KeyguardManager
    }

    /**
     * The screen is hidden while it is off or the keyguard is shown.
     */
    fun isScreenHidden(context: Context): Boolean {
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return power?.isInteractive == false || keyguard?.isKeyguardLocked == true
    }
}
