/*
 * Fills the three base-class dependencies of a FilterActivityViewModel that already exists.
 * injectMembers pulls a RocketRepository, an AppVersionController and an AccountPreference from
 * the stored providers and passes each to the matching static setter on
 * PlusFriendBaseViewModel_MembersInjector. create captures the providers once, and every injection
 * reuses them.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class FilterActivityViewModel_MembersInjector implements MembersInjector<FilterActivityViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private FilterActivityViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * This is the only way to build the injector, because the constructor is private. It stores the
   * providers without calling them.
   */
  public static MembersInjector<FilterActivityViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new FilterActivityViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(FilterActivityViewModel instance) {
    // The providers are queried on each injectMembers call, not when create runs, so every
    // injection fetches its values anew. The setter order matches
    // FilterActivityViewModel_Factory.get.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
