/*
 * Base class for converting an HttpResponse into a value of type T.
 */
package com.kakao.kampmediaextension.common.http

abstract class HttpParser<T> {
    class ParseException(msg: String = "Couldn't parse value") : Exception(msg)

    abstract fun parse(response: HttpResponse): T
}
