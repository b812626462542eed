/*
 * Produces ProfileListViewModel objects for Dagger. get builds the object with no constructor
 * arguments and then passes three values, read from stored providers, to
 * PlusFriendBaseViewModel_MembersInjector: a repository, an app version controller and an account
 * preference. Because the providers are read on every get call, each request asks them again.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileListViewModel_Factory implements Factory<ProfileListViewModel> {
    private final Provider<RocketRepository> repositoryProvider;
    private final Provider<AppVersionController> appVersionControllerProvider;
    private final Provider<AccountPreference> baseAccountPreferenceProvider;

    @Override
    public ProfileListViewModel get() {
        // Construction comes first, so the constructor cannot see the three values injected below.
        ProfileListViewModel instance = newInstance();
        // Order is repository, then version controller, then preference. If an earlier provider
        // throws, the later ones are never read and no instance is returned.
        PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
        return instance;
    }

    private ProfileListViewModel_Factory(
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
    }

    /**
     * Only captures the providers; no dependency is fetched until get runs.
     */
    public static ProfileListViewModel_Factory create(
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        return new ProfileListViewModel_Factory(
                repositoryProvider,
                appVersionControllerProvider,
                baseAccountPreferenceProvider
        );
    }

    /**
     * Builds a bare object without any of the injection that get performs.
     */
    public static ProfileListViewModel newInstance() {
        return new ProfileListViewModel();
    }
}
