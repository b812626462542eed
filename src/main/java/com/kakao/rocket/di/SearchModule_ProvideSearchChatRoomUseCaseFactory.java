/*
 * Supplies a SearchChatRoomUseCase by handing a SearchRepository from a Provider to
 * SearchModule.provideSearchChatRoomUseCase. The factory caches nothing: each get() resolves the
 * repository provider and calls the module, so any reuse of one use case instance has to come from
 * outside this class.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvideSearchChatRoomUseCaseFactory implements Factory<SearchChatRoomUseCase> {
    private final SearchModule module;

    private final Provider<SearchRepository> repositoryProvider;

    @Override
    public SearchChatRoomUseCase get() {
        return provideSearchChatRoomUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchChatRoomUseCaseFactory(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchChatRoomUseCaseFactory create(SearchModule module,
            Provider<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchChatRoomUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Lets code that already holds a repository skip the provider while still getting a
     * NullPointerException on a null module result.
     */
    public static SearchChatRoomUseCase provideSearchChatRoomUseCase(SearchModule module,
            SearchRepository repository) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchChatRoomUseCase(repository));
    }
}
