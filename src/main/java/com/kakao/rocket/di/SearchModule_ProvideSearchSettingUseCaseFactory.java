package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchFunctionUseCase;

import gg.b_2;
import gg.e_2;
import gg.f_2;

/**
 * Supplies SearchFunctionUseCase, though its members are named for a setting use case. Trace this
 * binding by type, not by name. Each get() fetches the repository again.
 */
public final class SearchModule_ProvideSearchSettingUseCaseFactory implements b_2<SearchFunctionUseCase> {
    private final SearchModule module;

    private final f_2<SearchRepository> repositoryProvider;

    @Override
    public SearchFunctionUseCase get() {
        return provideSearchSettingUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchSettingUseCaseFactory(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchSettingUseCaseFactory create(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchSettingUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static form for callers that already hold a repository.
     */
    public static SearchFunctionUseCase provideSearchSettingUseCase(SearchModule module,
            SearchRepository repository) {
        return e_2.checkNotNullFromProvides(module.provideSearchSettingUseCase(repository));
    }
}
