/*
 * Dagger MembersInjector for an existing ProfileCreatedViewModel. It holds providers only for the
 * repository, app version controller and account preference, because PlusFriendService is supplied
 * through the constructor, not here. Each injectMembers call takes one value from each provider
 * and forwards it, with the instance, to the static helpers of
 * PlusFriendBaseViewModel_MembersInjector.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCreatedViewModel_MembersInjector implements MembersInjector<ProfileCreatedViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  public ProfileCreatedViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Returns a new injector built from the three given providers, in the same order as the
   * constructor.
   */
  public static MembersInjector<ProfileCreatedViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ProfileCreatedViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(ProfileCreatedViewModel instance) {
    // Same order and helpers as ProfileCreatedViewModel_Factory.get(). An exception from a
    // provider skips the remaining helper calls.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
