/*
 * Completes a SearchViewModel after construction by filling three injectable members, each taken
 * from its own Provider. The instance is passed to the static inject methods of
 * PlusFriendBaseViewModel_MembersInjector, which perform the actual writes. The providers are only
 * stored at creation, so no dependency is resolved until injectMembers runs.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private SearchViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain an injector; it is typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SearchViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new SearchViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    // The providers are called on every injection, so whether view models share one repository
    // depends on how each provider is scoped. The order is repository, app version controller,
    // then account preference.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
