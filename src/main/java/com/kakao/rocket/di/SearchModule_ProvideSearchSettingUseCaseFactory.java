/*
 * Supplies a SearchFunctionUseCase through SearchModule.provideSearchSettingUseCase, so the method
 * names say Setting while the returned type is SearchFunctionUseCase. The SearchRepository comes
 * from a Provider resolved on each get() call, and the module is called anew every time.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchFunctionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvideSearchSettingUseCaseFactory implements Factory<SearchFunctionUseCase> {
    private final SearchModule module;

    private final Provider<SearchRepository> repositoryProvider;

    @Override
    public SearchFunctionUseCase get() {
        return provideSearchSettingUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchSettingUseCaseFactory(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchSettingUseCaseFactory create(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchSettingUseCaseFactory(module, repositoryProvider);
    }

    public static SearchFunctionUseCase provideSearchSettingUseCase(SearchModule module,
            SearchRepository repository) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
        // callers never receive null.
        return Preconditions.checkNotNullFromProvides(module.provideSearchSettingUseCase(repository));
    }
}
