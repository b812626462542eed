package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import inject.Provider2;

/**
 * Fills only the three base-class fields, delegating each to
 * PlusFriendBaseViewModel_MembersInjector's static setters.
 */
public final class PlusFriendMaintenanceViewModel_MembersInjector implements MembersInjector<PlusFriendMaintenanceViewModel> {
  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  private PlusFriendMaintenanceViewModel_MembersInjector(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static MembersInjector<PlusFriendMaintenanceViewModel> create(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new PlusFriendMaintenanceViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Each call pulls a value from every provider in this order and stores it unchecked, so a null
   * from a provider ends up in the field.
   */
  @Override
  public void injectMembers(PlusFriendMaintenanceViewModel instance) {
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
