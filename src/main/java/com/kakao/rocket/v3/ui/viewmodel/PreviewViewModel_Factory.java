/*
 * Builds PreviewViewModel objects for Dagger. get creates the object with its no-argument
 * constructor and then passes a repository, an app version controller and an account preference to
 * PlusFriendBaseViewModel_MembersInjector. Those three values come from stored providers, and the
 * providers are asked again on every get call rather than once when the factory is built.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreviewViewModel_Factory implements Factory<PreviewViewModel> {
    private final Provider<RocketRepository> repositoryProvider;
    private final Provider<AppVersionController> appVersionControllerProvider;
    private final Provider<AccountPreference> baseAccountPreferenceProvider;

    @Override
    public PreviewViewModel get() {
        // The object exists before any injection, so its constructor runs before these three
        // values are passed in.
        PreviewViewModel instance = newInstance();
        // Each get call reads the providers again. Whether two ViewModels share a value depends on
        // how each provider is bound.
        PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
        return instance;
    }

    private PreviewViewModel_Factory(
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
    }

    /**
     * Wraps the three providers without reading them; nothing is fetched until get runs.
     */
    public static PreviewViewModel_Factory create(
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        return new PreviewViewModel_Factory(
                repositoryProvider,
                appVersionControllerProvider,
                baseAccountPreferenceProvider
        );
    }

    /**
     * Static, so the bare object can be built without a factory. This path skips the three
     * injection steps in get.
     */
    public static PreviewViewModel newInstance() {
        return new PreviewViewModel();
    }
}
