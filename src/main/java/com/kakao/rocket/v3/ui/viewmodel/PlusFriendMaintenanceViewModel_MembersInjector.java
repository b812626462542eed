/*
 * Injects the inherited PlusFriendBaseViewModel fields into an existing
 * PlusFriendMaintenanceViewModel. The three providers are stored at create() time. injectMembers()
 * resolves each one and forwards the result to PlusFriendBaseViewModel_MembersInjector, which
 * performs the assignments. This is the same sequence that
 * PlusFriendMaintenanceViewModel_Factory.get() runs after construction.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PlusFriendMaintenanceViewModel_MembersInjector implements MembersInjector<PlusFriendMaintenanceViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private PlusFriendMaintenanceViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Stores the providers without resolving them; nothing is fetched until injectMembers is called.
   */
  public static MembersInjector<PlusFriendMaintenanceViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new PlusFriendMaintenanceViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(PlusFriendMaintenanceViewModel instance) {
    // The order is fixed: repository, app version controller, account preference. An exception
    // from one provider stops the remaining assignments.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
