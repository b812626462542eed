package com.kakao.tv.sis.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The floating viewer draws over other apps: these check that permission and ask for it.
 */
object OverlayPermissionChecker {

    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Opens the system screen that grants the permission when it is missing. Returns true when it
     * was opened (the caller stops and waits), false when the permission is already there.
     */
    fun requestPermissionIfNeed(context: Context): Boolean {
        if (canDrawOverlays(context)) return false
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${context.packageName}")
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
