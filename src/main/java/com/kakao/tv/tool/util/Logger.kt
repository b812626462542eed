/*
 * A sink to which L forwards log text and exceptions.
 */
package com.kakao.tv.tool.util

interface Logger {
    fun log(priority: Int, text: String)

    fun logException(throwable: Throwable?)
}
