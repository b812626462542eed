package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase;

import gg.b_2;
import gg.e_2;
import gg.f_2;

/**
 * Gives the chat log search use case. The repository is fetched from its provider on every get(),
 * and this class keeps no use case between calls.
 */
public final class SearchModule_ProvideSearchChatLogUseCaseFactory implements b_2<SearchChatLogUseCase> {
    private final SearchModule module;

    private final f_2<SearchRepository> repositoryProvider;

    @Override
    public SearchChatLogUseCase get() {
        return provideSearchChatLogUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchChatLogUseCaseFactory(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchChatLogUseCaseFactory create(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchChatLogUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static form for callers that already have a repository in hand.
     */
    public static SearchChatLogUseCase provideSearchChatLogUseCase(SearchModule module,
            SearchRepository repository) {
        return e_2.checkNotNullFromProvides(module.provideSearchChatLogUseCase(repository));
    }
}
