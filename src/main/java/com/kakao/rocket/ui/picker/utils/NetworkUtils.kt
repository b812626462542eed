package com.kakao.rocket.ui.picker.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.kakao.rocket.application.GlobalApplication

object NetworkUtils {

    /**
     * True while the active network goes over Wi-Fi.
     */
    val isWifi: Boolean
        get() {
            val connectivityManager = GlobalApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
}
