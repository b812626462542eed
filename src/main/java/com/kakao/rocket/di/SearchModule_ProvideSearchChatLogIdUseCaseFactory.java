package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;

import gg.b_2;
import gg.e_2;
import gg.f_2;

/**
 * Gives the chat log id search use case. Only the repository provider is held, so each get()
 * fetches the repository again and asks the module for a use case built on it.
 */
public final class SearchModule_ProvideSearchChatLogIdUseCaseFactory implements b_2<SearchChatLogIdUseCase> {
    private final SearchModule module;

    private final f_2<SearchRepository> repositoryProvider;

    @Override
    public SearchChatLogIdUseCase get() {
        return provideSearchChatLogIdUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchChatLogIdUseCaseFactory(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchChatLogIdUseCaseFactory create(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchChatLogIdUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static form for callers that already have a repository in hand.
     */
    public static SearchChatLogIdUseCase provideSearchChatLogIdUseCase(SearchModule module,
            SearchRepository repository) {
        return e_2.checkNotNullFromProvides(module.provideSearchChatLogIdUseCase(repository));
    }
}
