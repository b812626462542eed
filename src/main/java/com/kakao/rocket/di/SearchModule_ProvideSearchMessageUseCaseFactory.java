/*
 * Supplies a SearchMessageUseCase from SearchModule.provideSearchMessageUseCase, given a
 * SearchRepository obtained through a Provider. create() only stores the module and provider;
 * get() resolves the repository on each call and sends the result through the same non-null check
 * as the static provideSearchMessageUseCase.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvideSearchMessageUseCaseFactory implements Factory<SearchMessageUseCase> {
    private final SearchModule module;

    private final Provider<SearchRepository> repositoryProvider;

    @Override
    public SearchMessageUseCase get() {
        // Repository resolution and use case creation both happen here on each call, with nothing
        // kept between calls.
        return provideSearchMessageUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchMessageUseCaseFactory(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchMessageUseCaseFactory create(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchMessageUseCaseFactory(module, repositoryProvider);
    }

    public static SearchMessageUseCase provideSearchMessageUseCase(SearchModule module,
            SearchRepository repository) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchMessageUseCase(repository));
    }
}
