/*
 * Builds SearchViewModel objects for Dagger in two stages. First, four search use cases are read
 * from their providers and passed to the constructor through newInstance. Then a repository, an
 * app version controller and an account preference are read from three further providers and
 * passed with the new object to PlusFriendBaseViewModel_MembersInjector. All seven providers are
 * read again on every get call. create takes the use-case providers first and the base providers
 * last, which is a different order from the field declarations.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase;
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase;
import com.kakao.rocket.search.domain.usecase.SearchFunctionUseCase;
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
    private final Provider<RocketRepository> repositoryProvider;
    private final Provider<AppVersionController> appVersionControllerProvider;
    private final Provider<AccountPreference> baseAccountPreferenceProvider;
    /**
     * The four use-case providers feed constructor arguments. The three fields above feed the
     * injection steps that run after construction.
     */
    private final Provider<SearchChatLogUseCase> searchChatLogUseCaseProvider;
    private final Provider<SearchChatRoomUseCase> searchChatRoomUseCaseProvider;
    private final Provider<SearchMessageUseCase> searchMessageUseCaseProvider;
    /**
     * Despite its name, this holds SearchFunctionUseCase. It fills the fourth constructor
     * argument, named searchSettingUseCase.
     */
    private final Provider<SearchFunctionUseCase> searchSettingUseCaseProvider;

    @Override
    public SearchViewModel get() {
        // Java evaluates arguments left to right, so the providers are read in the order chat log,
        // chat room, message, function. If one throws, the later ones are never read.
        SearchViewModel instance = newInstance(searchChatLogUseCaseProvider.get(), searchChatRoomUseCaseProvider.get(), searchMessageUseCaseProvider.get(), searchSettingUseCaseProvider.get());
        // These three run only after construction, so the constructor cannot see these values.
        // Order is repository, version controller, preference.
        PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
        return instance;
    }

    /**
     * The parameter order (use cases first) differs from the order of the field assignments. All
     * seven provider types differ, so a call with swapped arguments fails to compile rather than
     * mixing up dependencies.
     */
    private SearchViewModel_Factory(
            Provider<SearchChatLogUseCase> searchChatLogUseCaseProvider,
            Provider<SearchChatRoomUseCase> searchChatRoomUseCaseProvider,
            Provider<SearchMessageUseCase> searchMessageUseCaseProvider,
            Provider<SearchFunctionUseCase> searchSettingUseCaseProvider,
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
        this.searchChatLogUseCaseProvider = searchChatLogUseCaseProvider;
        this.searchChatRoomUseCaseProvider = searchChatRoomUseCaseProvider;
        this.searchMessageUseCaseProvider = searchMessageUseCaseProvider;
        this.searchSettingUseCaseProvider = searchSettingUseCaseProvider;
    }

    /**
     * Only captures the seven providers; none is read until get runs. Argument order must match
     * the constructor.
     */
    public static SearchViewModel_Factory create(
            Provider<SearchChatLogUseCase> searchChatLogUseCaseProvider,
            Provider<SearchChatRoomUseCase> searchChatRoomUseCaseProvider,
            Provider<SearchMessageUseCase> searchMessageUseCaseProvider,
            Provider<SearchFunctionUseCase> searchSettingUseCaseProvider,
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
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
     * Builds the object from the four use cases alone, without the three base injections that get
     * adds afterwards.
     */
    public static SearchViewModel newInstance(SearchChatLogUseCase searchChatLogUseCase, SearchChatRoomUseCase searchChatRoomUseCase, SearchMessageUseCase searchMessageUseCase, SearchFunctionUseCase searchSettingUseCase) {
        return new SearchViewModel(searchChatLogUseCase, searchChatRoomUseCase, searchMessageUseCase, searchSettingUseCase);
    }
}
