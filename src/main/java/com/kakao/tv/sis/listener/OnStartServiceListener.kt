package com.kakao.tv.sis.listener

/**
 * Callback for starting the service; takes no arguments.
 */
interface OnStartServiceListener {
    fun onStartService()
}
