/*
 * Looks up the provider for the reified class. A missing key, or a result that is null or not a T,
 * throws. description joins the key names with commas.
 */
package com.kakao.kodi

import com.kakao.kodi.exception.ProviderNotFoundException
import kotlin.reflect.KClass

inline fun <reified T : Any> Map<KClass<*>, Provider<*>>.get(parameter: Parameter = Parameter.EMPTY): T =
    get(T::class)?.provide(parameter) as? T
            ?: throw ProviderNotFoundException(T::class, this)

val Map<KClass<*>, Provider<*>>.description: String
    get() = keys.map { it.simpleName }.joinToString(",")
