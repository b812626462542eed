package com.kakao.rocket.di;

import com.kakao.rocket.search.domain.SearchRepository;
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase;

import gg.b_2;
import gg.e_2;
import gg.f_2;

/**
 * Gives the chat room search use case. The repository is fetched from its provider on every get(),
 * and this class keeps no use case between calls.
 */
public final class SearchModule_ProvideSearchChatRoomUseCaseFactory implements b_2<SearchChatRoomUseCase> {
    private final SearchModule module;

    private final f_2<SearchRepository> repositoryProvider;

    @Override
    public SearchChatRoomUseCase get() {
        return provideSearchChatRoomUseCase(module, repositoryProvider.get());
    }

    private SearchModule_ProvideSearchChatRoomUseCaseFactory(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchModule_ProvideSearchChatRoomUseCaseFactory create(SearchModule module,
            f_2<SearchRepository> repositoryProvider) {
        return new SearchModule_ProvideSearchChatRoomUseCaseFactory(module, repositoryProvider);
    }

    /**
     * Static form for callers that already have a repository in hand.
     */
    public static SearchChatRoomUseCase provideSearchChatRoomUseCase(SearchModule module,
            SearchRepository repository) {
        return e_2.checkNotNullFromProvides(module.provideSearchChatRoomUseCase(repository));
    }
}
