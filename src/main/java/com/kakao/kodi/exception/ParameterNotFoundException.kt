package com.kakao.kodi.exception

/**
 * Unchecked and internal; only the message string reaches whoever catches it.
 */
internal class ParameterNotFoundException(message: String) : RuntimeException(message)
