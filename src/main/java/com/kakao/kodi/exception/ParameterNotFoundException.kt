/*
 * Message-only unchecked exception; @PublishedApi lets public inline code construct this internal
 * class.
 */
package com.kakao.kodi.exception

@PublishedApi
internal class ParameterNotFoundException @PublishedApi internal constructor(message: String) : RuntimeException(message)
