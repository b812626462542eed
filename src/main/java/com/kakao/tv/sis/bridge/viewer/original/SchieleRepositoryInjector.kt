/*
 * Looks up a SchieleRepository provider in DI.providerMap and builds an instance with the stored
 * Parameter each time it is invoked.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.kodi.DI
import com.kakao.kodi.Parameter
import com.kakao.kodi.exception.ProviderNotFoundException
import com.kakao.tv.sis.data.repository.SchieleRepository

internal class SchieleRepositoryInjector(private val parameter: Parameter) : () -> SchieleRepository {
    override fun invoke(): SchieleRepository {
        val providerMap = DI.providerMap
        val provider = providerMap[SchieleRepository::class]
        // Throws ProviderNotFoundException when no provider is registered or its result is not a
        // SchieleRepository.
        return provider?.provide(parameter) as? SchieleRepository ?: throw ProviderNotFoundException(SchieleRepository::class, providerMap)
    }
}
