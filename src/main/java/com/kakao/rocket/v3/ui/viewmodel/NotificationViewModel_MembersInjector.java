/*
 * Dagger MembersInjector that gives an existing NotificationViewModel its repository, app version
 * controller and account preference. The three providers come in through the constructor or
 * create. Each injectMembers call reads one value from each provider and passes it, with the
 * instance, to the matching static helper of PlusFriendBaseViewModel_MembersInjector, the same
 * calls NotificationViewModel_Factory makes after construction.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationViewModel_MembersInjector implements MembersInjector<NotificationViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  public NotificationViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Static creation entry that keeps the constructor's parameter order and returns the injector
   * through the MembersInjector interface type.
   */
  public static MembersInjector<NotificationViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new NotificationViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(NotificationViewModel instance) {
    // Providers are read in the order repository, version controller, account preference, once per
    // injection. If one throws, the helpers after it are not called for this instance.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
