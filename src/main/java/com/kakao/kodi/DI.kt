/*
 * Keeps one process-wide registry from class to provider. init merges modules into it, wrapping
 * single factories as caching providers and plain factories as per-call ones. get resolves a type
 * at once, and inject waits until the lazy value is first read.
 */
package com.kakao.kodi

import com.kakao.kodi.exception.ProviderNotFoundException
import kotlin.reflect.KClass

object DI {
    lateinit var providerMap: Map<KClass<*>, Provider<*>>

    fun init(initialize: Module.() -> Unit) {
        init(Module(initialize))
    }

    fun init(vararg modules: Module) {
        if(!::providerMap.isInitialized) {
            providerMap = mutableMapOf()
        }

        val map = providerMap as LinkedHashMap<Key<*>, Provider<*>>

        // If a key is already present, from this call or an earlier init, the later module's
        // provider replaces it.
        for(module in modules) {
            map.putAll(module.singleFactories.map {
                it.first to it.second.asSingleProvider
            })

            map.putAll(module.factories.map {
                it.first to it.second.asProvider
            })
        }
    }

    inline fun <reified T : Any> get(parameter: Parameter = Parameter.EMPTY): T =
        providerMap[T::class]?.provide(parameter) as? T
                ?: throw ProviderNotFoundException(T::class, providerMap)

    inline fun <reified T : Any> inject(parameter: Parameter) = lazy {
        providerMap[T::class]?.provide(parameter) as? T ?:
            throw ProviderNotFoundException(T::class, providerMap)
    }
}
