package com.kakao.tiara.ab.notification

/**
 * Receives the notifications of one type that NotificationCenter delivers.
 */
fun interface NotificationHandler<T> {
    fun handle(message: T)
}
