/*
 * Supplies the SearchRepository type that the search use case factories in this package consume,
 * built by SearchModule.provideSearchRepository from a RocketApi. The RocketApi comes from a
 * Provider resolved only when get() runs, and a null module result becomes a NullPointerException.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.domain.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
    private final SearchModule module;

    private final Provider<RocketApi> rocketApiProvider;

    @Override
    public SearchRepository get() {
        // No repository is kept here; each call resolves the API provider and asks the module
        // again.
        return provideSearchRepository(module, rocketApiProvider.get());
    }

    private SearchModule_ProvideSearchRepositoryFactory(SearchModule module,
            Provider<RocketApi> rocketApiProvider) {
        this.module = module;
        this.rocketApiProvider = rocketApiProvider;
    }

    public static SearchModule_ProvideSearchRepositoryFactory create(SearchModule module,
            Provider<RocketApi> rocketApiProvider) {
        return new SearchModule_ProvideSearchRepositoryFactory(module, rocketApiProvider);
    }

    public static SearchRepository provideSearchRepository(SearchModule module, RocketApi rocketApi) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchRepository(rocketApi));
    }
}
