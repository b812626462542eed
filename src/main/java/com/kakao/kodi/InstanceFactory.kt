/*
 * Wraps a factory function as a provider: asProvider calls it on each request, and
 * asSingleProvider keeps its first result.
 */
package com.kakao.kodi

private typealias InstanceFactory<T> = (Parameter) -> T?

internal val <T : Any> InstanceFactory<T>.asProvider: FactoryProvider<T>
    get() = FactoryProvider<T>(this)

internal val <T : Any> InstanceFactory<T>.asSingleProvider: SingleProvider<T>
    get() = SingleProvider<T>(this as (Parameter) -> T)
