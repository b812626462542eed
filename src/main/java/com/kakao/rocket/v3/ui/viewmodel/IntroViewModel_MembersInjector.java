/*
 * Dagger MembersInjector for an existing IntroViewModel that supplies its three shared
 * dependencies: a repository, an app version controller and an account preference. The providers
 * are kept at construction or through create. Each injectMembers call asks each provider for a
 * value and passes it, with the instance, to the matching static helper in
 * PlusFriendBaseViewModel_MembersInjector.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroViewModel_MembersInjector implements MembersInjector<IntroViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  public IntroViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Takes the providers in the same order as the constructor, so call sites can use either one
   * interchangeably.
   */
  public static MembersInjector<IntroViewModel> create(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new IntroViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(IntroViewModel instance) {
    // Values are fetched and handed over in a fixed order: repository, then version controller,
    // then account preference. If a provider throws, the helpers after it are not called.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
