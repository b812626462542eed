package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.domain.SearchRepository;

import gg.b_2;
import gg.e_2;
import gg.f_2;

/**
 * Gives the search repository over the rocket API. The API provider is asked on every get(), and
 * this class keeps no repository of its own.
 */
public final class SearchModule_ProvideSearchRepositoryFactory implements b_2<SearchRepository> {
    private final SearchModule module;

    private final f_2<RocketApi> rocketApiProvider;

    @Override
    public SearchRepository get() {
        return provideSearchRepository(module, rocketApiProvider.get());
    }

    private SearchModule_ProvideSearchRepositoryFactory(SearchModule module,
            f_2<RocketApi> rocketApiProvider) {
        this.module = module;
        this.rocketApiProvider = rocketApiProvider;
    }

    public static SearchModule_ProvideSearchRepositoryFactory create(SearchModule module,
            f_2<RocketApi> rocketApiProvider) {
        return new SearchModule_ProvideSearchRepositoryFactory(module, rocketApiProvider);
    }

    /**
     * Static form that takes the API directly, for callers that hold no provider.
     */
    public static SearchRepository provideSearchRepository(SearchModule module, RocketApi rocketApi) {
        return e_2.checkNotNullFromProvides(module.provideSearchRepository(rocketApi));
    }
}
