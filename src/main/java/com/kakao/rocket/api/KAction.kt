/*
 * Single-method interface for a parameterless action, usable as a lambda.
 */
package com.kakao.rocket.api

fun interface KAction {
    fun run()
}
