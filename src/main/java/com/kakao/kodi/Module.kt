/*
 * Collects registrations from a builder block. factory and single record a function under the
 * reified class, in separate lists that DI.init later turns into providers. A class may be
 * registered only once per module. get lets a factory look up other dependencies in the global
 * registry when it runs.
 */
package com.kakao.kodi

import com.kakao.kodi.exception.ModuleInitializeException
import kotlin.reflect.KClass

class Module(initialize: Module.() -> Unit) {
    val factories = mutableListOf<Pair<KClass<*>, (Parameter) -> Any?>>()
    val singleFactories = mutableListOf<Pair<KClass<*>, (Parameter) -> Any?>>()

    private val keys = mutableSetOf<KClass<*>>()

    /**
     * The builder runs only here, after the lists and key set above are initialised, because add
     * uses them.
     */
    init {
        this.initialize()
    }

    // Each key may be registered only once per module, across factories and singles.
    fun MutableList<Pair<KClass<*>, (Parameter) -> Any?>>.add(key: KClass<*>, value: (Parameter) -> Any?) {
        if(keys.contains(key)) {
            throw ModuleInitializeException("Key(${key.simpleName}) is already exist in provider map")
        }
        keys.add(key)

        this.add(key to value)
    }

    inline fun <reified T : Any> factory(noinline factory: (Parameter) -> T?) {
        factories.add(T::class, factory)
    }

    inline fun <reified T : Any> get(parameter: Parameter = Parameter.EMPTY): T =
        DI.providerMap.get<T>(parameter = parameter)

    inline fun <reified T : Any> single(noinline factory: (Parameter) -> T?) {
        singleFactories.add(T::class, factory)
    }
}
