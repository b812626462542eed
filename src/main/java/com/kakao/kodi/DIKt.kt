/*
 * Packs the values into a Parameter and lets DI.inject resolve T lazily.
 */
package com.kakao.kodi

inline fun <reified T : Any> inject(vararg values: Any?): Lazy<T> =
    DI.inject(Parameter(*values))
