package com.kakao.tv.player.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object IntentUtil {

    /**
     * The installed version code of [packageName], or -1 when that app is not installed.
     */
    @JvmStatic
    fun getVersionCode(context: Context, packageName: String): Int {
        return try {
            val info = context.packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt()
            else @Suppress("DEPRECATION") info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }
}
