/*
 * Supplies a SearchChatLogIdUseCase by passing a SearchRepository, taken from a Provider, to
 * SearchModule.provideSearchChatLogIdUseCase. create() stores the module and provider, get()
 * resolves the repository and calls the module on every request, and the static method performs
 * the same call with its non-null check for callers that already have a repository.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvideSearchChatLogIdUseCaseFactory implements Factory<SearchChatLogIdUseCase> {
    private final SearchModule module;

    private final Provider<SearchRepository> repositoryProvider;

    @Override
    public SearchChatLogIdUseCase get() {
        return provideSearchChatLogIdUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchChatLogIdUseCaseFactory(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchChatLogIdUseCaseFactory create(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchChatLogIdUseCaseFactory(module, repositoryProvider);
    }

    public static SearchChatLogIdUseCase provideSearchChatLogIdUseCase(SearchModule module,
            SearchRepository repository) {
        // A null from the module throws NullPointerException here, so get() never returns null.
        return Preconditions.checkNotNullFromProvides(module.provideSearchChatLogIdUseCase(repository));
    }
}
