/*
 * Unchecked exception type that carries only a caller-supplied message.
 */
package com.kakao.kodi.exception

internal class ModuleInitializeException(message: String) : RuntimeException(message)
