/*
 * Composes the HTTP user-agent string from system and device properties; build then adds a
 * device-class suffix.
 */
package com.kakao.tv.player.network.request.http

import android.content.Context
import android.os.Build
import com.kakao.tv.player.utils.isTablet

object UserAgent {
    var data: String = System.getProperty("http.agent") + "; Android ${Build.VERSION.RELEASE}; API ${Build.VERSION.SDK_INT}; ${Build.MODEL}; Monet-Android/3.1.9-SNAPSHOT; kakaotv-player"

    @JvmStatic
    fun build(context: Context) {
        // This guard stops repeated build calls from appending the suffix twice.
        if(!this.data.contains("; tablet") && !this.data.contains("; mobile")) {
            this.data += "; ${if(context.isTablet()) "tablet" else "mobile"}"
        }
    }
}
