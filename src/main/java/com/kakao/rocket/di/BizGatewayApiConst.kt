/*
 * Header constants; the user agent appends the OS release and device model when the object loads.
 */
package com.kakao.rocket.di

import android.os.Build

object BizGatewayApiConst {

    val USER_AGENT = "EXAMPLEAPP/26.9.0_249 Android/" + Build.VERSION.RELEASE + " " + Build.MODEL

    const val API_VERSION_OF_CHANNEL = "25"
}
