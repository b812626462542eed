/*
 * Single-method interface that can be passed as a lambda for service start.
 */
package com.kakao.tv.sis.listener

fun interface OnStartServiceListener {
    fun onStartService()
}
