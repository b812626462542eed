/*
 * Registers the shortform network layer in the DI module: RepositoryImpl as the Repository, and a
 * TokenByVidUseCase built from whichever Repository provider the global DI provider map holds.
 */
package com.kakao.shortform.di

import com.kakao.kodi.DI
import com.kakao.kodi.Module
import com.kakao.kodi.Parameter
import com.kakao.kodi.exception.ProviderNotFoundException
import com.kakao.shortform.data.repository.Repository
import com.kakao.shortform.data.repository.RepositoryImpl
import com.kakao.shortform.data.usecase.TokenByVidUseCase

internal val sfNetworkModule = Module {

    singleFactories.add(Repository::class) {
        RepositoryImpl()
    }

    singleFactories.add(TokenByVidUseCase::class) {
        val providerMap = DI.providerMap
        // The lookup happens when the use case is provided, so Repository must already be
        // registered by then; a missing provider, or one that returns something other than a
        // Repository, throws ProviderNotFoundException.
        val repository = providerMap[Repository::class]?.provide(Parameter.EMPTY) as? Repository
            ?: throw ProviderNotFoundException(Repository::class, providerMap)
        TokenByVidUseCase(
            repository = repository
        )
    }
}
