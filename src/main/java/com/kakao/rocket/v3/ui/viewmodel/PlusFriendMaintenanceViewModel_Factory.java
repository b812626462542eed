/*
 * Produces PlusFriendMaintenanceViewModel objects with a no-argument constructor followed by field
 * injection, because all of its dependencies are the three inherited PlusFriendBaseViewModel
 * fields. create() captures the providers. get() builds the object and then sets the repository,
 * app version controller and account preference through the base injector's static setters.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlusFriendMaintenanceViewModel_Factory implements Factory<PlusFriendMaintenanceViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private PlusFriendMaintenanceViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public PlusFriendMaintenanceViewModel get() {
    // The constructor takes no arguments, so the instance exists with its inherited fields still
    // unset until the three calls below run.
    PlusFriendMaintenanceViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static PlusFriendMaintenanceViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new PlusFriendMaintenanceViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Construction only. A caller using this directly must inject the three base fields, for example
   * through PlusFriendMaintenanceViewModel_MembersInjector.
   */
  public static PlusFriendMaintenanceViewModel newInstance() {
    return new PlusFriendMaintenanceViewModel();
  }
}
