/*
 * Builds LandingViewModel objects for Dagger. get creates the instance with its no-argument
 * constructor through newInstance, then sets the repository, version controller and account
 * preference through PlusFriendBaseViewModel_MembersInjector before returning it. create stores
 * the three providers, and every get call reads them again, so each call yields a new view model.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private LandingViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public LandingViewModel get() {
    // Construction must come first because the setters need an existing object. As a result, the
    // view model's constructor runs before any of the three fields is set.
    LandingViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static LandingViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new LandingViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Takes no arguments, since this view model receives its dependencies through setters after
   * construction. A caller using this alone gets an object whose three base fields are still
   * unset.
   */
  public static LandingViewModel newInstance() {
    return new LandingViewModel();
  }
}
