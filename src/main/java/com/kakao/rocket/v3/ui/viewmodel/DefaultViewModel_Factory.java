/*
 * Builds DefaultViewModel with a no-argument constructor followed by member injection. get creates
 * the instance through newInstance, then sets its repository, app version controller and account
 * preference through PlusFriendBaseViewModel_MembersInjector. create only stores the three
 * providers, and nothing is fetched until get runs.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultViewModel_Factory implements Factory<DefaultViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public DefaultViewModel get() {
    // The instance must exist before the inject calls, which take it as their first argument.
    DefaultViewModel instance = newInstance();
    // Each get draws new values from all three providers in a fixed order. If one throws, the
    // members after it are not set and no instance is returned.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  private DefaultViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static DefaultViewModel_Factory create(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new DefaultViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Takes no arguments because all three dependencies arrive by member injection in get.
   */
  public static DefaultViewModel newInstance() {
    return new DefaultViewModel();
  }
}
