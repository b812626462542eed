/*
 * Fills placeholder tokens in an ad VMAP map with request time, device, network and player values.
 * The map is serialized to JSON with Moshi, each token is replaced by plain string substitution,
 * and the text is parsed back into a map. Empty input is returned unchanged, and a parse failure
 * is logged and yields an empty map.
 */
package com.kakao.tv.player.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class VmapJsonObjectConverter {

    companion object {

        @JvmStatic
        fun convert(vmap: Map<String, Any?>, replayCount: Int, playerWidthPx: Int, playerHeightPx: Int): Map<String, Any?> {
            // Skips the serialization round trip and the device queries when there is nothing to
            // fill.
            if (vmap.isEmpty()) return vmap

            return parseWithReplacements(vmap, replayCount, playerWidthPx, playerHeightPx)
        }

        @Suppress("UNCHECKED_CAST")
        private fun parseWithReplacements(vmap: Map<String, Any?>, replayCount: Int, playerWidthPx: Int, playerHeightPx: Int): Map<String, Any?> {
            val context = KakaoTVSDK.applicationContext

            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val networkOperator = telephonyManager?.networkOperator
            // The first three characters of the operator string feed the MCC and the rest the MNC;
            // without a telephony service both stay null.
            val mcc = networkOperator?.substringOrNull(0, 3)
            val mnc = networkOperator?.substringOrNull(3)

            val df = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            val displayDensity = context.resources.displayMetrics.density
            // Pixels become dp by dividing by density, then round(2) is applied; for example, 1080
            // px at density 3.0 gives 360.0.
            val playerWidthDp = (playerWidthPx / displayDensity).round(2)
            val playerHeightDp = (playerHeightPx / displayDensity).round(2)
            val ctry = context.resources.configuration.locale.toString()

            // Each token is replaced wherever it appears in the JSON text, and ctry fills both the
            // country and the locale tokens.
            return moshi.adapter(Map::class.java).toJson(vmap)
                .replace("#INFO__REQ_TIME#", df.format(Date()))
                .replace("#IMP_REQUEST__REPLAY#", replayCount.toString())
                .replace("#IMP_REQUEST__PLAYER_TYPE#", PLAYER_TYPE_ANDROID.toString())
                .replace("#IMP_REQUEST__CTRY#", ctry)
                .replace("#DEVICE__MAKER#", Build.BRAND)
                .replace("#DEVICE__MODEL#", Build.MODEL)
                .replace("#DEVICE__LOCALE#", ctry)
                .replace("#DEVICE__OS#", "android")
                .replace("#DEVICE__VERSION#", Build.VERSION.SDK_INT.toString())
                .replace("#DEVICE__PX_RATIO#", displayDensity.toString())
                .replace("#DEVICE__CONNECTION_TYPE#", if (NetworkUtils.isMobile(context)) NETWORK_TYPE_LTE else NETWORK_TYPE_WIFI)
                .replace("#DEVICE__ORIENTATION#", if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "0" else "1")
                .replaceIfNotNull("#DEVICE__MCC#", mcc)
                .replaceIfNotNull("#DEVICE__MNC#", mnc)
                .replace("#DEVICE__RESOLUTION__HEIGHT#", context.getScreenHeight().toString())
                .replace("#DEVICE__RESOLUTION__WIDTH#", context.getScreenWidth().toString())
                .replace("#PLAYER__VERSION#", "5.1.15")
                .replace("#PLAYER__WIDTH_DP#", playerWidthDp.toString())
                .replace("#PLAYER__HEIGHT_DP#", playerHeightDp.toString())
                .run {
                    // Moshi's untyped adapter returns numbers as Double, so integer values in the
                    // input come back as Double. Any exception or non-map result ends in an empty
                    // map.
                    try {
                        moshi.adapter(Map::class.java).fromJson(this) as? Map<String, Any?>
                    } catch (e: Exception) {
                        L.w(e)
                        null
                    }
                } ?: mapOf()
        }

        private const val NETWORK_TYPE_LTE = "lte"
        private const val NETWORK_TYPE_WIFI = "wifi"

        private const val PLAYER_TYPE_ANDROID = 2
    }
}
