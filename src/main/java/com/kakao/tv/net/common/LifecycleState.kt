/*
 * Records whether the app is in the foreground or background; null until either method is called.
 */
package com.kakao.tv.net.common

object LifecycleState {

    const val FOREGROUND = "foreground"
    const val BACKGROUND = "background"

    @State
    var value: String? = null
        private set

    fun background() {
        value = BACKGROUND
    }

    fun foreground() {
        value = FOREGROUND
    }
}
