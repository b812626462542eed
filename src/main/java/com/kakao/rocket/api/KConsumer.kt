/*
 * Single-method interface taking one value of type T, usable as a lambda.
 */
package com.kakao.rocket.api

fun interface KConsumer<T> {
    fun accept(t: T)
}
