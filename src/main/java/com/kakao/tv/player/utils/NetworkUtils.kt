/*
 * Classifies current connectivity by scanning every network the ConnectivityManager reports for
 * internet capability over Wi-Fi or cellular. isError, isMobile and getConnectionType each query
 * getNetworkStatus again, with no cached state, so every call reflects the networks present at
 * that moment. Wi-Fi takes precedence over mobile, and ERROR covers both no qualifying network and
 * a network whose capabilities cannot be read.
 */
package com.kakao.tv.player.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

@Suppress("DEPRECATION")
class NetworkUtils {

    companion object {
        const val CONNECTION_TYPE_NONE = "none"
        const val CONNECTION_TYPE_WIFI = "wifi"
        /**
         * getConnectionType returns these strings; ERROR is reported as "none".
         */
        const val CONNECTION_TYPE_MOBILE = "wwan"

        @JvmStatic
        fun isError(context: Context): Boolean = getNetworkStatus(context) == NetworkStatus.ERROR

        @JvmStatic
        fun isMobile(context: Context): Boolean = getNetworkStatus(context) == NetworkStatus.MOBILE

        @JvmStatic
        fun getConnectionType(context: Context): String =
                when (getNetworkStatus(context)) {
                    NetworkStatus.WIFI -> CONNECTION_TYPE_WIFI
                    NetworkStatus.MOBILE -> CONNECTION_TYPE_MOBILE
                    else -> CONNECTION_TYPE_NONE
                }

        @JvmStatic
        fun getNetworkStatus(context: Context): NetworkStatus {
            var validMobile = false
            var validWifi = false

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            for (network in connectivityManager.allNetworks) {
                // One network without readable capabilities ends the scan with ERROR, even if an
                // earlier network qualified.
                val capabilties = connectivityManager.getNetworkCapabilities(network) ?: return NetworkStatus.ERROR

                if ((capabilties.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilties.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)).not()) {
                    // or(false) leaves the flag unchanged, so once any network sets it to true it
                    // stays true.
                    validMobile = validMobile.or(false)
                } else {
                    validMobile = validMobile.or(true)
                }

                if ((capabilties.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilties.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)).not()) {
                    validWifi = validWifi.or(false)
                } else {
                    validWifi = validWifi.or(true)
                }
            }

            // If one network has Wi-Fi and another has cellular, the result is WIFI.
            return when {
                validWifi -> NetworkStatus.WIFI
                validMobile -> NetworkStatus.MOBILE
                else -> NetworkStatus.ERROR

            }
        }
    }

    enum class NetworkStatus {
        MOBILE,
        WIFI,
        ERROR
    }
}
