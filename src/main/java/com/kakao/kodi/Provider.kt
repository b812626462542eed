/*
 * Produces a value from the Parameter given at call time, and the value may be null.
 */
package com.kakao.kodi

interface Provider<out T> {
    fun provide(parameter: Parameter): T?
}
