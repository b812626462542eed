package com.kakao.tv.player.helper

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.kakao.tv.tool.util.L

/**
 * The Cast framework's shared context for the cast player manager. Where it cannot be had (no
 * Google Play services, no options provider), there is no context and playback stays local.
 */
internal object CastHelper {

    fun getCastContext(context: Context): CastContext? {
        return try {
            CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            L.w(e)
            null
        }
    }

    /**
     * Ends the current cast session and stops the receiver's playback.
     */
    fun stopSession(context: Context) {
        getCastContext(context)?.sessionManager?.endCurrentSession(true)
    }
}
