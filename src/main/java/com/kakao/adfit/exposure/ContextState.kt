package com.kakao.adfit.exposure

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

/**
 * Whether the screen is on. Without a power service it counts as on.
 */
internal val Context.isInteractive: Boolean
    get() = (getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isInteractive ?: true

/**
 * Whether the device is locked. Without a keyguard service it counts as unlocked.
 */
internal val Context.isDeviceLocked: Boolean
    get() = (getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isDeviceLocked ?: false
