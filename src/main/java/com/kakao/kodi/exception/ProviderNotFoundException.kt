/*
 * Unchecked exception whose message gives the target class's simple name and the description of
 * the provider map passed in.
 */
package com.kakao.kodi.exception

import com.kakao.kodi.Provider
import com.kakao.kodi.description
import kotlin.reflect.KClass

@PublishedApi
internal class ProviderNotFoundException @PublishedApi internal constructor(
    target: KClass<*>,
    map: Map<KClass<*>, Provider<*>>
) : RuntimeException("not found ${target.simpleName} in DI map(${map.description})")
