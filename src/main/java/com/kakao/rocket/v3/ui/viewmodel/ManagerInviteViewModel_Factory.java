/*
 * Creates ManagerInviteViewModel instances with a no-argument constructor and then sets three
 * fields, the repository, the app version controller and the base account preference, through
 * PlusFriendBaseViewModel_MembersInjector. Because this injection happens after construction,
 * those fields are not yet set while the constructor runs. create() wraps the three providers, and
 * each get() resolves them again and returns a new, fully injected instance.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManagerInviteViewModel_Factory implements Factory<ManagerInviteViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ManagerInviteViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public ManagerInviteViewModel get() {
    // The order matters: the instance must exist before the injector can write to it. If a
    // provider throws partway through, the partly injected instance is dropped and never returned.
    ManagerInviteViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ManagerInviteViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ManagerInviteViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * The instance returned here has none of the three fields injected. Callers that use this method
   * directly must set those fields themselves before relying on them.
   */
  public static ManagerInviteViewModel newInstance() {
    return new ManagerInviteViewModel();
  }
}
