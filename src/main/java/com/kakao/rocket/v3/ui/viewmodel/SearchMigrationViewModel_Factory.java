/*
 * Builds SearchMigrationViewModel objects for Dagger. get calls the no-argument constructor first
 * and then passes a repository, an app version controller and an account preference to
 * PlusFriendBaseViewModel_MembersInjector. These values come from stored providers that are read
 * again on every get call, so values are never cached inside the factory itself.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchMigrationViewModel_Factory implements Factory<SearchMigrationViewModel> {
    private final Provider<RocketRepository> repositoryProvider;
    private final Provider<AppVersionController> appVersionControllerProvider;
    private final Provider<AccountPreference> baseAccountPreferenceProvider;

    @Override
    public SearchMigrationViewModel get() {
        // The constructor runs before the three values below are injected, so it cannot rely on
        // them.
        SearchMigrationViewModel instance = newInstance();
        // Fixed order: repository, version controller, preference. If a provider throws, the
        // remaining steps are skipped and no object is returned.
        PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
        PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
        return instance;
    }

    private SearchMigrationViewModel_Factory(
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
    }

    /**
     * Only wraps the providers; nothing is fetched until get runs.
     */
    public static SearchMigrationViewModel_Factory create(
            Provider<RocketRepository> repositoryProvider,
            Provider<AppVersionController> appVersionControllerProvider,
            Provider<AccountPreference> baseAccountPreferenceProvider) {
        return new SearchMigrationViewModel_Factory(
                repositoryProvider,
                appVersionControllerProvider,
                baseAccountPreferenceProvider
        );
    }

    /**
     * Constructs the object with none of the injection that get adds.
     */
    public static SearchMigrationViewModel newInstance() {
        return new SearchMigrationViewModel();
    }
}
