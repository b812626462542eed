/*
 * Dagger Factory for ProfileCreatedViewModel, which needs a PlusFriendService as a constructor
 * argument in addition to the three shared members. get() first builds the view model by passing a
 * provided PlusFriendService to newInstance. It then passes a repository, an app version
 * controller and an account preference from its other providers to the static helpers in
 * PlusFriendBaseViewModel_MembersInjector. Each call returns a new view model.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileCreatedViewModel_Factory implements Factory<ProfileCreatedViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  /**
   * Only this provider feeds the constructor; the other three feed the helper calls in get().
   */
  private final Provider<PlusFriendService> plusFriendServiceProvider;

  /**
   * The PlusFriendService provider comes first in the parameter list, ahead of the three shared
   * providers, though it is assigned last. Callers must keep this order, which create also
   * follows.
   */
  public ProfileCreatedViewModel_Factory(Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
    this.plusFriendServiceProvider = plusFriendServiceProvider;
  }

  @Override
  public ProfileCreatedViewModel get() {
    // The service is taken from its provider before construction. The view model is built with it
    // and only then handed to the three helpers.
    ProfileCreatedViewModel instance = newInstance(plusFriendServiceProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ProfileCreatedViewModel_Factory create(Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ProfileCreatedViewModel_Factory(plusFriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Builds the view model with the given service but does not call any of the three helpers.
   * Callers using it directly get none of the shared members from this method.
   */
  public static ProfileCreatedViewModel newInstance(PlusFriendService plusFriendService) {
    return new ProfileCreatedViewModel(plusFriendService);
  }
}
