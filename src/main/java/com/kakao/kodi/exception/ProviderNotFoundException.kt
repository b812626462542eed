package com.kakao.kodi.exception

import com.kakao.kodi.Provider
import com.kakao.kodi.getDescription
import kotlin.reflect.KClass

/**
 * simpleName is null for anonymous classes, so the message would then read "not found null".
 */
internal class ProviderNotFoundException(
    target: KClass<*>,
    map: Map<KClass<*>, Provider<*>>
) : RuntimeException("not found ${target.simpleName} in DI map(${map.getDescription()})")
