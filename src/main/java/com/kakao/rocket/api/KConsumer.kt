package com.kakao.rocket.api

/**
 * Callback receiving one value of type T; returns nothing.
 */
interface KConsumer<T> {
    fun accept(t: T)
}
