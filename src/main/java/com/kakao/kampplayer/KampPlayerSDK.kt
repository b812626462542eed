/*
 * Holds process-wide player settings. init stores the Config and, in a coroutine on kampScope,
 * registers a listener with Media3's NetworkTypeObserver that keeps networkType updated as a
 * readable name. networkType reads "UNKNOWN" until the first callback arrives.
 */
package com.kakao.kampplayer

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.annotation.Keep
import androidx.media3.common.util.NetworkTypeObserver

import com.kakao.tv.tool.coroutines.kampScope

import kotlinx.coroutines.launch

@Keep
object KampPlayerSDK {
    const val TAG = "KampPlayerSDK"

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var config: Config
        private set
    var networkType: String = "UNKNOWN"
        private set

    @JvmStatic
    fun init(context: Context, config: Config) {
        kampScope.launch {
            val handler = Handler(Looper.getMainLooper())
            NetworkTypeObserver
                .getInstance(context)
                .register(
                    { connectType ->
                        networkType = when (connectType) {
                            1 -> "OFFLINE"
                            2 -> "WIFI"
                            3 -> "2G"
                            4 -> "3G"
                            5 -> "4G"
                            6 -> "CELLULAR_UNKNOWN"
                            7 -> "ETHERNET"
                            8 -> "OTHER"
                            9 -> "5G_SA"
                            10 -> "5G_NSA"
                            else -> "UNKNOWN"
                        }
                    },
                    {
                        // The executor posts each callback to the main looper, so networkType is
                        // written on the main thread.
                        handler.post(it)
                    })
        }
        // Set on the calling thread right away, without waiting for the launched coroutine.
        this.config = config
    }
}
