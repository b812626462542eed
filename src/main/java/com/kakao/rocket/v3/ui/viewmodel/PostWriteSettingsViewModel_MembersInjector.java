/*
 * Fills an already constructed PostWriteSettingsViewModel with three dependencies taken from
 * Dagger providers. create stores the providers in a new injector. Each injectMembers call then
 * reads each provider and passes the value, together with the instance, to the matching static
 * helper on PlusFriendBaseViewModel_MembersInjector.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PostWriteSettingsViewModel_MembersInjector implements MembersInjector<PostWriteSettingsViewModel> {
    private final Provider<RocketRepository> repositoryProvider;
    private final Provider<AppVersionController> appVersionControllerProvider;
    private final Provider<AccountPreference> baseAccountPreferenceProvider;

    @Override
    public void injectMembers(PostWriteSettingsViewModel instance) {
        // Providers are read here, at injection time, in the fixed order repository, app version
        // controller, account preference. If one get throws, the helpers after it are never
        // called.
        PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    }

    /**
     * Private, so injectors are only made through create.
     */
    private PostWriteSettingsViewModel_MembersInjector(
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
    }

    /**
     * Argument order must match the constructor. The three provider types differ, so a swapped
     * call fails to compile.
     */
    public static MembersInjector<PostWriteSettingsViewModel> create(Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        return new PostWriteSettingsViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
    }
}
