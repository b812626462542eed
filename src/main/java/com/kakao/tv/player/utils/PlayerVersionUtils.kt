/*
 * Tells whether the device runs at least a given Android release. Each check compares
 * Build.VERSION.SDK_INT to that release's code with >=, so it also holds on every later release.
 * @JvmStatic lets Java callers skip INSTANCE.
 */
package com.kakao.tv.player.utils

import android.os.Build

internal object PlayerVersionUtils {
    @JvmStatic
    fun hasKitKat() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    @JvmStatic
    fun hasMarshmallow() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun hasNougat() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic
    fun hasOreo() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun hasPie() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
