/*
 * Supplies a SearchChatLogUseCase built by SearchModule.provideSearchChatLogUseCase from a
 * SearchRepository held behind a Provider. The repository is not resolved until get() runs, so
 * create() resolves nothing; each get() fetches the repository again and asks the module for a use
 * case.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvideSearchChatLogUseCaseFactory implements Factory<SearchChatLogUseCase> {
    private final SearchModule module;

    private final Provider<SearchRepository> repositoryProvider;

    @Override
    public SearchChatLogUseCase get() {
        return provideSearchChatLogUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchChatLogUseCaseFactory(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchChatLogUseCaseFactory create(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchChatLogUseCaseFactory(module, repositoryProvider);
    }

    public static SearchChatLogUseCase provideSearchChatLogUseCase(SearchModule module,
            SearchRepository repository) {
        // Throws NullPointerException if the module returns null, which keeps get() from ever
        // returning null.
        return Preconditions.checkNotNullFromProvides(module.provideSearchChatLogUseCase(repository));
    }
}
