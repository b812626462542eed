/*
 * Pairs a value with the list of HTTP cookies that belong to it.
 */
package com.kakao.tv.player.access.provider

import java.net.HttpCookie

data class WithCookie<T>(
    val source: T,
    val cookies: List<HttpCookie>
)
