package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase;
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase;
import com.kakao.rocket.search.domain.usecase.SearchFunctionUseCase;
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Unlike the other factories here, SearchViewModel takes four use cases through its constructor.
 * The three base dependencies are set only after it returns.
 */
public final class SearchViewModel_Factory implements Factory2<SearchViewModel> {
    private final Provider2<RocketRepository> repositoryProvider;
    private final Provider2<AppVersionController> appVersionControllerProvider;
    private final Provider2<AccountPreference> baseAccountPreferenceProvider;
    private final Provider2<SearchChatLogUseCase> searchChatLogUseCaseProvider;
    private final Provider2<SearchChatRoomUseCase> searchChatRoomUseCaseProvider;
    private final Provider2<SearchMessageUseCase> searchMessageUseCaseProvider;
    /**
     * Holds a SearchFunctionUseCase despite its name; it is passed as the fourth constructor
     * argument.
     */
    private final Provider2<SearchFunctionUseCase> searchSettingUseCaseProvider;

    @Override
    public SearchViewModel get() {
        // All four use case providers are queried before any base provider, and each provider
        // exactly once per get. The constructor therefore cannot rely on the base fields.
        SearchViewModel instance = newInstance(searchChatLogUseCaseProvider.get(), searchChatRoomUseCaseProvider.get(), searchMessageUseCaseProvider.get(), searchSettingUseCaseProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
        return instance;
    }

    /**
     * The parameter order differs from the field order: the four use cases come first, then the
     * three base providers. Every type appears only once, so passing arguments in the wrong order
     * fails to compile rather than swapping silently.
     */
    private SearchViewModel_Factory(
            Provider2<SearchChatLogUseCase> searchChatLogUseCaseProvider,
            Provider2<SearchChatRoomUseCase> searchChatRoomUseCaseProvider,
            Provider2<SearchMessageUseCase> searchMessageUseCaseProvider,
            Provider2<SearchFunctionUseCase> searchSettingUseCaseProvider,
            Provider2<RocketRepository> repositoryProvider,
            Provider2<AppVersionController> appVersionControllerProvider,
            Provider2<AccountPreference> baseAccountPreferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
        this.searchChatLogUseCaseProvider = searchChatLogUseCaseProvider;
        this.searchChatRoomUseCaseProvider = searchChatRoomUseCaseProvider;
        this.searchMessageUseCaseProvider = searchMessageUseCaseProvider;
        this.searchSettingUseCaseProvider = searchSettingUseCaseProvider;
    }

    /**
     * Argument order must match the private constructor: use cases first, base providers last.
     */
    public static SearchViewModel_Factory create(
            Provider2<SearchChatLogUseCase> searchChatLogUseCaseProvider,
            Provider2<SearchChatRoomUseCase> searchChatRoomUseCaseProvider,
            Provider2<SearchMessageUseCase> searchMessageUseCaseProvider,
            Provider2<SearchFunctionUseCase> searchSettingUseCaseProvider,
            Provider2<RocketRepository> repositoryProvider,
            Provider2<AppVersionController> appVersionControllerProvider,
            Provider2<AccountPreference> baseAccountPreferenceProvider) {
        return new SearchViewModel_Factory(
                searchChatLogUseCaseProvider,
                searchChatRoomUseCaseProvider,
                searchMessageUseCaseProvider,
                searchSettingUseCaseProvider,
                repositoryProvider,
                appVersionControllerProvider,
                baseAccountPreferenceProvider
        );
    }

    /**
     * Static, so the view model can be built without a factory. The caller must then set the three
     * base fields itself.
     */
    public static SearchViewModel newInstance(SearchChatLogUseCase searchChatLogUseCase, SearchChatRoomUseCase searchChatRoomUseCase, SearchMessageUseCase searchMessageUseCase, SearchFunctionUseCase searchSettingUseCase) {
        return new SearchViewModel(searchChatLogUseCase, searchChatRoomUseCase, searchMessageUseCase, searchSettingUseCase);
    }
}
