/*
 * Fills an existing ProfileListViewModel with three dependencies read from stored Dagger
 * providers. create builds the injector. Each injectMembers call reads the repository, app version
 * controller and account preference providers in turn and passes each value with the instance to
 * PlusFriendBaseViewModel_MembersInjector.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ProfileListViewModel_MembersInjector implements MembersInjector<ProfileListViewModel> {
    private final Provider<RocketRepository> repositoryProvider;
    private final Provider<AppVersionController> appVersionControllerProvider;
    private final Provider<AccountPreference> baseAccountPreferenceProvider;

    @Override
    public void injectMembers(ProfileListViewModel instance) {
        // Providers are read on every call, in this order. A provider that throws stops the later
        // steps.
        PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    }

    /**
     * Private, so instances are only made through create.
     */
    private ProfileListViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
    }

    /**
     * Argument order follows the constructor. The distinct provider types make a misordered call
     * fail to compile, and no provider is read here.
     */
    public static MembersInjector<ProfileListViewModel> create(Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        return new ProfileListViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
    }
}
