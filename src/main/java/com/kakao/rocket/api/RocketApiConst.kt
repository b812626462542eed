/*
 * Builds the HTTP User-Agent string from the device's OS release and model.
 */
package com.kakao.rocket.api

import android.os.Build

object RocketApiConst {
    @JvmField
    val USER_AGENT = "NIMBUSAPP/26.9.0_249 Android/${Build.VERSION.RELEASE} ${Build.MODEL}"
}
