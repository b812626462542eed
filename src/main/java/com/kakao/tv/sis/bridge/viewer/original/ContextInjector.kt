/*
 * Resolves an Android Context from DI.providerMap on every call, handing the stored Parameter to
 * the provider.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.content.Context
import com.kakao.kodi.DI
import com.kakao.kodi.Parameter
import com.kakao.kodi.exception.ProviderNotFoundException

internal class ContextInjector(private val parameter: Parameter) : () -> Context {
    override fun invoke(): Context {
        val providerMap = DI.providerMap
        val provider = providerMap[Context::class]
        // Throws ProviderNotFoundException, with the map attached, when no provider exists or its
        // result is not a Context.
        return provider?.provide(parameter) as? Context ?: throw ProviderNotFoundException(Context::class, providerMap)
    }
}
