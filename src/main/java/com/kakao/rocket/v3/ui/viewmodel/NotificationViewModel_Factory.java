/*
 * Dagger Factory that creates NotificationViewModel instances. get() builds the view model through
 * the no-argument newInstance. It then pulls a repository, an app version controller and an
 * account preference from its providers and gives each, with the new instance, to the
 * corresponding static helper in PlusFriendBaseViewModel_MembersInjector. Each get() call creates
 * a separate view model and calls each provider once more.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  public NotificationViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The view model must be constructed first because the three helpers act on an existing
    // instance. It is returned only after all of them complete.
    NotificationViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  /**
   * Static creation entry that takes the three providers in constructor order and returns a new
   * factory.
   */
  public static NotificationViewModel_Factory create(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new NotificationViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Exposed statically for callers without providers; it constructs only and skips the three
   * helper calls made in get().
   */
  public static NotificationViewModel newInstance() {
    return new NotificationViewModel();
  }
}
