/*
 * Builds FilterActivityViewModel objects for Dagger. get creates the instance with its no-argument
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

public final class FilterActivityViewModel_Factory implements Factory<FilterActivityViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private FilterActivityViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public FilterActivityViewModel get() {
    // Construction must come first because the setters need an existing object. As a result, the
    // view model's constructor runs before any of the three fields is set.
    FilterActivityViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static FilterActivityViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new FilterActivityViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Takes no arguments, since this view model receives its dependencies through setters after
   * construction. A caller using this alone gets an object whose three base fields are still
   * unset.
   */
  public static FilterActivityViewModel newInstance() {
    return new FilterActivityViewModel();
  }
}
